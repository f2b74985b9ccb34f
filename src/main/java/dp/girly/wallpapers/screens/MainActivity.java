/*
 * Shows a two-column grid of wallpapers fetched with Retrofit, plus a more-apps dialog and an
 * app-of-the-day dialog offered on back press. onCreate wires up the grid and the dialog, then
 * starts the wallpaper load, the more-apps request and a delayed runnable. The loadItems callback
 * shuffles each response and passes it to addItems, which appends to the shared static allItems
 * and inserts null placeholders. The span lookup, the adapter and item clicks all read that same
 * list. Pending runnables on the inherited handler are cleared in onPause, and onResume
 * re-attaches the banner and schedules an ad refresh.
 */
package dp.girly.wallpapers.screens;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.AppUtils;

import app.screens.AboutActivity;
import wallpaper.common.core.adapters.MoreAppsAdapter;
import wallpaper.common.core.adapters.WallpaperAdapter;
import app.ads.AdManager;
import dp.girly.wallpapers.databinding.AppOfDayBinding;
import dp.girly.wallpapers.databinding.ActivityMainBinding;
import wallpaper.common.core.models.MoreApp;
import wallpaper.common.core.models.WallpaperItem;
import wallpaper.common.core.listeners.AdRefreshRunnable;
import wallpaper.common.core.listeners.CancelClickListener;
import wallpaper.common.core.listeners.DelayedAppsRunnable;
import wallpaper.common.core.listeners.DialogCloseListener;
import wallpaper.common.core.listeners.DismissClickListener;
import wallpaper.common.core.listeners.InstallClickListener;
import wallpaper.common.core.listeners.MoreAppsCallback;

import dp.girly.wallpapers.retrofit.Api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import king.lion.wallpapers.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AboutActivity {
    /**
     * Static, so it outlives this activity and is seen by any code reading MainActivity.allItems;
     * its null entries are placeholders added by addItems.
     */
    public static List<WallpaperItem> allItems = new ArrayList<>();
    /**
     * Counts received items since this activity was created and sets the placeholder spacing in
     * addItems.
     */
    public int itemCount;
    public WallpaperAdapter wallpaperAdapter;
    public GridLayoutManager layoutManager;
    public Dialog moreAppsDialog;
    public MoreAppsAdapter moreAppsAdapter;
    public List<MoreApp> moreApps = new ArrayList<>();
    public ActivityMainBinding binding;
    /**
     * Only its first entry is ever shown, by onBackPressed; while it is empty, back behaves
     * normally.
     */
    public List<MoreApp> appOfDayList = new ArrayList<>();

    @Override
    public void onItemClick(Object item) {
        // A null item matches neither branch and is ignored.
        if (item instanceof WallpaperItem) {
            Intent intent = new Intent(this, ItemDetails.class);
            // indexOf returns the first equal element, and its position counts the null
            // placeholders before it, so it indexes allItems itself rather than the received list.
            intent.putExtra("POS", allItems.indexOf(item));
            startActivity(intent);
        } else if (item instanceof MoreApp) {
            AppUtils.openStorePage(this, ((MoreApp) item).packageName);
        }
    }

    @Override
    public void onBackPressed() {
        // While an app of the day is known, back shows it instead of leaving, and each press
        // builds a new dialog.
        if (appOfDayList.size() != 0) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so back and outside taps leave it open; closing is left to the
            // button listeners, which receive the dialog.
            dialog.setCancelable(false);
            AppOfDayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.app_of_day, null, false);
            binding.setAppOfDay(appOfDayList.get(0));
            dialog.setContentView(binding.getRoot());
            binding.installButton.setOnClickListener(new InstallClickListener(this, dialog));
            binding.cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
            binding.closeButton.setOnClickListener(new DismissClickListener(dialog));
            dialog.show();
            // The window is sized to full width only after show().
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // itemCount starts at 0 with each activity, a recreated one too, so the list starts empty
        allItems.clear();
        Toolbar toolbar = binding.toolbar;
        getDelegate().setSupportActionBar(toolbar);
        // The adapter and the span lookup below index into the same static list.
        wallpaperAdapter = new WallpaperAdapter(this, allItems);
        layoutManager = new GridLayoutManager(this, 2);
        // The lookup calls allItems.get(position), so the list must stay in step with the item
        // count the adapter reports.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Null entries take the full row
                return allItems.get(position) != null ? 1 : 2;
            }
        });
        binding.setLayoutManager(layoutManager);
        binding.setAdapter(wallpaperAdapter);
        // Built once here and only shown by moreAppsClick; its adapter is built over the moreApps
        // list.
        moreAppsDialog = new Dialog(this);
        moreAppsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreAppsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        moreAppsDialog.setCancelable(false);
        moreAppsDialog.setContentView(R.layout.more_apps_layout);
        moreAppsAdapter = new MoreAppsAdapter(moreApps, this, this);
        RecyclerView rv = moreAppsDialog.findViewById(R.id.apps_rv);
        rv.setAdapter(moreAppsAdapter);
        ImageButton dialogCloseButton = moreAppsDialog.findViewById(R.id.dialog_close);
        dialogCloseButton.setOnClickListener(new DialogCloseListener(this));
        moreAppsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Three things start together here: the wallpaper load, the more-apps request whose
        // callback receives this activity, and a runnable posted 2.5 s later.
        loadItems();
        app.getApi().getApps().enqueue(new MoreAppsCallback(this));
        // If it is still pending, onPause removes it, and onResume does not post it again.
        handler.postDelayed(new DelayedAppsRunnable(this), 2500);
    }

    public final void loadItems() {
        // Both callbacks clear loading, so a retry shows the indicator again until the new request
        // ends.
        binding.setLoading(true);
        // The items API is created lazily on the application object
        if (app.secondaryRetrofit == null) {
            // The client and the Api are each built once and kept on the application object, so
            // later calls and later activities reuse them.
            app.secondaryRetrofit = new Retrofit.Builder().baseUrl(app.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        if (app.secondaryApi == null) {
            app.secondaryApi = app.secondaryRetrofit.create(Api.class);
        }
        // The path suffix comes from resources; Retrofit runs these callbacks on the main thread
        // by default on Android, so binding and adapter updates here are direct.
        app.secondaryApi.getItems(getString(R.string.url_suffix)).enqueue(new Callback<List<WallpaperItem>>() {
            @Override
            public void onResponse(Call<List<WallpaperItem>> call, Response<List<WallpaperItem>> response) {
                binding.setLoading(false);
                // A non-2xx response or a null body only clears loading, keeps the error flag as
                // it was and adds no items.
                if (response.isSuccessful() && response.body() != null) {
                    // Order is randomised within each response before appending.
                    Collections.shuffle(response.body());
                    addItems(response.body());
                    wallpaperAdapter.notifyDataSetChanged();
                    binding.setError(false);
                }
            }

            @Override
            public void onFailure(Call<List<WallpaperItem>> call, Throwable t) {
                binding.setLoading(false);
                // Network failures arrive as IOException; any other Throwable gets the generic
                // message.
                if (t instanceof IOException) {
                    Toast.makeText(app, "No Internet", Toast.LENGTH_SHORT).show();
                } else Toast.makeText(app, "failed", Toast.LENGTH_SHORT).show();
                // Stays set until a later successful response clears it.
                binding.setError(true);
            }
        });
    }

    /**
     * Appends to allItems; only onCreate clears it. A null goes in before the 21st, 41st, ... received
     * item. Example: 45 items from itemCount 0 add nulls before items 21 and 41, so 2
     * placeholders. Disabled items still advance the count.
     */
    private void addItems(List<WallpaperItem> items) {
        for (int i = 0; i < items.size(); i++) {
            // A null placeholder is inserted after every 20 received items
            if (itemCount != 0 && itemCount % 20 == 0) allItems.add(null);
            // Only items whose enabled field is 1 are added.
            if (items.get(i).enabled == 1) allItems.add(items.get(i));
            ++itemCount;
        }
    }

    /**
     * Reuses the single dialog instance built in onCreate on every click.
     */
    public void moreAppsClick(View view) {
        moreAppsDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.is_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        // A null token removes every pending runnable and message on the handler, including the ad
        // refresh from onResume and the onCreate runnable if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.attachBanner(binding.adContainer);
        // Posted on each resume, and removed by onPause if that comes before 45 s pass.
        handler.postDelayed(new AdRefreshRunnable(this), 45000);
    }

    /**
     * Reloads into the same list, so new items append after the existing ones, and because
     * itemCount carries on, placeholders keep their spacing.
     */
    public void retryClick(View view) {
        loadItems();
    }
}
