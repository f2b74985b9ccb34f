/*
 * Declares the details screen's binding: the constructor finds the toolbar, pager, progress bar
 * and ad container by id, and subclasses decide how an adapter and a title reach those views.
 * ItemDetailsBindingImpl sets the adapter on the pager at once but posts the title to the toolbar.
 */
package dp.girly.wallpapers.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import king.lion.wallpapers.R;

/**
 * Binding of layout/item_details: the pager, its title, the progress bar and the ad container.
 */
public abstract class ItemDetailsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;
    public final ProgressBar progressBar;
    public final RelativeLayout adContainer;

    protected ItemDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = root.findViewById(R.id.toolbar);
        viewPager = root.findViewById(R.id.view_pager);
        progressBar = root.findViewById(R.id.progress_bar);
        adContainer = root.findViewById(R.id.ad_container);
    }

    /**
     * Abstract, so that each subclass chooses when the value reaches its view.
     */
    public abstract void setAdapter(RecyclerView.Adapter<?> adapter);

    public abstract void setTitle(String title);
}
