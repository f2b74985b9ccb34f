/*
 * Receives the Retrofit result for the apps list and appends each app to MainActivity.moreApps,
 * adding those with appOfDay == 1 to appOfDayList as well, then tells moreAppsAdapter to redraw.
 */
package wallpaper.common.core.listeners;

import java.util.List;

import dp.girly.wallpapers.screens.MainActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import wallpaper.common.core.models.MoreApp;

/**
 * Fills MainActivity's more-apps list, and its app-of-the-day list with the apps marked appOfDay;
 * a failed call leaves both empty.
 */
public class MoreAppsCallback implements Callback<List<MoreApp>> {
    public final MainActivity activity;

    public MoreAppsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<MoreApp>> call, Response<List<MoreApp>> response) {
        // An error status or a missing body adds nothing and skips the redraw.
        if (!response.isSuccessful() || response.body() == null) return;
        for (MoreApp app : response.body()) {
            activity.moreApps.add(app);
            // An app of the day also stays in moreApps, so it appears in both lists.
            if (app.appOfDay == 1) activity.appOfDayList.add(app);
        }
        activity.moreAppsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<List<MoreApp>> call, Throwable t) {
    }
}
