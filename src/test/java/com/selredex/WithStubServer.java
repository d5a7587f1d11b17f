package com.selredex;

import com.selredex.stub.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** A test class whose tests share one server stand-in and each build a fresh component graph. */
public abstract class WithStubServer {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs both before and after each test, so no graph carries over from an earlier test or into
     * the next one.
     */
    @Before
    @After
    public void freshGraph() {
        AppRun.releaseComponents();
    }
}
