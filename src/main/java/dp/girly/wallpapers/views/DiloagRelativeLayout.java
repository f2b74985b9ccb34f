/*
 * Makes a RelativeLayout lay out against three quarters of the height it is offered, leaving width
 * untouched. Example: an AT_MOST 1001 px height becomes AT_MOST 750 px, because the int cast
 * truncates 750.75.
 */
package dp.girly.wallpapers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DiloagRelativeLayout extends RelativeLayout {
    public DiloagRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scales the height spec's size by three quarters and keeps its mode
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * 0.75),
                MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
