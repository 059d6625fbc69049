package com.android.dongsport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.api.Urls;
import com.android.dongsport.bean.LoginBean;
import com.android.dongsport.net.ThreadPoolManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The app under Robolectric against the stand-in server, which each test class starts on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), 80));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Robolectric gives each test a new application, but BaseSharedDataUtil keeps the first one's preferences in a static. */
    @Before
    public void freshPreferences() throws ReflectiveOperationException {
        Field cached = BaseSharedDataUtil.class.getDeclaredField("sharedPrefUtil");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /**
     * Lets the test's last requests answer within the test (OkGo's, and the older screens' on ThreadPoolManager): a late
     * reply would reach the next test's main looper.
     */
    @After
    public void finishRequests() throws ReflectiveOperationException {
        waitRequests();
    }

    /** Waits for the requests under way (OkGo's and ThreadPoolManager's) and lets their replies in. */
    protected static void waitRequests() throws ReflectiveOperationException {
        Field service = ThreadPoolManager.class.getDeclaredField("service");
        service.setAccessible(true);
        ThreadPoolExecutor workers = (ThreadPoolExecutor) service.get(ThreadPoolManager.getInstance());
        for (long end = System.currentTimeMillis() + 5_000; (com.lzy.okgo.OkGo.client.dispatcher().runningCallsCount() > 0
                || workers.getActiveCount() > 0 || !workers.getQueue().isEmpty()) && System.currentTimeMillis() < end; ) {
            idleFor(50);
            sleep(10);
        }
        idleFor(50);
    }

    /** Runs the main looper (and its clock) until the condition holds: replies arrive from OkHttp's threads. */
    protected static void idleUntil(String what, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until a toast shows this text. */
    protected static void waitToast(String text) {
        idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the screen starts (replies come from the thread pool or loopj's threads). */
    protected static Intent waitStarted(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil("a started activity", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The intent of the activity started last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity of the intent, as Android does when it is started. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(context(), type));
    }

    /** Signs in with the password at the stand-in server and stores the token, as a login does. */
    protected static void signIn(String phone, String password) throws IOException {
        String json = "{\"principal\":\"" + phone + "\",\"password\":\"" + password + "\"}";
        keepToken(call(new Request.Builder().url(Urls.LOGIN02).post(jsonBody(json))));
    }

    /** The seeded user of stubs/server/seed.json. */
    protected static void signIn() throws IOException {
        signIn("13800138000", "123456");
    }

    /** A new user: the server opens an account for a phone signing in by SMS code; the token is stored. */
    protected static void signInNew(String phone) throws IOException {
        call(new Request.Builder().url(Urls.SEND).post(new FormBody.Builder().add("mobile", phone).build()));
        String json = "{\"mobile\":\"" + phone + "\",\"smsCode\":\"" + server.lastSmsCode(phone) + "\"}";
        keepToken(call(new Request.Builder().url(Urls.LOGIN).post(jsonBody(json))));
    }

    private static void keepToken(String loginReply) {
        BaseSharedDataUtil.setToken(context(), new Gson().fromJson(loginReply, LoginBean.class).getData());
    }

    /** Calls the stand-in server directly, not through the app; the reply's body. */
    protected static String call(Request.Builder request) throws IOException {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** The same, for the reply's HTTP status only. */
    protected static int status(Request.Builder request) throws IOException {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.code();
        }
    }

    protected static RequestBody jsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    protected static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The token the app has stored. */
    protected static String token() {
        return BaseSharedDataUtil.getToken(context());
    }

    /** The class name of the activity an intent starts. */
    protected static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The view of a list's row, after the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
        idleFor(100);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
