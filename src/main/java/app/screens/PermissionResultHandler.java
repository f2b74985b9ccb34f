/*
 * Takes a permission request result for DpDetailsScreen. If granted, it resumes the action stored
 * in pendingAction on the wallpaper at the screen's current position; if denied, it shows a short
 * toast.
 */
package app.screens;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import cute.sweet.wallpapers.screens.DpDetailsScreen;

import utils.AppUtils;

public final class PermissionResultHandler implements ActivityResultCallback<Boolean> {
    public final DpDetailsScreen screen;

    public PermissionResultHandler(DpDetailsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        if (granted) {
            // Run the action that was waiting for the permission
            int action = screen.pendingAction;
            // pendingAction 1 downloads and 2 shares; any other value does nothing, even when the
            // permission is granted.
            if (action != 1) {
                if (action == 2) {
                    screen.shareDp(AppUtils.wallpapers.get(screen.position));
                }
            } else {
                screen.downloadDp(AppUtils.wallpapers.get(screen.position));
            }
        } else {
            Toast.makeText(screen, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }
}
