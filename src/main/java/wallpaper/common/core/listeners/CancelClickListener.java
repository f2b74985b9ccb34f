package wallpaper.common.core.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The app-of-the-day dialog's cancel button: declines the offer and leaves, as Back meant to.
 */
public class CancelClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public CancelClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
