/*
 * Plain JUnit tests of NetUtils against a local HTTP server whose single /ok handler records the
 * request body, Content-Type and Authorization and answers 200 with a two-line body, while other
 * paths get 404. They expect the body back with CRLF after every line, null on a non-200 reply or
 * a bad URL, and a POST sent with its form body unchanged.
 */
package com.dalravex.BaiDuSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class NetUtilsTest {
    HttpServer server;
    String base;
    String posted;
    String contentType;
    String authorization;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            // These fields are filled on the server's thread before it replies, so the test reads
            // them only after the request call has returned.
            posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] body = "a\nb".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getGivesBodyOnlyOn200() {
        assertEquals("a\r\nb\r\n", NetUtils.doGet(base + "/ok?x=1"));
        assertNull(NetUtils.doGet(base + "/missing"));
        assertNull(NetUtils.doGet("not a url"));
    }

    @Test
    public void postSendsFormAsGivenWithBearer() {
        assertEquals("a\r\nb\r\n", NetUtils.doPost(base + "/ok", "k=v&k2=v%202"));
        assertEquals("k=v&k2=v%202", posted);
        assertEquals("application/x-www-form-urlencoded", contentType);
        assertEquals("Bearer YOUR_ACCESS_TOKEN", authorization);
        assertNull(NetUtils.doPost(base + "/missing", "k=v"));
    }
}
