/*
 * Checks HttpCallBack through a real Retrofit call to an in-process HTTP server on a free local
 * port, with the app's domain pointed at that server. Each test sets the JSON body before calling,
 * and the server records the token header it was sent. The helper call enqueues one request and
 * spins the main looper until either callback has stored an outcome, giving up after about five
 * seconds.
 */
package com.zalratix.nest.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sylabex.base.retrofit.logiclayer.BaseResult;
import com.sylabex.base.utils.BaseAppCache;
import com.sylabex.base.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Responses of a local server reach HttpCallBack through RetrofitUtils, whose host is the domain setting:
 * a success and an expired-token code go to succeeded (no forced logout), a refused connection to failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCallBackTest {

    /**
     * Retrofit builds this interface through RetrofitUtils, so its relative path is resolved
     * against the domain that setUp points at the server.
     */
    interface Api {
        @GET("v1/test")
        Call<BaseResult<String>> get();
    }

    private HttpServer server;
    /**
     * Set by each test before call, and read by the handler on the server thread, which is why it
     * is an atomic reference.
     */
    private final AtomicReference<String> body = new AtomicReference<>();
    /**
     * Holds the token header of the last request, so the success test can see the stored token
     * sent.
     */
    private final AtomicReference<String> token = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        BaseAppCache.setContext(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick any free port, which is then read back for the domain.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/test", exchange -> {
            token.set(exchange.getRequestHeaders().getFirst("token"));
            // Sending the exact byte length matters, since the UTF-8 body is longer in bytes than
            // in characters.
            byte[] bytes = body.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set to the server's own port before any call, so the client targets this server.
        SharePreUtils.setDoMain("http://127.0.0.1:" + server.getAddress().getPort());
        // A known token is stored, so the tests can see it sent and then see it kept after the
        // 20103 answer.
        SharePreUtils.setToken("tok-7");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs one call and returns what reached the callback: the BaseResult or the failed code. */
    private Object call() throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        RetrofitUtils.getClient(Api.class).get().enqueue(new HttpCallBack<String>() {
            @Override
            public void succeeded(BaseResult<String> data) {
                outcome.set(data);
            }

            @Override
            public void failed(String code) {
                outcome.set(code);
            }
        });
        // Retrofit on Android hands callbacks to the main thread, which Robolectric runs only when
        // idled, so each 10 ms pause is followed by an idle; 500 rounds cap the wait at about five
        // seconds.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }

    @Test
    public void successReachesSucceededWithTheTokenSent() throws Exception {
        body.set("{\"code\":\"200\",\"message\":\"ok\",\"result\":\"hello\"}");
        @SuppressWarnings("unchecked") BaseResult<String> result = (BaseResult<String>) call();
        assertNotNull(result);
        assertEquals(true, result.isSuccessed());
        assertEquals("hello", result.getResult());
        assertEquals("tok-7", token.get());
    }

    @Test
    public void expiredTokenCodeIsHandedOverWithoutLogout() throws Exception {
        // With code 20103 and a null result, the answer still goes to succeeded carrying that
        // code.
        body.set("{\"code\":\"20103\",\"message\":\"token无效\",\"result\":null}");
        @SuppressWarnings("unchecked") BaseResult<String> result = (BaseResult<String>) call();
        assertEquals("20103", result.getCode());
        assertEquals(false, result.isSuccessed());
        assertNull(result.getResult());
        // The token is unchanged, so this callback does not clear it on an expired-token code.
        assertEquals("tok-7", SharePreUtils.getToken());
    }

    @Test
    public void refusedConnectionGoesToFailed() throws Exception {
        // The server is stopped before the call, so the connection is refused and failed gets
        // net_error.
        server.stop(0);
        assertEquals("net_error", call());
    }
}
