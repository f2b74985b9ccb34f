/*
 * Gives the main screen typed access to its toolbar, grid, loading view, error view and ad
 * container, each found once by id. The setters forward to those views: layout manager and adapter
 * to the grid, and two visibility flags. Loading and error are set independently; showing one does
 * not hide the other.
 */
package dp.girly.wallpapers.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import king.lion.wallpapers.R;

/**
 * Binding of layout/activity_main: the grid, the loading view and the error view.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final View errorView;
    public final RelativeLayout adContainer;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading);
        errorView = root.findViewById(R.id.error_view);
        adContainer = root.findViewById(R.id.ad_container);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // A RecyclerView lays out no rows until it has a layout manager, so this is needed as well
        // as setAdapter.
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLoading(boolean loading) {
        // GONE rather than INVISIBLE, so a hidden view takes up no space.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setError(boolean error) {
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
    }
}
