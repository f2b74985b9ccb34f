// Stand-in for the ads SDK's interstitial ad (under the name the code calls). load answers on
// the main looper with a new ad; show posts a plain full-screen placeholder dialog (after show
// returns, so a callback set right after show is used), reports it shown, and reports it
// dismissed when the placeholder is closed, or failed to show when the activity is gone. It
// answers no real ad and calls no network.
package interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import ads.AdConfig;
import ads.ShowError;
import androidx.activity.result.c_2;

public class FullScreenAd {
    public static int loads;
    public c_2 callback;

    public static void load(Context context, String adUnitId, AdConfig config, LoadCallback callback) {
        loads++;
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(new FullScreenAd()));
    }

    public void setCallback(c_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                if (callback != null) callback.b(new ShowError("activity is gone"));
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
                if (callback != null) callback.a();
            });
            dialog.show();
            if (callback != null) callback.c();
        });
    }
}
