/*
 * Advances the main looper in 100 ms steps for start.seconds seconds, six by default. After each
 * step, every activity in running is asked for the next intent it started: an intent naming a
 * class becomes a new activity added to running, and one without a component is only printed. Once
 * the run ends, show draws each activity, finished ones included, into a 1080 by 1920 bitmap, and
 * texts collects its visible text. At xxhdpi, three pixels per dp, that bitmap is the configured
 * 360 by 640 dp screen.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dp.girly.wallpapers.screens.SplashScreen;
import dp.girly.wallpapers.screens.MainActivity;
import wallpaper.common.core.models.WallpaperItem;

/**
 * The program's start (start.sh, not a test): the launcher's part under Robolectric. Starts the
 * launcher activity, runs the main looper, starts each activity the app asks for, then prints
 * each screen and saves it as target/screens/<Screen>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Every activity built during the run, in start order. The list only grows, so finished
     * activities are still shown at the end.
     */
    private final List<Activity> running = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Called before any activity is built, so everything the splash and later screens start
        // runs with it in place.
        testing.StubServer.retrofitAnswersOnMainLooper();
        running.add(Robolectric.buildActivity(SplashScreen.class).setup().get());
        // For example, 6 gives 60 ticks, each adding 100 ms of looper time after 50 ms of real
        // sleep: 6 s simulated and about 3 s slept. The sleep lets other threads progress between
        // ticks.
        long seconds = Long.getLong("start.seconds", 6);
        for (long tick = 0; tick < seconds * 10; tick++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Iterates over a copy because new activities are added to running inside the loop. At
            // most one intent is taken per activity per tick.
            for (Activity a : new ArrayList<>(running)) {
                Intent next = shadowOf(a).getNextStartedActivity();
                if (next == null) continue;
                // An intent without a component, such as a market or browser view, has no class to
                // build, so it is only printed.
                if (next.getComponent() == null) System.out.println("[start] the app asks the system for " + next);
                else running.add(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            }
        }
        for (Activity a : running) show(a);
        // Only the latest dialog is reported, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] dialog showing: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private void show(Activity activity) throws Exception {
        System.out.println("[start] screen " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : "") + ", title: " + activity.getTitle());
        // For the grid, the static list is printed with null entries shown as the placeholder row.
        if (activity instanceof MainActivity) {
            StringBuilder entries = new StringBuilder();
            for (WallpaperItem item : MainActivity.allItems) entries.append(item == null ? "[placeholder row]" : item.fileName).append(' ');
            System.out.println("[start]   grid: " + MainActivity.allItems.size() + " entries: " + entries);
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens on the first save; when the folder already exists it
        // returns false, which is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   texts: " + texts(root) + "  (picture: " + file + ")");
    }

    private static String texts(View view) {
        // A TextView contributes its text even when hidden, because it is checked before
        // visibility. A group is entered only when VISIBLE, and any other view adds nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "; ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }
}
