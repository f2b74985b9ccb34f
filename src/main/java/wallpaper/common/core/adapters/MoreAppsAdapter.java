/*
 * Lists MoreApp entries as app_layout rows built through data binding and filled by
 * AppLayoutBinding.setApp. A tap on a row's root passes that row's app to the callback's
 * onItemClick. The constructor keeps the caller's list, so entries added to it appear after
 * notifyDataSetChanged, as MoreAppsCallback does.
 */
package wallpaper.common.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import callbacks.ActivityCallback;
import dp.girly.wallpapers.databinding.AppLayoutBinding;
import king.lion.wallpapers.R;
import wallpaper.common.core.models.MoreApp;

/**
 * The more-apps list: an app_layout row for each app; a tap hands the app to the callback.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppHolder> {
    public final List<MoreApp> apps;
    public final Context context;
    public final ActivityCallback callback;

    public MoreAppsAdapter(List<MoreApp> apps, Context context, ActivityCallback callback) {
        this.apps = apps;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the given context rather than the parent's.
        return new AppHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.app_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        MoreApp app = apps.get(position);
        holder.binding.setApp(app);
        // A new listener is set on each bind and captures this position's app, so a recycled row
        // never reports the app it showed before.
        holder.binding.getRoot().setOnClickListener(v -> callback.onItemClick(app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final AppLayoutBinding binding;

        AppHolder(AppLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
