/*
 * Starts a banner-size ay load with the given config and listener. Two flags decide whether it
 * calls ay.b inline or wraps the same arguments in a BannerLoadTask handed to g30.b. The loader
 * field is only stored by the constructor.
 */
package app.ads2;

import android.content.Context;

import i3.e_2;

import q3.r_2;
import q3.x2_2;

import r4.ay;
import r4.dk;
import r4.g30;
import r4.ok;
import r4.yl;

public final class AdManager {
    public final x2_2 loader;

    public static void loadBanner(Context context,
                                  e_2 config,
                                  c1.a_2 listener) {
        i3.b_2 adSize = i3.b_2.BANNER;
        ok.a(context);

        // When both flags are enabled, load on the background executor instead
        if ((Boolean) yl.j.d()) {
            dk key = ok.O8;
            Boolean enabled = (Boolean) r_2.d.c.a(key);
            if (enabled) {
                g30.b.execute(
                        new BannerLoadTask(context, config, listener)
                );
                return;
            }
        }
        new ay(context, adSize, config.a)
                .b(listener);
    }

    public AdManager(x2_2 loader) {
        this.loader = loader;
    }

}
