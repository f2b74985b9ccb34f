package dp.girly.wallpapers.tasks;

import android.widget.Toast;

import dp.girly.wallpapers.screens.ItemDetails;
import king.lion.wallpapers.R;

/**
 * Posted when ItemDetails opens: tells the user that the pager swipes.
 */
public class HintRunnable implements Runnable {
    public final ItemDetails activity;

    public HintRunnable(ItemDetails activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.swipe_hint, Toast.LENGTH_SHORT).show();
    }
}
