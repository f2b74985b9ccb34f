/*
 * Runnable that, when run, shows a success dialog on the given AboutActivity, passing a
 * ConfirmDialogListener for that same screen.
 */
package app.screens;

import utils.AppUtils;

public final class WallpaperSuccessTask implements Runnable {
    public final AboutActivity screen;

    public WallpaperSuccessTask(AboutActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        AppUtils.showDialog(screen, "Success", "Wallpaper has successfully set to Your device.", new ConfirmDialogListener(screen));
    }
}
