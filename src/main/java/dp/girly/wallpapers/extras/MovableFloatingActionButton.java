/*
 * A floating action button that the user can drag inside its parent and still tap. It is its own
 * touch listener: ACTION_DOWN records where the finger landed and its offset from the view,
 * ACTION_MOVE places the view under the finger, clamped to the parent minus the button's margins,
 * and ACTION_UP turns a near-stationary gesture into performClick.
 */
package dp.girly.wallpapers.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    public float offsetX, offsetY;
    public float downRawX, downRawY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The cast requires the button's layout params to be MarginLayoutParams; any other kind
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            offsetX = view.getX() - downRawX;
            offsetY = view.getY() - downRawY;
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();

            View viewParent = (View) view.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();

            // Adding the offset saved on ACTION_DOWN keeps the grab point under the finger instead
            // of snapping the view's corner to it.
            float newX = event.getRawX() + offsetX;
            newX = Math.max(
                    lParams.leftMargin,
                    newX
            );


            // Right bound example: a parent 1080 wide, a button 168 wide and a right margin of 16
            // give a maximum x of 896.
            newX = Math.min(
                    parentWidth - viewWidth - lParams.rightMargin,
                    newX
            );

            float newY = event.getRawY() + offsetY;
            newY = Math.max(
                    lParams.topMargin,
                    newY
            );

            newY = Math.min(
                    parentHeight - viewHeight - lParams.bottomMargin,
                    newY
            );

            // Zero duration makes the animator move the view at once.
            view.animate().x(newX).y(newY).setDuration(0).start();

            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            float upRawX = event.getRawX();
            float upRawY = event.getRawY();
            float upDX = upRawX - downRawX;
            float upDY = upRawY - downRawY;
            // a small movement counts as a click
            if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) {
                return performClick();
            } else {
                return true;
            }
        }

        // Any other action, such as ACTION_CANCEL, falls through to the button's normal touch
        // handling.
        return super.onTouchEvent(event);
    }
}
