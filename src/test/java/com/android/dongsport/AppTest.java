package com.android.dongsport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.commonlibrary.utils.BaseSharedDataUtil;
import com.android.dongsport.api.Urls;
import com.android.dongsport.bean.LoginBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** The intent of the activity started last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity of the intent, as Android does when it is started. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(ApplicationProvider.getApplicationContext(), type));
    }

    /** Signs in with the password at the stand-in server and stores the token, as a login does. */
    protected static void signIn(String phone, String password) throws IOException {
        String json = "{\"principal\":\"" + phone + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(Urls.LOGIN02)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String token = new Gson().fromJson(response.body().string(), LoginBean.class).getData();
            BaseSharedDataUtil.setToken(ApplicationProvider.getApplicationContext(), token);
        }
    }

    /** The seeded user of stubs/server/seed.json. */
    protected static void signIn() throws IOException {
        signIn("13800138000", "123456");
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
