/*
 * Dismisses MainActivity's moreAppsDialog, read when clicked, so it closes whichever dialog that
 * field holds then.
 */
package wallpaper.common.core.listeners;

import android.view.View;

import dp.girly.wallpapers.screens.MainActivity;

/**
 * The more-apps dialog's close button.
 */
public class DialogCloseListener implements View.OnClickListener {
    public final MainActivity activity;

    public DialogCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.moreAppsDialog.dismiss();
    }
}
