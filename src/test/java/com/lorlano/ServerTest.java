package com.lorlano;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** A Robolectric test with the stand-in API server running in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        System.setProperty("lorlano.api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from the network thread). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }
}
