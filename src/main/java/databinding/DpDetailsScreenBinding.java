/*
 * Wraps an inflated dp_details_screen tree, finding the toolbar, pager and banner once in the
 * constructor and keeping the current wallpaper. inflate builds the tree with no parent, so the
 * caller attaches getRoot() itself. The subtitle changes only through setItem.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import king.lion.wallpapers.R;
import models.WallpaperModel;

/**
 * Binding of layout/dp_details_screen: toolbar, pager, banner and the current wallpaper, whose url
 * the toolbar's subtitle shows.
 */
public class DpDetailsScreenBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ViewPager2 pager;
    public final RelativeLayout banner;
    private WallpaperModel item;

    public DpDetailsScreenBinding(View root) {
        super(null, root);
        toolbar = root.findViewById(R.id.toolbar);
        pager = root.findViewById(R.id.pager);
        banner = root.findViewById(R.id.banner);
    }

    public static DpDetailsScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached anywhere yet.
        return new DpDetailsScreenBinding(inflater.inflate(R.layout.dp_details_screen, null, false));
    }

    public WallpaperModel getItem() {
        return item;
    }

    public void setItem(WallpaperModel item) {
        this.item = item;
        // A null item clears the subtitle instead of reading a field.
        toolbar.setSubtitle(item == null ? null : item.url);
    }
}
