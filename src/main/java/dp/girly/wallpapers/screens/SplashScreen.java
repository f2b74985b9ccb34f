/*
 * Shows the splash layout full screen, starts the Mobile Ads SDK and, one second later, runs
 * SplashStartTask on the inherited handler. fullScreen is set before super.onCreate runs.
 */
package dp.girly.wallpapers.screens;

import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;

import app.screens.AboutActivity;
import app.screens.SplashStartTask;

import king.lion.wallpapers.R;

public class SplashScreen extends AboutActivity {
    public String categoryUrl = "http://wallpapers.example/morningmessages/categories/Morning/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        fullScreen = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        MobileAds.initialize(this);
        handler.postDelayed(new SplashStartTask(this), 1000);
    }
}
