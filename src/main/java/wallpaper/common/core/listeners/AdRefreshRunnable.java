package wallpaper.common.core.listeners;

import com.google.android.gms.ads.AdRequest;

import app.ads.AdManager;
import app.screens.AboutActivity;

/**
 * Posted 45 s after a screen resumes: reloads the shared banner, which that screen shows.
 */
public class AdRefreshRunnable implements Runnable {
    public final AboutActivity activity;

    public AdRefreshRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.bannerView.loadAd(new AdRequest.Builder().build());
    }
}
