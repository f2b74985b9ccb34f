/*
 * Shows interstitial and banner ads and a rate prompt from one shared object. Each onScreenShown
 * call raises a counter that picks between showing the cached interstitial, loading one, or asking
 * for a rating. loadInterstitial fills the cached ad, and AdCallback clears it after dismissal or
 * a failure to show.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import king.lion.wallpapers.R
import utils.AppUtils

object AdManager {

    /**
     * Must be assigned before attachBanner runs, or reading it throws.
     */
    lateinit var bannerView: AdView
    var interstitialAd: InterstitialAd? = null
    /**
     * Starts at -1 so that the first onScreenShown call sees count 0.
     */
    var counter = -1

    /**
     * Bound to the looper of the thread that first touches AdManager.
     */
    val handler = Handler(Looper.myLooper()!!)

    fun loadInterstitial(context: Context) {
        val adUnitId = context.getString(R.string.admob_inter)
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            adUnitId,
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            }
        )
    }

    @JvmStatic
    fun attachBanner(adContainer: RelativeLayout) {
        // A view that still has a parent cannot be added to another one, so it is detached first.
        if (bannerView.parent != null) {
            val parentView = bannerView.parent as ViewGroup
            parentView.removeView(bannerView)
        }
        adContainer.addView(bannerView)
    }

    @JvmStatic
    fun onScreenShown(activity: Activity?, showAd: Boolean) {
        // The counter rises even when activity is null.
        val count = counter + 1
        counter = count
        activity?.let {
            // Counts 0 to 2 show nothing, so the first three calls pass without an ad or a prompt.
            if (count <= 2) return
            // For example, count 4 shows an ad, while count 3 does so only when showAd is true.
            if (showAd || count % 2 == 0) {
                val ad = interstitialAd
                if (ad == null) {
                    // With no cached ad, this call starts a load and shows nothing, and a later
                    // call can show the ad.
                    loadInterstitial(it)
                    return
                } else {
                    AppUtils.showLoadingDialog(it)
                    // The loading dialog stays up for one second before the ad is shown.
                    handler.postDelayed({
                        interstitialAd?.show(it)
                        interstitialAd?.setFullScreenContentCallback(AdCallback(it))
                    }, 1000L)
                }
            } else if (count % 15 == 0) {
                val packageName = it.packageName
                AppUtils.showRateDialog(it, packageName)
            }
        }
    }

    class AdCallback(val activity: Activity) : FullScreenContentCallback() {
        // Ad was shown; the loading dialog shown before it goes.
        override fun onAdShowedFullScreenContent() {
            AppUtils.hideLoadingDialog()
        }

        // Ad failed to show.
        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            // No reload here; the next ad call that finds no cached ad starts one.
            interstitialAd = null
            AppUtils.hideLoadingDialog()
        }

        // Ad was dismissed; load the next one.
        override fun onAdDismissedFullScreenContent() {
            interstitialAd = null
            loadInterstitial(activity)
        }
    }
}
