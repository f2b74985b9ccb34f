/*
 * Runnable that finishes the given SplashScreen when run; SplashStartTask posts it after starting
 * MainActivity.
 */
package app.screens;

import dp.girly.wallpapers.screens.SplashScreen;

public final class SplashFinishTask implements Runnable {
    public final SplashScreen splash;

    public SplashFinishTask(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        splash.finish();
    }
}
