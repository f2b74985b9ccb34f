/*
 * Robolectric tests of the ad flow against StubServer: where the banner sits on MainActivity and
 * when it refreshes, then the counter-driven interstitial and rate-dialog sequence of
 * AdManager.onScreenShown. Time advances only through the main looper's idle and idleFor, which
 * run posted tasks as they fall due. The banner, the interstitial load count and the AdManager
 * counter are static, so checks compare against counts read at the start instead of fixed totals.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import dp.girly.wallpapers.screens.MainActivity;
import king.lion.wallpapers.R;
import testing.StubServer;
import utils.AppUtils;

public class AdManagerTest extends StubServer {

    @Test
    public void screensShowTheBannerAndRefreshItFortyFiveSecondsAfterEachResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // After setup the shared banner must sit in this screen's ad container.
        assertEquals(main.findViewById(R.id.ad_container), AdManager.bannerView.getParent());
        int loads = AdManager.bannerView.loads;
        // Forty-five seconds of looper time runs the refresh posted on resume, adding exactly one
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals(loads + 1, AdManager.bannerView.loads);

        // After pause a further 60 s adds no load, so pausing must cancel the pending refresh.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(loads + 1, AdManager.bannerView.loads);
    }

    @Test
    public void countedScreensLoadAndShowInterstitialsAndTheRateDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int loads = InterstitialAd.loads;
        // The first four calls, which the inline labels number 0 to 3, load no interstitial and
        // show no dialog.
        for (int i = 0; i < 4; i++) AdManager.onScreenShown(activity, false);
        assertEquals(loads, InterstitialAd.loads);
        assertNull(ShadowDialog.getLatestDialog());

        AdManager.onScreenShown(activity, false); // 4: none ready, so one loads
        // Idling lets the load finish so the ad is held before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loads + 1, InterstitialAd.loads);
        assertNotNull(AdManager.INSTANCE.getInterstitialAd());
        AdManager.onScreenShown(activity, false); // 5: nothing
        assertNull(ShadowDialog.getLatestDialog());

        AdManager.onScreenShown(activity, false); // 6: the loading dialog, then the ad
        assertTrue(AppUtils.loadingDialog.isShowing());
        Dialog loading = AppUtils.loadingDialog;
        // One second later the ad dialog is up and the loading dialog has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(loading.isShowing());
        ad.dismiss(); // dismissed: the next one loads
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(loads + 2, InterstitialAd.loads);
        assertNotNull(AdManager.INSTANCE.getInterstitialAd());

        // Sets the counter so that the next call is the one labelled 15, without fourteen more
        // calls.
        AdManager.INSTANCE.setCounter(14);
        AdManager.onScreenShown(activity, false); // 15: the rate dialog
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=king.lion.wallpapers", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
