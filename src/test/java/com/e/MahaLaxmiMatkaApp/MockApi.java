package com.e.MahaLaxmiMatkaApp;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that need the API: a mock server on one fixed loopback port (the Retrofit
 * client outlives a test class), answering each call by its path.
 */
public abstract class MockApi {
    static {
        // The base URL is set in a static block so it is in place before any test code runs; its
        // port must match the one passed to server.start.
        System.setProperty("api.base.url", "http://127.0.0.1:18087/");
    }

    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, MockResponse> answers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 18087);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String path, int code, String body) {
        // getPath includes the leading slash, so answer("wallet_balance", ...) matches
        // /wallet_balance; a request with a query string would miss and get 404.
        answers.put("/" + path, new MockResponse().setResponseCode(code).setBody(body));
    }
}
