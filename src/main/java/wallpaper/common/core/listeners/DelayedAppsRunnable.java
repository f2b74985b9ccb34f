package wallpaper.common.core.listeners;

import dp.girly.wallpapers.screens.MainActivity;

/**
 * Posted 2.5 s after MainActivity starts: offers the more-apps dialog once the apps have come.
 */
public class DelayedAppsRunnable implements Runnable {
    public final MainActivity activity;

    public DelayedAppsRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.moreApps.isEmpty() && !activity.isFinishing()) activity.moreAppsDialog.show();
    }
}
