/*
 * Reads dialogHelper.dialog at click time, so it closes the helper's latest dialog; a null there
 * would throw.
 */
package dp.girly.wallpapers.dialogs;

import android.view.View;

/**
 * The download dialog's Done button.
 */
public class DoneClickListener implements View.OnClickListener {
    public final DialogHelper dialogHelper;

    public DoneClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(View view) {
        dialogHelper.dialog.dismiss();
    }
}
