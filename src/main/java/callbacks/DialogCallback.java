package callbacks;

import android.app.Dialog;

/**
 * Buttons of the dialogs built by utils.AppUtils: confirm is the positive button, cancel the
 * negative one.
 */
public interface DialogCallback {
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
