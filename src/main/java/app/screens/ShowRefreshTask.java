/*
 * Runnable that turns on the MainActivity swipe-refresh indicator and then calls loadData, so the
 * spinner is already showing when loading starts.
 */
package app.screens;

import cute.sweet.wallpapers.screens.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowRefreshTask implements Runnable {
    public final MainActivity activity;

    public ShowRefreshTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.getBinding().swipeRefresh.setRefreshing(true);
        mainActivity.loadData();
    }
}
