/*
 * Application subclass that starts the app-wide banner ad at launch and lazily builds one Retrofit
 * client and Api instance from the base_url string with a Gson converter.
 */
package dp.girly.wallpapers;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads.AdManager;

import dp.girly.wallpapers.retrofit.Api;

import king.lion.wallpapers.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GirlyWallpapers extends Application {

    public Retrofit gsonRetrofit, secondaryRetrofit;
    public Api api,secondaryApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // one banner for the whole app; AdManager.attachBanner moves it into each screen and dialog
        AdManager.bannerView = new AdView(this);
        AdManager.bannerView.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The first call builds and caches both objects, and later calls return the same Api, so every
     * caller shares one client.
     */
    public Api getApi() {
        if (gsonRetrofit == null) {
            gsonRetrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        if (api == null) {
            api = gsonRetrofit.create(Api.class);
        }

        return api;
    }
}
