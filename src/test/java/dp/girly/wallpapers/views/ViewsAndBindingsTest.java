/*
 * Robolectric tests for the generated data bindings and the custom views. Each layout must inflate
 * to its binding class, and the mapper must reject a wrong or missing tag. Grid cells must measure
 * square and the dialog root three quarters of the given height. The movable button must stay
 * inside its parent while dragged and click only on a tap. JUnit builds a new instance per test
 * method, so each test gets a fresh plain Activity behind the inflater.
 */
package dp.girly.wallpapers.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dp.girly.wallpapers.DataBinderMapperImpl;
import dp.girly.wallpapers.databinding.ActivityMainBinding;
import dp.girly.wallpapers.databinding.AppLayoutBinding;
import dp.girly.wallpapers.databinding.AppOfDayBinding;
import dp.girly.wallpapers.databinding.ItemDetailsBindingImpl;
import dp.girly.wallpapers.databinding.ItemDetailsRowBinding;
import dp.girly.wallpapers.databinding.RowItemBinding;
import dp.girly.wallpapers.extras.MovableFloatingActionButton;
import king.lion.wallpapers.R;
import wallpaper.common.core.models.MoreApp;

@RunWith(RobolectricTestRunner.class)
public class ViewsAndBindingsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    /**
     * Inflates with no parent and without attaching, so the binding's root stands alone.
     */
    private ViewDataBinding inflate(int layout) {
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    @Test
    public void eachLayoutBindsToItsBindingAndAWrongOrMissingTagFails() {
        assertTrue(inflate(R.layout.activity_main) instanceof ActivityMainBinding);
        assertTrue(inflate(R.layout.app_layout) instanceof AppLayoutBinding);
        assertTrue(inflate(R.layout.item_details) instanceof ItemDetailsBindingImpl);
        assertTrue(inflate(R.layout.item_details_row) instanceof ItemDetailsRowBinding);
        assertTrue(inflate(R.layout.row_item) instanceof RowItemBinding);
        // The app of the day binding shows the name of the MoreApp set on it.
        AppOfDayBinding appOfDay = (AppOfDayBinding) inflate(R.layout.app_of_day);
        MoreApp app = new MoreApp();
        app.name = "Lion Wallpapers";
        appOfDay.setAppOfDay(app);
        assertEquals("Lion Wallpapers", appOfDay.name.getText().toString());

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(activity);
        // A view with no tag makes getDataBinder throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.row_item));
        view.setTag("layout/app_layout_0");
        // A tag naming app_layout, paired with the row_item layout id, throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.row_item));
        // splash_screen has no binding, so the mapper returns null.
        assertEquals(null, mapper.getDataBinder(null, view, R.layout.splash_screen));
    }

    @Test
    public void gridCellsAreSquareAndDialogRootsThreeQuartersHigh() {
        View cell = inflate(R.layout.row_item).getRoot();
        // With the width exactly 300 and the height unspecified, the height also comes out 300.
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, cell.getMeasuredHeight());
        View dialog = new DiloagRelativeLayout(activity, null);
        // The width spec of 0 is UNSPECIFIED; a height of exactly 400 gives 300, three quarters of
        // it.
        dialog.measure(0, View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(300, dialog.getMeasuredHeight());
    }

    @Test
    public void theMoreAppsButtonDragsInsideItsParentAndATapClicks() {
        FrameLayout parent = new FrameLayout(activity);
        MovableFloatingActionButton button = new MovableFloatingActionButton(activity, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        // The right and bottom margins of 30 limit how far the button can be dragged.
        params.setMargins(10, 10, 30, 30);
        parent.addView(button, params);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 1000);
        boolean[] clicked = {false};
        button.setOnClickListener(v -> clicked[0] = true);

        touch(button, MotionEvent.ACTION_DOWN, 50, 50);
        // The drag goes far outside the parent and is clamped at 1000 − 100 − 30 = 870 on each
        // axis: the parent size minus the button size minus the right or bottom margin.
        touch(button, MotionEvent.ACTION_MOVE, 5000, 5000);
        // Idling runs anything the move posted before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(870f, button.getX(), 0.01);
        assertEquals(870f, button.getY(), 0.01);
        // A release after a drag does not count as a click.
        touch(button, MotionEvent.ACTION_UP, 5000, 5000);
        assertFalse(clicked[0]);

        touch(button, MotionEvent.ACTION_DOWN, 900, 900);
        // A move of 5 and 3 pixels between down and up still counts as a tap and fires the click
        // listener.
        touch(button, MotionEvent.ACTION_UP, 905, 903);
        assertTrue(clicked[0]);
    }

    /**
     * The down time, event time and meta state are all 0. Raw and local coordinates both equal the
     * given x and y.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
