// Stand-in for the ads SDK's interstitial load callback (under the name the code calls).
package interstitial;

import ads.LoadError;

public abstract class LoadCallback {
    public abstract void onLoadFailed(LoadError error);

    public abstract void onLoaded(Object ad);
}
