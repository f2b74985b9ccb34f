/*
 * Dismisses the dialog it was given, then opens the store page of the first app-of-the-day entry.
 */
package wallpaper.common.core.listeners;

import android.app.Dialog;
import android.view.View;

import dp.girly.wallpapers.screens.MainActivity;
import utils.AppUtils;

/**
 * The app-of-the-day dialog's install button: opens the offered app's store page.
 */
public class InstallClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public InstallClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Only the first entry is used; an empty appOfDayList makes this get throw
        // IndexOutOfBoundsException.
        AppUtils.openStorePage(activity, activity.appOfDayList.get(0).packageName);
    }
}
