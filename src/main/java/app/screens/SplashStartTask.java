package app.screens;

import android.content.Intent;

import dp.girly.wallpapers.screens.MainActivity;
import dp.girly.wallpapers.screens.SplashScreen;

import kotlin.jvm.internal.Intrinsics;

public final class SplashStartTask implements Runnable {
    public final SplashScreen splash;

    public SplashStartTask(SplashScreen splashScreen) {
        this.splash = splashScreen;
    }

    @Override
    public final void run() {
        SplashScreen splashScreen = splash;
        Intrinsics.checkNotNullParameter(splashScreen, "this$0");
        splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));
        // finish is posted rather than called directly. It runs after this task returns, once
        // MainActivity has been requested.
        splashScreen.handler.post(new SplashFinishTask(splashScreen));
    }
}
