/*
 * Robolectric tests for the wallpaper pager screen that pages through MainActivity.allItems,
 * covering download to the public Pictures folder, runtime permission handling, behaviour without
 * a network, setting the wallpaper and sharing. The open helper appends one item per given file
 * name, with null standing for a placeholder page, then starts the screen at position 0 through
 * the POS extra. The grant helper gives WRITE_EXTERNAL_STORAGE to the application. Success is read
 * from a custom dialog that has done and title views, while failures show up as toasts and as the
 * progress bar returning to GONE.
 */
package dp.girly.wallpapers.screens;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.AdManager;
import dp.girly.wallpapers.dialogs.DialogHelper;
import king.lion.wallpapers.R;
import testing.StubServer;
import testing.WallpaperManagerShadow;
import utils.AppUtils;
import wallpaper.common.core.models.WallpaperItem;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperManagerShadow.class)
public class ItemDetailsTest extends StubServer {

    /**
     * A null name adds a null entry rather than an item; the first test downloads at such a
     * position to check that a placeholder page loads nothing.
     */
    private ItemDetails open(String... fileNames) {
        for (String name : fileNames) {
            WallpaperItem item = new WallpaperItem();
            item.fileName = name;
            MainActivity.allItems.add(name == null ? null : item);
        }
        return Robolectric.buildActivity(ItemDetails.class, new Intent().putExtra("POS", 0)).setup().get();
    }

    /**
     * The grant is made on the application, so it must happen before the action that checks the
     * permission.
     */
    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Waits for a latest dialog that contains a done view, then requires its title text to equal
     * the given title, so an unrelated dialog fails the assertion.
     */
    private Dialog dialogWithTitle(String title) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.done) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    @Test
    public void downloadSavesTheImageIntoPicturesAndShowsTheSuccessDialog() throws Exception {
        ItemDetails details = open("wall01.png", null);
        grant();
        shadowOf(details).clickMenuItem(R.id.download);
        Dialog done = dialogWithTitle("Download Success");
        // The banner view shared through AdManager must be attached directly to the dialog's
        // ad_container.
        assertEquals(done.findViewById(R.id.ad_container), AdManager.bannerView.getParent());
        // The image lands in Pictures/GirlyWallpapers on external storage. Exactly one file is
        // expected, named GirlyWallpapers_ followed by fourteen digits and .jpg.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GirlyWallpapers").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("GirlyWallpapers_\\d{14}\\.jpg"));
        assertTrue(saved[0].length() > 0);
        // The progress bar is hidden again once the download finishes.
        assertEquals(View.GONE, details.binding.progressBar.getVisibility());
        done.findViewById(R.id.done).performClick();
        assertFalse(done.isShowing());

        // a placeholder page loads nothing
        details.downloadImage(1);
        // Position 1 was added as null, so downloadImage there leaves the progress bar hidden.
        assertEquals(View.GONE, details.binding.progressBar.getVisibility());
    }

    @Test
    public void downloadAsksForThePermissionFirstAndGivesUpWhenDenied() throws Exception {
        ItemDetails details = open("wall01.png");
        shadowOf(details).clickMenuItem(R.id.download);
        // Without the permission, the download item asks for it with request code 1252 and does
        // nothing else yet.
        assertEquals(1252, shadowOf(details).getLastRequestedPermission().requestCode);
        details.onRequestPermissionsResult(1252, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Write Permissions required", ShadowToast.getTextOfLatestToast());

        // Answering the same code with a grant runs the download and reaches the success dialog;
        // the granted result is enough here, since grant was never called in this test.
        details.onRequestPermissionsResult(1252, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        dialogWithTitle("Download Success");
    }

    @Test
    public void withoutNetworkNothingLoadsAndAMissingImageFails() throws Exception {
        ItemDetails details = open("missing.png");
        grant();
        ConnectivityManager cm = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the screen see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(details).clickMenuItem(R.id.download);
        assertEquals(details.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(details).clickMenuItem(R.id.share_picture);
        // Download reports no_internet as a toast, and the share item shows a second one, so two
        // toasts have been shown in all.
        assertEquals(2, ShadowToast.shownToastCount());

        // Calling downloadImage directly skips the menu's network check. The load of missing.png
        // fails, ending in the "failed!" toast with the progress bar hidden.
        details.downloadImage(0);
        waitFor(() -> "failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, details.binding.progressBar.getVisibility());
    }

    @Test
    public void setWallpaperSetsTheCurrentImageAndTellsTheUser() throws Exception {
        ItemDetails details = open("wall02.png");
        shadowOf(details).clickMenuItem(R.id.set_wallpaper);
        // The set-wallpaper item shows its dialog through the DialogHelper.instance singleton,
        // which the test reads directly.
        Dialog dialog = DialogHelper.instance.dialog;
        assertTrue(dialog.isShowing());
        // Cancel only dismisses the dialog; nothing is set.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        shadowOf(details).clickMenuItem(R.id.set_wallpaper);
        // The wallpaper button shows AppUtils.loadingDialog at once, while the image loads.
        DialogHelper.instance.dialog.findViewById(R.id.btn_wallpaper).performClick();
        assertTrue(AppUtils.loadingDialog.isShowing());
        // The loading dialog is cleared before the success AlertDialog appears, and the recorded
        // bitmap must be 160 pixels high.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(160, WallpaperManagerShadow.wallpaper.getHeight());
        assertEquals(null, AppUtils.loadingDialog);
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Wallpaper has successfully set to Your device.",
                ((TextView) success.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void shareWritesTheImageAndOffersItThroughTheFileProvider() throws Exception {
        ItemDetails details = open("wall03.png");
        shadowOf(details).clickMenuItem(R.id.share_picture);
        // Share asks for the permission with request code 4567 before writing anything.
        assertEquals(4567, shadowOf(details).getLastRequestedPermission().requestCode);
        shadowOf(details).getNextStartedActivity(); // the permission request
        // The permission is granted here so that the file write following the result has it.
        grant();
        details.onRequestPermissionsResult(4567, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        // The started activity is a chooser wrapping the share intent. That intent's stream uri
        // uses the king.lion.wallpapers.provider authority, and its text ends with the package id
        // king.lion.wallpapers.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("king.lion.wallpapers.provider", stream.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=king.lion.wallpapers"));
        // The shared image is the file at the path AppUtils.getFilePath gives for "Temp".
        assertTrue(new File(AppUtils.getFilePath(details, "Temp")).length() > 0);
    }
}
