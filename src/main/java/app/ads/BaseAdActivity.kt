/*
 * Base activity that ties ads to the screen lifecycle. setupAds builds the AdManager from the
 * stored "ad_types" setting before the base class runs its own ad setup. showAds then shows
 * banners and preloads the next interstitial. Popup ads are gated by click counters stored per key
 * through bundleManager, so only every freq-th click shows one. onRestart calls the showOpenAd
 * hook, and onDestroy releases the manager.
 */
package app.ads

import android.widget.RelativeLayout
import ads.AdCallback
import ads.AdManager
import ads.AdMobAdvertisement
import com.app.base.entity.BaseEntity
import com.app.data.model.AppVideoModel
import com.app.data.model.BundleModel
import com.app.data.model.EpisodeModel
import com.app.data.model.GenreModel
import com.app.data.model.SeasonModel
import com.app.data.model.SeriesModel
import com.facebook.ads.AdSettings
import com.bravarix.live.free.R
import util.AdEligibility
import util.Logger
import androidx.viewbinding.ViewBinding
import java.util.HashMap

abstract class BaseAdActivity<T : ViewBinding> : BaseActivity<T>() {

    /**
     * Only createAdManager assigns this; it stays null until setupAds runs.
     */
    var adManager: AdManager? = null
        private set
    @JvmField
    var bannerLayout: RelativeLayout? = null

    /**
     * Set true once a popup is actually shown; nothing here resets it.
     */
    var popupShown = false
    var popupCallback: AdCallback? = null

    // The app-open ad, and the flag that makes the next return to the screen skip it once.
    var openAdManager: AdCallback? = null
    /**
     * Java callers see the getter as shouldSkipOpenAd.
     */
    @get:JvmName("shouldSkipOpenAd")
    var skipOpenAd = false

    companion object {

    }

    override fun setupAds() {
        // Creates the manager first, so adManager is already set when the base class continues its
        // ad setup.
        this.createAdManager()

        super.setupAds()
    }

    override fun showAds() {
        super.showAds()
        this.adManager?.let {
            // For the AdMob manager, banner setup and the next interstitial load wait for the
            // interstitial callback, and the return stops them from also running right away below.
            // Other managers do both at once.
            if (it is AdMobAdvertisement) {
                it.showInterstitialAd {
                    setUpBannerAds()
                    adManager?.loadInterstitial()
                }
                return
            }
        }
        setUpBannerAds()
        this.adManager?.loadInterstitial()
    }

    fun isEveryNth(count: Int, n: Int): Boolean {
        // A non-positive n always gives false, which also avoids modulo by zero. Otherwise count 6
        // with n 3 is true, and count 0 is true for any positive n.
        return if (n <= 0) {
            false
        } else count % n == 0
    }

    fun checkShowPopUpAds(
        entity: BaseEntity? = null,
        freq_normal: Long = 0,
        adKey: String? = null,
        callback: (() -> Unit)? = null,
    ) {
        // The caller's callback runs on every path, after the popup attempt ends, whether or not
        // an ad was shown.
        checkShowPopUpAdsWithOriginalCallback(entity, freq_normal, adKey) { isSuccess ->
            if (isSuccess) {
                adManager?.showPopupAd { isShown ->
                    Logger.e("IPTV", "=======>checkShowPopUpAds isSuccess=$isShown")
                    if (isShown) {
                        popupShown = true
                        popupCallback?.onAdShown()
                    }
                    callback?.invoke()
                }
            } else {
                callback?.invoke()
            }
        }
    }

    // Counts clicks per key and reports success on every freq-th click.
    fun checkShowPopUpAdsWithOriginalCallback(
        entity: BaseEntity? = null,
        freq_normal: Long = 0,
        adKey: String? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        var freqNormal = freq_normal.toInt()
        var key: String? = adKey
        var isSuccess = false
        // An entity replaces both the passed frequency and the passed key with its type's config;
        // a type with no config leaves neither, so no ad.
        entity?.let {
            val freqEntity = getFrequencyConfig(it)
            freqNormal = (freqEntity["freq"] as Long?)?.toInt() ?: 0
            key = freqEntity["key"] as String?
        }
        var isPopUpAdsEnable = bundleManager().isEnabled()
        if (isPopUpAdsEnable && freqNormal > 0 && AdEligibility.isEligible(this)) {
            // With no key, click stays 0 and isEveryNth(0, n) is true, so a keyless call with a
            // positive frequency succeeds every time.
            var click = 0
            if (key != null) {
                // The counter is incremented and written back before the check. For example, with
                // freq 3 and a stored 5, click becomes 6, so the check succeeds.
                val keyVal = bundleManager().readFrom(key!!, Int::class)
                click = (keyVal + 1)
                bundleManager().put(key!!, click)
            }

            Logger.e("IPTV", "=======>freq=${freqNormal}===>key=$key==>click=$click")
            isSuccess = isEveryNth(click, freqNormal)
        }
        // Reports false when popups are disabled, the frequency is zero or less, or AdEligibility
        // rejects the screen.
        callback?.invoke(isSuccess)
    }

    /**
     * Maps the entity's model type to a frequency setting and a counter key. An unmatched type
     * returns an empty map, which the caller reads as frequency 0.
     */
    fun getFrequencyConfig(entity: BaseEntity): HashMap<String, Any?> {
        val data = HashMap<String, Any?>()
        var frequencyKey: String? = null
        if (entity is AppVideoModel) {
            frequencyKey = "freq_video_ad"
            data["key"] = "video_click"
        }
        else if (entity is EpisodeModel) {
            frequencyKey = "freq_episode_ad"
            data["key"] = "episode_click"
        }
        else if (entity is GenreModel) {
            frequencyKey = "freq_genre_ad"
            data["key"] = "genre_click"
        }
        else if (entity is SeriesModel) {
            frequencyKey = "freq_series_ad"
            data["key"] = "series_click"
        }
        else if (entity is SeasonModel) {
            frequencyKey = "freq_season_ad"
            data["key"] = "season_click"
        }
        else if (entity is BundleModel) {
            frequencyKey = "freq_bundle_ad"
            data["key"] = "bundle_click"
        }
        frequencyKey?.let {
            data["freq"] = bundleManager().readFrom(it, Long::class)
        }
        return data
    }

    /**
     * Subclasses return the container for the banner; the null default means no banner loads.
     */
    open fun getBannerLayout(): RelativeLayout? {
        return null
    }

    fun createAdManager() {
        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_ID")

        // Defaults to "admob". Any other value selects the fb_ string ids and the fb native
        // layouts below.
        val adType = bundleManager().read("ad_types", String::class, "admob")

        val isAdmob = adType == "admob"
        val interstitialAdId = if (isAdmob) R.string.amo_splash_interstitial_id else R.string.fb_interstitial
        val bannerAdId = if (isAdmob) R.string.amo_banner_id else R.string.fb_banner
        val nativeAdId = if (isAdmob) R.string.amo_native_id else R.string.fb_native
        val testDeviceId = if (isAdmob) "YOUR_ADMOB_TEST_DEVICE_ID" else "YOUR_FB_TEST_DEVICE_ID"
        val bannerAdIdString = getString(bannerAdId)
        val nativeAdIdString = getString(nativeAdId)
        val interstitialAdIdString = getString(interstitialAdId)
        val nativeAdLayout = if (isAdmob) R.layout.item_admob_native_ads else R.layout.item_grid_native_fb
        val rootNativeAdLayout = if (isAdmob) R.layout.item_admob_root_native_ads else R.layout.item_fb_root_native_ads
        adManager = AdManager.create(
            this,
            adType,
            bannerAdIdString,
            interstitialAdIdString,
            nativeAdId = nativeAdIdString,
            nativeAdLayout = nativeAdLayout,
            rootNativeAdLayout = rootNativeAdLayout,
            testDeviceId = testDeviceId
        )
    }

    open fun onBannerAdShown() {
    }

    fun setUpBannerAds() {
        Logger.e("IPTV", "=========>setUpBannerAds=$adManager")
        bannerLayout = getBannerLayout()
        // A null layout yields -1, which skips loading. Loading only into an empty layout keeps
        // repeated showAds calls from stacking banners.
        if ((bannerLayout?.childCount ?: -1) == 0) {
            adManager?.loadBannerAd(bannerLayout, true) {
                onBannerAdShown()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when the activity returns from the stopped state, not on its first
        // start.
        showOpenAd()
    }

    // Runs each time the screen comes back to the front.
    open fun showOpenAd() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the manager after the base class finishes its own teardown.
        adManager?.destroy()
    }
}
