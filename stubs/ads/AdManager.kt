// Stand-in for the app's ad SDK wrapper (AdMob / Audience Network are not served here).
// It loads nothing and never shows an ad: every show reports "not shown" and calls back at once,
// so each flow of the app goes on.
package ads

import android.content.Context
import android.widget.RelativeLayout

open class AdManager(val adType: String) {

    fun loadInterstitial() {}

    fun showAd(callback: (Boolean) -> Unit) = callback(false)

    fun showAd(preload: Boolean, callback: (Boolean) -> Unit) = callback(false)

    fun showPopupAd(callback: (isShown: Boolean) -> Unit) = callback(false)

    fun loadBannerAd(container: RelativeLayout?, adaptive: Boolean, onShown: () -> Unit) {}

    fun destroy() {}

    companion object {
        fun create(
            context: Context,
            adType: String,
            bannerAdId: String,
            interstitialAdId: String,
            nativeAdId: String = "",
            nativeAdLayout: Int = 0,
            rootNativeAdLayout: Int = 0,
            testDeviceId: String = ""
        ): AdManager = if (adType == "admob") AdMobAdvertisement() else AdManager(adType)

        fun build(
            context: Context,
            adType: String,
            bannerAdId: String,
            interstitialAdId: String,
            testDeviceId: String = ""
        ): AdManager = create(context, adType, bannerAdId, interstitialAdId, testDeviceId = testDeviceId)
    }
}

class AdMobAdvertisement : AdManager("admob") {

    fun showInterstitialAd(callback: () -> Unit) = callback()

    fun showInterstitial(callback: () -> Unit) = callback()
}
