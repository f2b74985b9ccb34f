/*
 * Robolectric tests for the grid screen that loads the wallpaper list from the StubServer, keeps
 * it in the static MainActivity.allItems and shows it in a RecyclerView. The loaded helper starts
 * the screen and waits for the loading view to hide. The tests cover the item count after disabled
 * entries are filtered out, the null placeholder entry that spans two cells, appending on a second
 * load, the toast and error view on failure and their retry, and opening a cell in ItemDetails at
 * its position.
 */
package dp.girly.wallpapers.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import king.lion.wallpapers.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import testing.StubServer;
import wallpaper.common.core.models.WallpaperItem;

public class MainActivityTest extends StubServer {

    /**
     * Returns only after loadingView is GONE, which the tests take as the load having finished.
     */
    private MainActivity loaded() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.binding.loadingView.getVisibility() == View.GONE);
        return main;
    }

    @Test
    public void gridShowsEnabledItemsAndAFullWidthPlaceholderAfterTwentyReceived() throws Exception {
        loaded();
        MainActivity main = loaded(); // recreated: loads afresh
        // 24 received, 3 disabled: 21 wallpapers and one placeholder
        assertEquals(22, MainActivity.allItems.size());
        // Exactly one null marks the placeholder. Its span is 2, the full row, while every other
        // cell spans 1 and has enabled equal to 1.
        assertEquals(1, Collections.frequency(MainActivity.allItems, null));
        int placeholder = MainActivity.allItems.indexOf(null);
        for (int i = 0; i < 22; i++) {
            assertEquals(i == placeholder ? 2 : 1, main.layoutManager.getSpanSizeLookup().getSpanSize(i));
            if (i != placeholder) assertEquals(1, MainActivity.allItems.get(i).enabled);
        }
        assertEquals(22, main.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, main.binding.loadingView.getVisibility());
        assertEquals(View.GONE, main.binding.errorView.getVisibility());
    }

    @Test
    public void aSecondLoadAppendsAndCountsOnForPlaceholders() throws Exception {
        MainActivity main = loaded();
        // retryClick on the same activity appends a second batch. With 24 received each time,
        // itemCount reaches 48; with 21 wallpapers plus one placeholder per batch, the list
        // reaches 44 entries with two nulls.
        main.retryClick(null);
        waitFor(() -> MainActivity.allItems.size() > 22);
        assertEquals(48, main.itemCount);
        assertEquals(44, MainActivity.allItems.size());
        assertEquals(2, Collections.frequency(MainActivity.allItems, null));
    }

    @Test
    public void failuresShowTheirToastAndTheErrorViewWhoseRetryLoadsAgain() throws Exception {
        // A body of {} delayed by 300 ms keeps the loading view visible right after setup, and
        // then ends in the "failed" toast with the error view shown.
        overrides.put("/girly/items.json", new MockResponse().setBody("{}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.binding.loadingView.getVisibility());
        waitFor(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, main.binding.errorView.getVisibility());

        // A connection dropped at start reports "No Internet" instead.
        overrides.put("/girly/items.json", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        main.findViewById(R.id.retry).performClick();
        waitFor(() -> "No Internet".equals(ShadowToast.getTextOfLatestToast()));

        // With the overrides cleared, the normal list loads again on retry: it reaches 22 entries
        // and the error view hides.
        overrides.clear();
        main.findViewById(R.id.retry).performClick();
        waitFor(() -> MainActivity.allItems.size() == 22);
        assertEquals(View.GONE, main.binding.errorView.getVisibility());
    }

    @Test
    public void aCellOpensItsWallpaperInTheDetailsPager() throws Exception {
        MainActivity main = loaded();
        RecyclerView grid = main.binding.recyclerView;
        // The grid is measured and laid out at 1080 by 1920 so that view holders exist for
        // findViewHolderForAdapterPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The click starts ItemDetails with POS set to the cell's position.
        assertEquals(3, intent.getIntExtra("POS", -1));

        ItemDetails details = Robolectric.buildActivity(ItemDetails.class, intent).setup().get();
        assertEquals(3, details.binding.viewPager.getCurrentItem());
        WallpaperItem shown = MainActivity.allItems.get(3);
        // The details toolbar shows the file name of the item at that position, and a swipe hint
        // toast follows.
        waitFor(() -> shown.fileName.equals(details.binding.toolbar.getTitle()));
        waitFor(() -> details.getString(R.string.swipe_hint).equals(ShadowToast.getTextOfLatestToast()));

        // Home finishes the details screen.
        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }
}
