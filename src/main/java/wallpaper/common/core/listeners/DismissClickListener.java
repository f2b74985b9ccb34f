package wallpaper.common.core.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * The app-of-the-day dialog's close button: closes the dialog and stays in the app.
 */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
