package com.zaldaria.androidenjoybet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import enjoybet.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Runs each test against a fresh server stand-in on the app's BASE_URL port, with no session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.PORT);
        MyApplication.sid = null;
        MyApplication.token = null;
        MyApplication.userInfo = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run the answers of background requests until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
