package dp.girly.wallpapers.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import king.lion.wallpapers.R;

/**
 * Binding of layout/item_details_row: one full-size page of the details pager.
 */
public class ItemDetailsRowBinding extends ViewDataBinding {
    public final ImageView image;

    public ItemDetailsRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        image = root.findViewById(R.id.image);
    }

    /**
     * Loads the image at url; a null url shows the placeholder.
     */
    public void setImageUrl(String url) {
        Glide.with(image).load(url).placeholder(R.drawable.placeholder).into(image);
    }
}
