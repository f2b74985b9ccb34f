/*
 * Backs the details pager with one page per WallpaperItem, each an item_details_row built through
 * data binding. onBindViewHolder derives each page's image address from two string resources, the
 * images/ folder and the item's fileName, and hands it to the row binding, which does the loading.
 * The constructor keeps the caller's list, and getItemCount reads its size each time.
 */
package dp.girly.wallpapers.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dp.girly.wallpapers.databinding.ItemDetailsRowBinding;
import dp.girly.wallpapers.screens.ItemDetails;
import king.lion.wallpapers.R;
import wallpaper.common.core.models.WallpaperItem;

/**
 * The details pager: a full-size page for each entry; a null entry shows the placeholder.
 */
public class WallpaperPagerAdapter extends RecyclerView.Adapter<WallpaperPagerAdapter.PageHolder> {
    public final ItemDetails activity;
    public final List<WallpaperItem> items;

    public WallpaperPagerAdapter(ItemDetails activity, List<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // DataBindingUtil.inflate returns the row's binding, which PageHolder keeps so rebinding
        // needs no view lookups.
        return new PageHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_details_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        WallpaperItem item = items.get(position);
        // Parts are joined with nothing added between them: base_url "B/", url_suffix "s/" and
        // fileName "a.jpg" give "B/s/images/a.jpg".
        holder.binding.setImageUrl(item == null ? null : activity.getString(R.string.base_url)
                + activity.getString(R.string.url_suffix) + "images/" + item.fileName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ItemDetailsRowBinding binding;

        PageHolder(ItemDetailsRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
