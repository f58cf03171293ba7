package com.prilafen.monitoring;

import com.prilafen.arch_demo.TestSupport;
import com.prilafen.network.MonitoringNetworkApi;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * A loopback server of a test's own, for answers the backend stand-in never gives: it answers
 * every request with the body made from its query. The JVM proxy points at it until it is closed.
 */
public final class AnswerServer implements AutoCloseable {
    private final HttpServer server;

    public AnswerServer(Function<String, String> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.apply(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        dropKeptConnections();
    }

    @Override
    public void close() {
        server.stop(0);
        TestSupport.backend();
        dropKeptConnections();
    }

    /** The app's client would go on reusing a connection it keeps open to the previous proxy. */
    private static void dropKeptConnections() {
        try {
            Field retrofit = MonitoringNetworkApi.class.getDeclaredField("mRetrofit");
            retrofit.setAccessible(true);
            Retrofit client = (Retrofit) retrofit.get(MonitoringNetworkApi.getInstance());
            ((OkHttpClient) client.callFactory()).connectionPool().evictAll();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
