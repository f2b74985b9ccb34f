package dp.girly.wallpapers.screens;

import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;

import wallpaper.common.core.BaseActivity;
import wallpaper.common.core.listeners.SplashRunnable;

import king.lion.wallpapers.R;

public class SplashScreen extends BaseActivity {
    public String categoryUrl = "http://wallpapers.example/morningmessages/categories/Morning/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate(), so the flag is in place while the base class sets up.
        fullScreen = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        MobileAds.initialize(this);
        // The splash runnable runs after 1 s; nothing here removes it.
        handler.postDelayed(new SplashRunnable(this), 1000);
    }
}
