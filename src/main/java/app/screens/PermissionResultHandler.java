package app.screens;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import cute.sweet.wallpapers.screens.DpDetailsScreen;

import utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import models.WallpaperModel;

public final class PermissionResultHandler implements ActivityResultCallback {
    public final DpDetailsScreen screen;

    public PermissionResultHandler(DpDetailsScreen dPDetailsScreen) {
        this.screen = dPDetailsScreen;
    }

    @Override
    public final void onActivityResult(Object obj) {
        DpDetailsScreen screen = this.screen;
        Boolean granted = (Boolean) obj;
        Intrinsics.checkNotNullParameter(screen, "this$0");
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        if (granted) {
            // Run the action that was waiting for the permission
            int action = screen.pendingAction;
            // Action 1 saves and action 2 shares. Any other value does nothing. position must be a
            // valid index into AppUtils.wallpapers.
            if (action != 1) {
                if (action == 2) {
                    screen.shareDp((WallpaperModel) AppUtils.wallpapers.get(screen.position));
                }
            } else {
                screen.downloadDp((WallpaperModel) AppUtils.wallpapers.get(screen.position));
            }
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(screen, "Permission denied", 0).show();
        }
    }
}
