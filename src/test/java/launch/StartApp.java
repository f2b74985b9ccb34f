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

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * The program's start (README): does the launcher's part under Robolectric, its host here. It
 * starts the manifest's launcher activity, lets the main looper run, starts each activity that
 * the app asks to start, and prints what each screen shows; each screen is saved as a PNG in
 * target/screens. Not part of the test run: start.sh runs it with the stub server up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    private final List<Activity> running = new ArrayList<>();

    @Test
    public void start() throws Exception {
        testing.StubServer.retrofitAnswersOnMainLooper();
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        running.add(activity);
        show(activity);
        long seconds = Long.getLong("start.seconds", 6);
        for (long tick = 0; tick < seconds * 10; tick++) {
            Thread.sleep(50); // the network and Glide answer from their own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Activity a : new ArrayList<>(running)) {
                Intent next = shadowOf(a).getNextStartedActivity();
                if (next == null) continue;
                if (next.getComponent() == null) {
                    System.out.println("[start] " + a.getClass().getSimpleName() + " asks the system for " + next);
                    continue;
                }
                Activity started = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                running.add(started);
                show(started);
            }
        }
        for (Activity a : running) if (!a.isFinishing()) show(a);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] dialog showing: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    private void show(Activity activity) throws Exception {
        System.out.println("[start] screen " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : "") + ", title: " + activity.getTitle());
        if (activity instanceof MainActivity) {
            RecyclerView grid = activity.findViewById(king.lion.wallpapers.R.id.recycler_view);
            StringBuilder entries = new StringBuilder();
            for (Object item : MainActivity.allItems) {
                entries.append(item == null ? "[placeholder row]" : ((wallpaper.common.core.models.WallpaperItem) item).fileName).append(' ');
            }
            System.out.println("[start]   grid: " + grid.getAdapter().getItemCount() + " entries: " + entries);
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   texts: " + texts(root) + "  (picture: " + file + ")");
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "; ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }
}
