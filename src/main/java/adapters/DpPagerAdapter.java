/*
 * Feeds a RecyclerView-backed pager with one page per WallpaperModel. onCreateViewHolder inflates
 * item_details_row through the activity's inflater, and onBindViewHolder has Glide load that
 * position's url into the page's image, showing the placeholder while it loads. The constructor
 * keeps the caller's list reference, so the page count follows that list.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import king.lion.wallpapers.R;
import models.WallpaperModel;

/**
 * DpDetailsScreen's pager: a full-size page showing each wallpaper's url.
 */
public class DpPagerAdapter extends RecyclerView.Adapter<DpPagerAdapter.PageHolder> {
    public final Activity activity;
    public final List<WallpaperModel> wallpapers;

    public DpPagerAdapter(Activity activity, List<WallpaperModel> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the pager adds the page itself; passing the parent still
        // lets the layout's own size attributes apply.
        return new PageHolder(LayoutInflater.from(activity).inflate(R.layout.item_details_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        Glide.with(activity).load(wallpapers.get(position).url).placeholder(R.drawable.placeholder).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    /**
     * Finds the ImageView once per holder, so binding a recycled page only starts a new load.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}
