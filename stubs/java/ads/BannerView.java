// Stand-in for the ads SDK's banner view (under the name the code calls): a plain placeholder
// strip that says "Ad"; loadAd only counts loads. It answers no real ad and calls no network.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerView extends TextView {
    public int loads;

    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdConfig config) {
        loads++;
    }
}
