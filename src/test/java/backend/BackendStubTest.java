package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The backend stand-in over HTTP, until the app's ApiManagers compile and tests go through them. */
public class BackendStubTest {
    private final BackendStub stub = BackendStub.forTests();

    private String call(String method, String path, String body, int status) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.baseUrl() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("channel", "huawei");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(status, c.getResponseCode());
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void answersFromItsData() throws IOException {
        assertTrue(call("GET", "v2/app-version/latest-version?appId=609", null, 200).contains("\"versionCode\":2"));
        stub.addAppVersion("609", 3, "1.2", "d");
        assertTrue(call("GET", "v2/app-version/latest-version?appId=609", null, 200).contains("\"versionCode\":3"));
        assertEquals("[{\"id\":2,\"appId\":\"609\",\"platform\":\"xiaomi\",\"version\":1}]",
                call("GET", "v1/functionswitch?appId=609&platform=xiaomi&version=1", null, 200));
        assertEquals("[]", call("GET", "v1/functionswitch?appId=609&platform=xiaomi&version=2", null, 200));
        assertTrue(call("GET", "v1/system-config/find-name?name=xypiano_more_apps", null, 200).contains(stub.baseUrl() + "/files/tuner.png"));
        assertTrue(call("GET", "v1/system-config/find-name?name=nothing", null, 400).startsWith("{\"code\":400,"));
        long time = Long.parseLong(call("GET", "v1/core/server-time", null, 200).replaceAll("\\D", ""));
        assertTrue(Math.abs(time - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void storesFeedbackAndReports() throws IOException {
        int before = stub.feedbacks().size();
        call("POST", "v1/front/feedback", "{\"content\":\"\"}", 400);
        assertEquals(String.valueOf(before + 1), call("POST", "v1/front/feedback", "{\"content\":\"too quiet\",\"appVersion\":\"1\"}", 200));
        assertEquals("huawei", stub.feedbacks().get(before).get("header.channel").getAsString());
        call("POST", "v1/front/report", "{\"content\":\"x\"}", 400);
        call("POST", "v1/front/report", "{\"reason\":\"spam\"}", 200);
        assertEquals("spam", stub.reports().get(stub.reports().size() - 1).get("reason").getAsString());
    }
}
