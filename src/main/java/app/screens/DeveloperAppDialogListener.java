/*
 * Dialog callback for one developer app entry: confirming dismisses the dialog and opens that
 * entry's URL from the DeveloperApps screen, and cancelling only dismisses.
 */
package app.screens;

import android.app.Dialog;

import cute.sweet.wallpapers.screens.DeveloperApps;

import java.io.Serializable;
import java.util.ArrayList;

import utils.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import callbacks.DialogCallback;

import models.DeveloperApp;

public final class DeveloperAppDialogListener implements DialogCallback {
    public final DeveloperApps screen;
    public final Object item;

    public DeveloperAppDialogListener(DeveloperApps dp, Serializable serializable) {
        this.screen = dp;
        this.item = serializable;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        ArrayList wallpapers = AppUtils.wallpapers;
        // The stored Serializable is cast here and nowhere else, so a value that is not a
        // DeveloperApp fails with ClassCastException only at confirm time.
        AppUtils.openUrl(screen, ((DeveloperApp) this.item).getUrl());
    }

    @Override
    public final void onCancel(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
    }
}
