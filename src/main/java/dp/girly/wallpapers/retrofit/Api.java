package dp.girly.wallpapers.retrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import wallpaper.common.core.models.MoreApp;
import wallpaper.common.core.models.WallpaperItem;

/**
 * The wallpaper server: base_url + url_suffix + "items.json" lists the wallpapers, whose images
 * are under url_suffix + "images/"; base_url + "apps.json" lists the developer's apps.
 */
public interface Api {
    @GET("{suffix}items.json")
    Call<List<WallpaperItem>> getItems(@Path(value = "suffix", encoded = true) String urlSuffix);

    @GET("apps.json")
    Call<List<MoreApp>> getApps();
}
