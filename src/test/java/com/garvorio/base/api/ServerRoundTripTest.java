package com.garvorio.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garvorio.base.bean.FunctionSwitch;
import com.garvorio.base.bean.ServerTimeEntity;
import com.garvorio.base.bean.SystemConfig;
import com.garvorio.peace.piano.entity.Feedback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;

/** Each call of the app's two ApiManagers, to the backend stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
    private final BackendStub stub = BackendStub.forTests();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what the app's subscriber gets on the main thread. */
    static class Result<T> extends Subscriber<T> {
        T value;
        Throwable error;
        boolean done;

        @Override public void onCompleted() { done = true; }
        @Override public void onError(Throwable e) { error = e; done = true; }
        @Override public void onNext(T t) { value = t; }

        /** Runs the paused main looper until the response is delivered. */
        Result<T> await() throws InterruptedException {
            for (long end = System.currentTimeMillis() + 10000; !done && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer from the server", done);
            return this;
        }
    }

    private ApiManager base() {
        return ApiManager.getInstance(app);
    }

    @Test
    public void functionSwitchesMatchPlatformAndVersion() throws Exception {
        Result<List<FunctionSwitch>> huawei = new Result<>();
        base().getFunctionSwitch("huawei", 5L, huawei);
        assertEquals(1, huawei.await().value.size());
        assertEquals("huawei", huawei.value.get(0).getPlatform());
        Result<List<FunctionSwitch>> xiaomi = new Result<>();
        base().getFunctionSwitch("xiaomi", 5L, xiaomi);
        assertTrue(xiaomi.await().value.isEmpty());
    }

    @Test
    public void systemConfigByNameAndUnknownNameAs400() throws Exception {
        Result<SystemConfig> hide = new Result<>();
        base().getSystemConfigByNmae("xypiano_hide_instrument", hide);
        assertEquals("0", hide.await().value.getValue());

        Result<SystemConfig> unknown = new Result<>();
        base().getSystemConfigByNmae("no_such_config", unknown);
        assertTrue(unknown.await().error.getMessage().contains("400"));
        ApiHandleUtil.httpException(unknown.error, app, false);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no_such_config"));
    }

    @Test
    public void serverTimeIsTheServersClock() throws Exception {
        Result<ServerTimeEntity> t = new Result<>();
        base().getServerTime(app, t);
        assertNotNull(t.await().value.getTime());
        assertTrue(Math.abs(t.value.getTime() - System.currentTimeMillis()) < 10000);
    }

    @Test
    public void feedbackIsStoredAndEmptyContentRefused() throws Exception {
        com.garvorio.peace.piano.api.ApiManager piano = com.garvorio.peace.piano.api.ApiManager.getInstance(app);
        Feedback empty = new Feedback();
        empty.setContent("");
        Result<String> refused = new Result<>();
        piano.feedback(empty, refused);
        ApiHandleUtil.httpException(refused.await().error, app, false);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        Feedback feedback = new Feedback();
        feedback.setContent("the low keys are too quiet");
        feedback.setAppVersion("1");
        Result<String> sent = new Result<>();
        piano.feedback(feedback, sent);
        sent.await();
        assertEquals(String.valueOf(stub.feedbacks().size()), sent.value);
        Map<String, String> last = new HashMap<>();
        stub.feedbacks().get(stub.feedbacks().size() - 1).entrySet().forEach(e -> last.put(e.getKey(), e.getValue().getAsString()));
        assertEquals("the low keys are too quiet", last.get("content"));
        assertEquals("official", last.get("header.channel"));
        assertEquals(app.getPackageName(), last.get("header.packagename"));
    }
}
