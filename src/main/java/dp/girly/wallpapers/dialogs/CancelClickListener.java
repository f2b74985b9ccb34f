/*
 * Dismisses whatever dialog the shared DialogHelper holds at click time, not one fixed when the
 * listener was built.
 */
package dp.girly.wallpapers.dialogs;

import android.view.View;

/**
 * The set-wallpaper dialog's Cancel button.
 */
public class CancelClickListener implements View.OnClickListener {
    public final DialogHelper dialogHelper;

    public CancelClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View view) {
        dialogHelper.dialog.dismiss();
    }
}
