/*
 * Drives three ApiManager calls under Robolectric against the server set up by
 * BackendStub.forTests() and checks each answer. Each call is handed a Result subscriber that
 * records what arrives. await then pumps the paused main looper until completion or an error is
 * seen, so every assertion reads the recorded value or error only after await returns.
 */
package com.garvorio.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.garvorio.base.bean.FunctionSwitch;
import com.garvorio.base.bean.ServerTimeEntity;

import java.io.IOException;
import java.util.List;

import backend.BackendStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscriber;

/**
 * The calls of the app's ApiManager that no screen test takes to the backend stand-in and back (the
 * others: CheckAppUpdateTest, SettingActivityTest, AdFlowsTest, MoreAppsViewTest, TipOffActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
    private final BackendStub stub = BackendStub.forTests();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what the app's subscriber gets on the main thread. */
    static class Result<T> extends Subscriber<T> {
        /**
         * Only the last onNext value is kept. done turns true on completion or on error, and await
         * stops on it.
         */
        T value;
        Throwable error;
        boolean done;

        @Override public void onCompleted() { done = true; }
        @Override public void onError(Throwable e) { error = e; done = true; }
        @Override public void onNext(T t) { value = t; }

        /** Runs the paused main looper until the response is delivered. */
        Result<T> await() throws InterruptedException {
            // Polls for up to 10 seconds in 10 ms steps. Each pass idles the main looper, because
            // the subscriber's callbacks reach this thread only through it.
            for (long end = System.currentTimeMillis() + 10000; !done && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A timeout fails here, not later as a null value.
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
        // The same version with two platform keys: the first must yield exactly one switch tagged
        // with its own platform, and the second must yield none.
        base().getFunctionSwitch("huawei", 5L, huawei);
        assertEquals(1, huawei.await().value.size());
        assertEquals("huawei", huawei.value.get(0).getPlatform());
        Result<List<FunctionSwitch>> xiaomi = new Result<>();
        base().getFunctionSwitch("xiaomi", 5L, xiaomi);
        assertTrue(xiaomi.await().value.isEmpty());
    }

    @Test
    public void aServerThatCannotBeReachedGivesItsConnectionError() throws Exception {
        String url = System.getProperty("sltz.baseWebUrl");
        // The test relies on the manager taking its base URL from this property when it is
        // constructed. Restoring the property right away leaves only this instance pointing at a
        // loopback port where nothing listens.
        System.setProperty("sltz.baseWebUrl", "http://127.0.0.1:1");
        ApiManager unreachable = new ApiManager(app);
        System.setProperty("sltz.baseWebUrl", url);
        Result<ServerTimeEntity> t = new Result<>();
        unreachable.getServerTime(app, t);
        // The error's text goes into the failure message, so a wrong exception type shows what
        // arrived.
        assertTrue(String.valueOf(t.await().error), t.error instanceof IOException);
    }

    @Test
    public void serverTimeIsTheServersClock() throws Exception {
        Result<ServerTimeEntity> t = new Result<>();
        base().getServerTime(app, t);
        assertNotNull(t.await().value.getTime());
        // The server's clock must be within 10 seconds of the local clock.
        assertTrue(Math.abs(t.value.getTime() - System.currentTimeMillis()) < 10000);
    }
}
