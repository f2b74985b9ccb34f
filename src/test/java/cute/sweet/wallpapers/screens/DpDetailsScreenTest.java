/*
 * Robolectric tests for the swipeable details screen that shows AppUtils.wallpapers, covering its
 * download, set-wallpaper and share menu actions against images fetched from the StubServer base
 * class. Every test starts through openSecondOfThree, which refills the shared static list with
 * three entries and opens the pager on the middle one, so no result depends on what an earlier
 * test left in that list. The alert and press helpers drive the AlertDialogs the screen shows. The
 * ad counter in AdManager.INSTANCE is read before and after a success alert is confirmed, to check
 * that each confirmation adds exactly one.
 */
package cute.sweet.wallpapers.screens;

import static android.Manifest.permission.ACCESS_MEDIA_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.AdManager;
import king.lion.wallpapers.R;
import models.WallpaperModel;
import testing.StubServer;
import testing.WallpaperManagerShadow;
import utils.AppUtils;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperManagerShadow.class)
public class DpDetailsScreenTest extends StubServer {

    /**
     * Builds the screen with the extra "Sel Index" set to 1 and checks that the pager opened on
     * that page. The granted flag decides whether ACCESS_MEDIA_LOCATION is held before the
     * activity starts: the share test passes false and has to answer a permission request, while
     * the download test passes true and answers none.
     */
    private DpDetailsScreen openSecondOfThree(boolean granted) {
        // The list is static and shared across tests, so it is cleared before the three entries
        // are added.
        AppUtils.wallpapers.clear();
        // The entries point at wall01.png, wall02.png and wall03.png under /girly/images/ on the
        // local stub server at port 8765.
        for (int i = 1; i <= 3; i++) AppUtils.wallpapers.add(new WallpaperModel("http://localhost:8765/girly/images/wall0" + i + ".png"));
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_MEDIA_LOCATION);
        DpDetailsScreen screen = Robolectric.buildActivity(DpDetailsScreen.class, new Intent().putExtra("Sel Index", 1)).setup().get();
        assertEquals(1, screen.binding.pager.getCurrentItem());
        return screen;
    }

    /**
     * Returns the latest dialog only once it is an AlertDialog that is showing and whose message
     * text equals the given string. This lets a test wait for a result that appears after the
     * click has returned, and pick out one alert among several dialogs.
     */
    private AlertDialog alert(String message) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicking alone leaves posted work pending, so the main looper is idled to run the button's
     * handler and what it posts before the caller asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadWritesTheImageThroughMediaStoreAndItsConfirmCountsAScreen() throws Exception {
        DpDetailsScreen screen = openSecondOfThree(true);
        // Jumps to the first page without animation so that the download below acts on page 0; the
        // binding's current item confirms this.
        screen.binding.pager.setCurrentItem(0, false);
        assertEquals(AppUtils.wallpapers.get(0), screen.binding.getItem());
        // The changed url lives in the shared model, so only page 0 is affected; page 1 keeps its
        // url and is downloaded normally below.
        AppUtils.wallpapers.get(0).url += "x"; // missing: no success
        shadowOf(screen).clickMenuItem(R.id.vtm_download);
        // After the failed download the loading dialog is cleared, and the latest dialog is a
        // plain Dialog rather than the success AlertDialog.
        waitFor(() -> AppUtils.loadingDialog == null);
        assertEquals(Dialog.class, ShadowDialog.getLatestDialog().getClass());
        // Back to the middle page, whose url is untouched.
        screen.binding.pager.setCurrentItem(1, false);

        shadowOf(screen).clickMenuItem(R.id.vtm_download);
        AlertDialog done = alert("The Wallpaper is successfully downloaded into your device Gallery/Albums.");
        // The saved image is looked up in the MediaStore images table; moveToFirst only needs at
        // least one row to exist.
        try (Cursor saved = screen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            // The display name must be GirlyWallpapers_ followed by exactly fourteen digits and
            // .jpg, and the file must be stored under DCIM/GirlyWallpapers.
            assertTrue(saved.getString(saved.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).matches("GirlyWallpapers_\\d{14}\\.jpg"));
            assertEquals("DCIM/GirlyWallpapers", saved.getString(saved.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
            Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(saved.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            // read returns -1 at end of stream, so a value of zero or more proves that the saved
            // entry holds at least one byte.
            assertTrue(screen.getContentResolver().openInputStream(image).read() >= 0);
        }
        // The loading dialog is already gone by the time the success alert shows.
        assertEquals(null, AppUtils.loadingDialog);
        int counted = AdManager.INSTANCE.getCounter();
        // Confirming the alert must raise the ad counter by exactly one, for example from 4 to 5.
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertEquals(counted + 1, AdManager.INSTANCE.getCounter());
    }

    @Test
    public void setWallpaperAsksThenSetsTheImageAndConfirms() throws Exception {
        DpDetailsScreen screen = openSecondOfThree(false);
        // Setting the wallpaper asks first: the positive button of the question alert starts the
        // work, and a second alert confirms it.
        shadowOf(screen).clickMenuItem(R.id.vtm_wallpaper);
        press(alert("Would you like to set Wallpaper?"), DialogInterface.BUTTON_POSITIVE);
        AlertDialog success = alert("Wallpaper has successfully set to Your device.");
        // The bitmap recorded by WallpaperManagerShadow must be 160 pixels high.
        assertEquals(160, WallpaperManagerShadow.wallpaper.getHeight());
        assertEquals(null, AppUtils.loadingDialog);
        int counted = AdManager.INSTANCE.getCounter();
        press(success, DialogInterface.BUTTON_POSITIVE);
        assertEquals(counted + 1, AdManager.INSTANCE.getCounter());
    }

    @Test
    public void shareWaitsForThePermissionThenOffersTheCachedImageThroughTheFileProvider() throws Exception {
        DpDetailsScreen screen = openSecondOfThree(false);
        // Without the permission, the share item only asks for ACCESS_MEDIA_LOCATION. The request
        // code is read back so the test can answer with the same one.
        shadowOf(screen).clickMenuItem(R.id.vtm_share);
        int request = shadowOf(screen).getLastRequestedPermission().requestCode;
        shadowOf(screen).getNextStartedActivity(); // the permission request
        screen.onRequestPermissionsResult(request, new String[]{ACCESS_MEDIA_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial ends the attempt with a toast; the second click below asks again.
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        shadowOf(screen).clickMenuItem(R.id.vtm_share);
        request = shadowOf(screen).getLastRequestedPermission().requestCode;
        // Consuming the request intent leaves the chooser as the next started activity, which is
        // what peekNextStartedActivity waits for.
        shadowOf(screen).getNextStartedActivity();
        screen.onRequestPermissionsResult(request, new String[]{ACCESS_MEDIA_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share intent sits inside the chooser as EXTRA_INTENT, and its EXTRA_STREAM uri must
        // come from the king.lion.wallpapers.fileProvider authority.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("king.lion.wallpapers.fileProvider", stream.getAuthority());
        // The shared image is first written to Temp/temp_img.jpg in the cache directory.
        assertTrue(new File(screen.getCacheDir(), "Temp/temp_img.jpg").length() > 0);
    }
}
