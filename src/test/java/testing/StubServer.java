package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import dp.girly.wallpapers.screens.MainActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Test helper: each test gets the stub wallpaper server's files (stubs/server) served by
 * MockWebServer where base_url points (a path in {@link #overrides} answers with that response
 * instead) and starts from the app's first state: no items, no screens counted, no ad.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, MockResponse> overrides = new HashMap<>();

    /** Retrofit picks its platform by the VM's name: its callbacks are to come on the main looper. */
    public static void retrofitAnswersOnMainLooper() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
    }

    @Before
    public void startServer() throws Exception {
        retrofitAnswersOnMainLooper();
        MainActivity.allItems.clear();
        AdManager.INSTANCE.setCounter(-1);
        AdManager.INSTANCE.setInterstitialAd(null);
        server.setDispatcher(this);
        server.start(8765);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (overrides.containsKey(path)) return overrides.get(path);
        File file = new File("stubs/server" + path);
        try {
            return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    /** Runs the main looper until the condition holds (the network answers from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
