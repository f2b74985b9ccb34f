/*
 * Runnable that sets MainActivity.backPressedOnce back to false when run, so later reads of that
 * flag see it cleared.
 */
package app.screens;

import cute.sweet.wallpapers.screens.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetRefreshTask implements Runnable {
    public final MainActivity activity;

    public ResetRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.backPressedOnce = false;
    }
}
