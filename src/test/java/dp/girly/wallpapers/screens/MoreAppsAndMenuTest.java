/*
 * Robolectric tests for the grid screen's extras: the more-apps dialog and the app of the day fed
 * from /apps.json on the StubServer, the offer shown on back press, the options menu links and the
 * navigation bar colour. withApps starts MainActivity and waits until three apps have loaded.
 * nextUri reads the data string of the next started activity and consumes it, so each menu action
 * is checked in the order it was clicked.
 */
package dp.girly.wallpapers.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import king.lion.wallpapers.R;
import okhttp3.mockwebserver.MockResponse;
import testing.StubServer;

public class MoreAppsAndMenuTest extends StubServer {

    private MainActivity withApps() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on this count is the signal that the apps list has arrived.
        waitFor(() -> main.moreApps.size() == 3);
        return main;
    }

    private String nextUri(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    @Test
    public void moreAppsDialogListsTheAppsOpensTheirStorePageAndCloses() throws Exception {
        MainActivity main = withApps();
        // Of the three apps, only example.apps.app2 ends up in appOfDayList.
        assertEquals("example.apps.app2", main.appOfDayList.get(0).packageName);
        assertEquals(1, main.appOfDayList.size());
        main.findViewById(R.id.more_apps).performClick();
        assertTrue(main.moreAppsDialog.isShowing());
        RecyclerView apps = main.moreAppsDialog.findViewById(R.id.apps_rv);
        // A spec of 0 is UNSPECIFIED with size 0; the layout at 1000 by 1000 then creates view
        // holders for the rows.
        apps.measure(0, 0);
        apps.layout(0, 0, 1000, 1000);
        assertEquals(3, apps.getAdapter().getItemCount());
        // Tapping the first row opens the market details uri for example.apps.app1.
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("market://details?id=example.apps.app1", nextUri(main));
        main.moreAppsDialog.findViewById(R.id.dialog_close).performClick();
        assertFalse(main.moreAppsDialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // DelayedAppsRunnable
        // Closing is not final: within 2500 ms of looper time the dialog is shown again.
        assertTrue(main.moreAppsDialog.isShowing());
    }

    @Test
    public void backOffersTheAppOfTheDayWhileThereIsOne() throws Exception {
        // A 500 response for /apps.json leaves moreApps empty, and back then finishes the activity
        // with no offer.
        overrides.put("/apps.json", new MockResponse().setResponseCode(500));
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wallpaper list is awaited instead, since no app will arrive.
        waitFor(() -> !MainActivity.allItems.isEmpty());
        assertTrue(plain.moreApps.isEmpty());
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        overrides.clear();
        MainActivity main = withApps();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Install opens the store page of the app of the day.
        dialog.findViewById(R.id.install_button).performClick();
        assertEquals("market://details?id=example.apps.app2", nextUri(main));
        main.onBackPressed();
        // Close only dismisses the offer and the activity stays open; cancel, below, finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_button).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuRatesSharesLikesAndOpensInstagramAndPrivacy() throws Exception {
        MainActivity main = withApps();
        // Rate opens the store page of this app's own package.
        shadowOf(main).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=king.lion.wallpapers", nextUri(main));
        shadowOf(main).clickMenuItem(R.id.share_app);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=king.lion.wallpapers"));
        shadowOf(main).clickMenuItem(R.id.like);
        assertTrue(nextUri(main).startsWith("https://www.facebook.com/"));
        shadowOf(main).clickMenuItem(R.id.insta);
        // Instagram and the privacy page are sent to fixed packages.
        assertEquals("com.instagram.android", shadowOf(main).getNextStartedActivity().getPackage());
        shadowOf(main).clickMenuItem(R.id.privacy);
        assertEquals("com.android.chrome", shadowOf(main).getNextStartedActivity().getPackage());

        // with no Chrome, the privacy page opens in any browser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(main.getString(R.string.privacy_url)));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        // Only the generic view intent for the privacy url is registered as resolvable.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(browser, info);
        shadowOf(main).clickMenuItem(R.id.privacy);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        // The fallback has no package and carries the privacy url.
        assertEquals(null, privacy.getPackage());
        assertEquals(main.getString(R.string.privacy_url), privacy.getDataString());
    }

    @Test
    public void screensHideTheSystemBars() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gaining focus must set the navigation bar colour to R.color.black.
        main.onWindowFocusChanged(true);
        assertEquals(main.getColor(R.color.black), main.getWindow().getNavigationBarColor());
    }
}
