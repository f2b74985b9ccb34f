/*
 * Holds one grid cell's ImageView, found once by id, and loads an image address into it with
 * Glide, showing the placeholder until the image arrives.
 */
package dp.girly.wallpapers.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import king.lion.wallpapers.R;

/**
 * Binding of layout/row_item: one square cell of the wallpaper grid.
 */
public class RowItemBinding extends ViewDataBinding {
    public final ImageView image;

    public RowItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        image = root.findViewById(R.id.image);
    }

    public void setImageUrl(String url) {
        // A recycled cell reuses this ImageView, so Glide drops that cell's earlier request.
        Glide.with(image).load(url).placeholder(R.drawable.placeholder).into(image);
    }
}
