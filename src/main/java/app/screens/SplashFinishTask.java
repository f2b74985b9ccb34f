package app.screens;

import android.app.Activity;

import dp.girly.wallpapers.screens.SplashScreen;

import kotlin.jvm.internal.Intrinsics;

public final class SplashFinishTask implements Runnable {
    public final SplashScreen splash;

    public SplashFinishTask(SplashScreen splashScreen) {
        this.splash = splashScreen;
    }

    @Override
    public final void run() {
        Activity activity = splash;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Removes the splash from the back stack, so Back from MainActivity does not return to it.
        activity.finish();
    }
}
