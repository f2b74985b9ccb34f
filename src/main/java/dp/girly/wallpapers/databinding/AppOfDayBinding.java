/*
 * Gives the app-of-the-day dialog its views, found once by id: the icon, the name and three
 * buttons. setAppOfDay fills in the name and icon only. No click listeners are set on the buttons
 * here.
 */
package dp.girly.wallpapers.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import king.lion.wallpapers.R;
import wallpaper.common.core.models.MoreApp;

/**
 * Binding of layout/app_of_day: the app offered on Back, with install, cancel and close.
 */
public class AppOfDayBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView name;
    public final Button installButton;
    public final Button cancelButton;
    public final ImageButton closeButton;

    public AppOfDayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        icon = root.findViewById(R.id.icon);
        name = root.findViewById(R.id.name);
        installButton = root.findViewById(R.id.install_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        closeButton = root.findViewById(R.id.close_button);
    }

    public void setAppOfDay(MoreApp app) {
        name.setText(app.name);
        // The placeholder shows until the icon arrives; app must not be null, since its name is
        // read first.
        Glide.with(icon).load(app.icon).placeholder(R.drawable.placeholder).into(icon);
    }
}
