// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served). load answers on the
// main looper with a new ad; show posts a plain full-screen placeholder dialog (after show
// returns, so a callback set right after show is used), reports it shown, and reports it
// dismissed when the placeholder is closed, or failed to show when the activity is gone. It
// answers no real ad and calls no network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    public static int loads;
    public FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        loads++;
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("activity is gone"));
                return;
            }
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView view = new TextView(activity);
            view.setText("Interstitial ad\n(tap to close)");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(40, 40, 120));
            view.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
            dialog.show();
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
    }
}
