/*
 * Drives the main grid from a list of WallpaperItem in which null entries are allowed.
 * getItemViewType maps null to the placeholder type. onCreateViewHolder builds either a plain
 * placeholder_row holder or a row_item binding holder to match. onBindViewHolder fills only real
 * items, building the image address and sending taps to MainActivity.onItemClick.
 */
package wallpaper.common.core.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dp.girly.wallpapers.databinding.RowItemBinding;
import dp.girly.wallpapers.screens.MainActivity;
import king.lion.wallpapers.R;
import wallpaper.common.core.models.WallpaperItem;

/**
 * The wallpaper grid: a square cell for each item, a full-width placeholder row for each null.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Separate view types keep separate recycling pools, so a placeholder holder is never handed a
     * real item to bind.
     */
    private static final int TYPE_ITEM = 0, TYPE_PLACEHOLDER = 1;

    public final MainActivity activity;
    public final List<WallpaperItem> items;

    public WallpaperAdapter(MainActivity activity, List<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_PLACEHOLDER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PLACEHOLDER) {
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the placeholder
            // needs no fields.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.placeholder_row, parent, false)) {};
        }
        RowItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_item, parent, false);
        return new ItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallpaperItem item = items.get(position);
        // Placeholder positions stop here, which keeps the ItemHolder cast below from meeting a
        // placeholder holder.
        if (item == null) return;
        RowItemBinding binding = ((ItemHolder) holder).binding;
        // For fileName "x.jpg" this gives base_url + url_suffix + "images/x.jpg", the same address
        // the details pager builds for that item.
        binding.setImageUrl(activity.getString(R.string.base_url) + activity.getString(R.string.url_suffix)
                + "images/" + item.fileName);
        // Captures the item rather than the position, so the tap reports what the cell showed.
        binding.getRoot().setOnClickListener(v -> activity.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final RowItemBinding binding;

        ItemHolder(RowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
