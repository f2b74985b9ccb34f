/*
 * Holds one more-apps row: the icon and name views found once by id, and setApp, which writes the
 * app's name and has Glide load its icon address.
 */
package dp.girly.wallpapers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import king.lion.wallpapers.R;
import wallpaper.common.core.models.MoreApp;

/**
 * Binding of layout/app_layout: one row of the more-apps list.
 */
public class AppLayoutBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView name;

    public AppLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        icon = root.findViewById(R.id.icon);
        name = root.findViewById(R.id.name);
    }

    public void setApp(MoreApp app) {
        // The app's fields are read at once, so app must not be null.
        name.setText(app.name);
        // Loading into the same ImageView makes Glide replace any earlier request for it, which
        // matters when rows are recycled.
        Glide.with(icon).load(app.icon).placeholder(R.drawable.placeholder).into(icon);
    }
}
