package dp.girly.wallpapers.dialogs;

import android.app.Dialog;

/**
 * Holds the dialog ItemDetails shows last, for the click listeners of its buttons.
 */
public class DialogHelper {
    public static DialogHelper instance;
    public Dialog dialog;
}
