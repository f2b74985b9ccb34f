/*
 * Dialog callback whose confirm dismisses the dialog and forces the ad branch of onScreenShown,
 * while cancel only dismisses without counting a screen.
 */
package app.screens

import android.app.Dialog
import app.ads.AdManager
import callbacks.DialogCallback

class ConfirmDialogListener(val screen: AboutActivity) : DialogCallback {
    override fun onConfirm(dialog: Dialog) {
        dialog.dismiss()
        AdManager.onScreenShown(screen, showAd = true)
    }

    override fun onCancel(dialog: Dialog) {
        dialog.dismiss()
    }
}
