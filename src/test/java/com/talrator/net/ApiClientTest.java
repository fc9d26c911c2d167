/*
 * Runs the app's network core against a stub HTTP server started once for the class; before each
 * test the JVM's HTTP proxy properties point at the stub, and after it they are cleared. Each
 * request's callback records its outcome in a Reply, and await idles the main looper until that
 * reply lands. The tests cover parsing a login reply and a follow-up call, a server status
 * reaching onFailure or onError, status 101 posting an EventBus event, and the codes for a
 * non-JSON body (-111), an HTTP error and a refused connection (-112).
 */
package com.talrator.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.module.Iml.UserModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.LoginRequest;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/** The network core against the stub server: ApiClient → OkHttpExecutor → the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static StubServer server;

    /** What a callback heard: the first of onSuccess / onFailure / onError. */
    static class Reply<T> {
        /**
         * Volatile so that the polling loop in await, on the test thread, sees a write made from
         * another thread.
         */
        volatile boolean done;
        T data;
        int code;
        String msg;
    }

    /** execute-style caller: overrides onFailure. */
    static <T> ApiCallback<T> failureCaller(final Reply<T> r) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data, String message) {
                r.data = data;
                r.msg = message;
                r.done = true;
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Keeps the status and message for the assertions, e.g. code 1 with 用户名或密码错误 for a
                // wrong password.
                r.code = errCode;
                r.msg = errMsg;
                r.done = true;
            }
        };
    }

    /** send-style caller: overrides onError. */
    static <T> ApiCallback<T> errorCaller(final Reply<T> r) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data, String message) {
                r.data = data;
                r.done = true;
            }

            @Override
            public void onError(int errCode, String errMsg) {
                r.code = errCode;
                r.msg = errMsg;
                r.done = true;
            }
        };
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds in all, idling the main looper
     * each round so callbacks posted to it run; the last idle drains whatever was posted after
     * done turned true, then the assertion fails with "no reply" if nothing came.
     */
    static void await(Reply<?> r) throws InterruptedException {
        for (int i = 0; i < 500 && !r.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no reply", r.done);
    }

    @BeforeClass
    public static void startServer() {
        server = new StubServer(null).start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void useStub() {
        // Set before every test, because refusedConnectionGivesMinus112 overwrites the port and
        // clearProxy removes both properties afterwards.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private Reply<UserModule> login(String password) throws InterruptedException {
        Reply<UserModule> r = new Reply<>();
        ApiClient.getInstance().execute(new LoginRequest("13800000000", password), failureCaller(r));
        await(r);
        return r;
    }

    @Test
    public void loginReplyIsParsedAndItsCookieReachesTheNextCall() throws Exception {
        Reply<UserModule> login = login("123456");
        assertEquals("13800000000", login.data.getUser().getUsername());
        assertTrue(login.data.getUser().getId() > 0);

        // The unread call follows a successful login on the same ApiClient; code 0 and a non-null
        // unread count show that the stub accepted it.
        Reply<NotReadInfoModule> unread = new Reply<>();
        ApiClient.getInstance().execute(new GetNormalRequest(Url.NOT_READ_INFO, NotReadInfoModule.class),
                failureCaller(unread));
        await(unread);
        assertEquals(0, unread.code);
        assertNotNull(unread.data.getUnread());
    }

    @Test
    public void serverStatusReachesOnFailureAndOnErrorWithItsMessage() throws Exception {
        Reply<UserModule> failure = login("wrong-password");
        assertEquals(1, failure.code);
        assertEquals("用户名或密码错误", failure.msg);

        Reply<UserModule> error = new Reply<>();
        ApiClient.getInstance().send(new LoginRequest("13800000000", "wrong-password"), errorCaller(error));
        await(error);
        assertEquals(1, error.code);
        assertEquals("用户名或密码错误", error.msg);
    }

    /**
     * Collects every String posted to the default EventBus while this instance is registered.
     */
    private final StringBuilder events = new StringBuilder();

    @Subscribe
    public void onEvent(String event) {
        events.append(event);
    }

    @Test
    public void status101PostsExit() throws Exception {
        // Registration sits inside try/finally so that a failed assertion does not leave this
        // instance subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            Reply<NotReadInfoModule> r = new Reply<>();
            ApiClient.getInstance().send(new GetNormalRequest<NotReadInfoModule>(Url.NOT_READ_INFO,
                    NotReadInfoModule.class), errorCaller(r));
            await(r);
            assertEquals(101, r.code);
            assertEquals("exit", events.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    private Reply<CommonModule> get(String url) throws InterruptedException {
        Reply<CommonModule> r = new Reply<>();
        ApiClient.getInstance().execute(new GetNormalRequest(url, CommonModule.class), failureCaller(r));
        await(r);
        return r;
    }

    @Test
    public void bodyThatIsNotJsonGivesMinus111() throws Exception {
        // The protocol page answers with a body that is not JSON, which the core reports as -111.
        assertEquals(-111, get(Url.BASE_URL + "page/protocol").code);
    }

    @Test
    public void httpErrorGivesItsCodeAndFreesTheConnection() throws Exception {
        assertEquals(404, get(Url.BASE_URL + "no/such/page").code);

        // Reflection reads ApiClient's private executor and its httpClient. Equal total and idle
        // counts in the connection pool mean that no connection is still held after the 404 reply.
        Field executor = ApiClient.class.getDeclaredField("executor");
        executor.setAccessible(true);
        Object okHttpExecutor = executor.get(ApiClient.getInstance());
        Field client = okHttpExecutor.getClass().getDeclaredField("httpClient");
        client.setAccessible(true);
        ConnectionPool pool = ((OkHttpClient) client.get(okHttpExecutor)).connectionPool();
        assertEquals(pool.connectionCount(), pool.idleConnectionCount());
    }

    @Test
    public void refusedConnectionGivesMinus112() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so a proxy pointed at it refuses the connection.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        // another host, so no pooled connection to the stub is reused
        Reply<CommonModule> r = get("http://refused.example/tuoguan/v3/user/sign");
        assertEquals(-112, r.code);
        assertEquals("连接失败", r.msg);
    }
}
