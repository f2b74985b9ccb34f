/*
 * Base screen that hides the title bar, can go fullscreen before creation and tells AdManager that
 * a screen is shown. It keeps the status and navigation bars hidden on resume and each time focus
 * returns. Its options menu handles back navigation, store rating, sharing the store link, opening
 * a social page, AppUtils.openInstagram and a privacy URL. Each instance owns a Handler bound to
 * the creating thread's looper and clears it in onDestroy, so work posted through it does not
 * outlive the screen.
 */
package app.screens;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import java.io.Serializable;

import app.ads.AdManager;

import utils.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import king.lion.wallpapers.R;

import callbacks.ActivityCallback;

import dp.girly.wallpapers.GirlyWallpapers;

public class AboutActivity extends AppCompatActivity implements ActivityCallback {

    /**
     * Bound to the looper of the constructing thread; onDestroy removes all of its pending
     * callbacks and messages.
     */
    public final Handler handler;
    /**
     * Cast from getApplication in onCreate and null until then.
     */
    public GirlyWallpapers app;
    /**
     * Set by a screen before super.onCreate to hide the status bar from the start.
     */
    public boolean fullScreen;

    public AboutActivity() {
        // myLooper returns null on a thread without a looper, so construction fails at once there
        // instead of building a Handler with no looper.
        Looper looper = Looper.myLooper();
        Intrinsics.checkNotNull(looper);
        handler = new Handler(looper);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, since window features must be requested before any
        // content is set.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        app = (GirlyWallpapers) getApplication();
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        AdManager.onScreenShown(this, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message, so nothing posted to handler
        // runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // API 30 and above use WindowInsetsController; older versions only let the window lay out
        // past the screen limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Window window = getWindow();
            if (window != null) {
                // Passing true keeps content laid out inside the system bar insets even while the
                // bars are hidden.
                window.setDecorFitsSystemWindows(true);
                WindowInsetsController windowInsetsController = window.getInsetsController();
                if (windowInsetsController != null) {
                    windowInsetsController.hide(WindowInsets.Type.statusBars()
                            | WindowInsets.Type.navigationBars());
                    windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
        } else {
            // On these versions the bars are hidden by the system UI flags set in
            // onWindowFocusChanged, not here.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /**
     * Interface callbacks left empty here so subclasses can override them.
     */
    @Override
    public void onResultReceived(Serializable model) {}

    @Override
    public void onItemClick(Object item) {}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch still falls through to the superclass handler, so the returned value always
        // comes from super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.rate:
                AppUtils.openStorePage(this, getPackageName());
                break;
            case R.id.share_app:
                Intent in = new Intent();
                in.setAction(Intent.ACTION_SEND);
                // The share text is the app name, a separator and a store page URL built from this
                // package name.
                in.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " at:: " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                in.setType("text/plain");
                startActivity(in);
                break;
            case R.id.like:
                Intent intent;
                try {
                    PackageManager pm = getPackageManager();
                    if (pm != null) {
                        // getPackageInfo throws NameNotFoundException when that package is absent,
                        // which moves control to the browser fallback below.
                        pm.getPackageInfo("com.facebook.katana", 0);
                    }
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb" + "://page/" + "100000000000000"));
                } catch (Exception e) {
                    // Facebook app not installed, open the page in a browser
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + "Example-Page-100000000000000"));
                }
                startActivity(intent);
                break;
            case R.id.insta:
                AppUtils.openInstagram(this);
                break;
            case R.id.privacy:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url)));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setPackage("com.android.chrome"); // Try Chrome first
                try {
                    startActivity(i);

                } catch (Exception ex) {
                    // Failed to open with Chrome, then just let the system choose an Intent
                    i.setPackage(null);
                    startActivity(i);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not only once, so the bars are hidden again whenever the
        // window regains focus.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Window window = getWindow();
                if (window != null) {
                    WindowInsetsController windowInsetsController = window.getInsetsController();
                    if (windowInsetsController != null) {
                        // Hidden system bars reappear transiently on swipe
                        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                        getWindow().setNavigationBarColor(getColor(R.color.black));
                        // systemBars covers both status and navigation bars, the same pair
                        // onResume hides.
                        windowInsetsController.hide(WindowInsets.Type.systemBars());
                    }
                }
            } else {
                // Immersive sticky fullscreen flags
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }
}
