// Stand-in for the Google Mobile Ads SDK entry point (not served by the registries): a plain
// initialisation flag, no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
