package dp.girly.wallpapers.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDetailsBindingImpl extends ItemDetailsBinding {

    public ItemDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager.setAdapter(adapter);
    }

    /**
     * Applied on the next frame, as data binding applies its bindings, so after the activity has
     * given the toolbar its own title.
     */
    @Override
    public void setTitle(String title) {
        toolbar.post(() -> toolbar.setTitle(title));
    }
}
