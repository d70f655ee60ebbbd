/*
 * Starts a JDK HttpServer on a free loopback port, points "app.server" at it, and checks that a
 * call through HttpRetrofit reaches that server with its full path and returns the server's body
 * unchanged. The property is set before Component.init and before the first HttpRetrofit call.
 * tearDown clears the property and stops the server, which runs even when the test fails.
 */
package com.app.jianguyu.jiangxidangjian.http;

import static org.junit.Assert.assertEquals;

import com.evverio.component.base.Component;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With the "app.server" setting, the app's calls reach the server on this machine with their
 * paths intact.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerOverrideTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void callGoesToTheLocalServerWithItsPath() throws Exception {
        StringBuilder seen = new StringBuilder();
        // Port 0 lets the system choose a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler records each request path and answers every request with a fixed success
        // envelope.
        server.createContext("/", exchange -> {
            seen.append(exchange.getRequestURI().getPath());
            byte[] reply = "{\"STATUS\":true,\"result\":[]}".getBytes(StandardCharsets.UTF_8);
            // The declared length must be the byte length of the UTF-8 reply, not the string's
            // character count.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Component.init(RuntimeEnvironment.getApplication(), "full_version", "formal", false, "dangjian");

        // toBlocking().first() waits for the single response, so the server has already recorded
        // the path by the time the assertions run.
        String reply = HttpRetrofit.getInstance().getMainService(CommunityInterface.class)
                .listOfficialGroupChat("u1").toBlocking().first().string();

        // The user id "u1" is placed inside the service's path, and the base path comes through
        // unchanged.
        assertEquals("/saas/uc/api/imtoken/uc-user-im-token/u1/official/group", seen.toString());
        assertEquals("{\"STATUS\":true,\"result\":[]}", reply);
    }
}
