/*
 * Holds a MainActivity for SwipeRefreshLayout.f_2. No methods are declared here, only the stored
 * activity.
 */
package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cute.sweet.wallpapers.screens.MainActivity;

public final class RefreshListener implements SwipeRefreshLayout.f_2 {
    public final MainActivity activity;

    public RefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
