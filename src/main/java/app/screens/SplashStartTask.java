/*
 * Runnable that starts MainActivity from the splash screen. It then posts a SplashFinishTask to
 * the splash handler, so finish runs on a later message-loop pass after startActivity has
 * returned.
 */
package app.screens;

import android.content.Intent;

import dp.girly.wallpapers.screens.MainActivity;
import dp.girly.wallpapers.screens.SplashScreen;

public final class SplashStartTask implements Runnable {
    public final SplashScreen splash;

    public SplashStartTask(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.handler.post(new SplashFinishTask(splash));
    }
}
