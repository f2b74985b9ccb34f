/*
 * Runnable that captures a context, config and listener and, when run, does the same banner-size
 * load that AdManager.loadBanner does inline.
 */
package app.ads2;

import android.content.Context;

import i3.e_2;

import r4.ay;

public final class BannerLoadTask implements Runnable {
    public final Context context;
    public final i3.b_2 adSize;
    public final e_2 config;
    public final c1.a_2 listener;

    public BannerLoadTask(Context context, e_2 config,
                          c1.a_2 listener) {
        this.context = context;
        this.adSize = i3.b_2.BANNER;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Running in background
        new ay(context,  adSize,  config == null ? null : config.a)
                .b(listener);
    }
}
