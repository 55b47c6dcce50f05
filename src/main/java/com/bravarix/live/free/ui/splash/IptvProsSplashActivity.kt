/*
 * Splash screen that decides when and how to open the main screen. Users who pass AdEligibility
 * wait for a Remote Config fetch, which may show an update or ban dialog and copies the ad type
 * and ad frequencies into storage. Others use whatever ad type is already stored. In both paths an
 * interstitial is loaded and, two seconds later, showAdAndProceed shows it if it is an AdMob one
 * and then calls viewModel.initCache. Each initCacheResult runs maybeShowSplashAd, which shows an
 * open ad on every N-th launch and otherwise goes straight to the main activity. An error response
 * (state 2) also opens the main activity.
 */
package com.bravarix.live.free.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ads.AdManager
import ads.AdMobAdvertisement
import app.ads.BaseActivity
import com.app.base.entity.AppResponse
import com.bravarix.live.free.R
import com.bravarix.live.free.ui.main.IPTVProsMainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.databinding.ActivitySplashBinding
import app.dialog.DialogManager
import extensions.showToast
import util.AdEligibility
import util.StoreLauncher
import util.AppVersionProvider
import util.Logger
import app.presentation.media.InitCacheViewModel

@SuppressLint("CustomSplashScreen")
class IptvProsSplashActivity : BaseActivity<ActivitySplashBinding>() {

    private var interstitialAd: AdManager? = null
    /**
     * Milliseconds of the last update prompt, or of the first launch. checkForAppUpdate waits two
     * days from this value before prompting again.
     */
    private var updatePromptTime = 0L
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * onDestroy clears this handler, so a pending delayed showAdAndProceed never runs after the
     * activity is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun initViews() {
        super.initViews()
        viewModel = ViewModelProvider(this, viewModelFactory).get(InitCacheViewModel::class.java)

        // Every cache result leads to openMainActivity, either directly or after the open ad
        // closes.
        viewModel.initCacheResult.observe(this) {
            maybeShowSplashAd()
        }

        viewModel.responseLiveData.observe(this@IptvProsSplashActivity) { res ->
            handleResponse(res, dialogManager)
        }

        binding.progressBar.visibility = View.VISIBLE
        if (AdEligibility.isEligible(this)) {
            fetchAndObserveConfig()
        } else {
            loadInterstitialAd()
            // The 2000 ms delay gives the interstitial time to load before showAdAndProceed tries
            // to show it.
            handler.postDelayed({ showAdAndProceed() }, 2000)
        }

    }

    private lateinit var viewModel: InitCacheViewModel

    override fun initConfigAndAds() {
        super.initConfigAndAds()
        Logger.setEnabled(false)

        // A stored 0 counts as unset. The first launch stores the current time, so no update
        // prompt can appear during the first two days.
        updatePromptTime = storage.get("pivot_update_app", Long::class)
        if (updatePromptTime == 0L) {
            updatePromptTime = System.currentTimeMillis()
            storage.put("pivot_update_app", updatePromptTime)
        }
        storage.commit()
        configureRemoteConfig()

    }

    override fun handleResponse(response: AppResponse, dialogManager: DialogManager) {
        // State 0 keeps the progress bar showing. States other than 0 and 2 are ignored here.
        when (response.state) {
            0 -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            2 -> {
                // Still navigate on errors in splash
                if (!AdEligibility.isEligible(this)) {
                    showToast(this, R.string.info_lose_internet)
                }
                // The screen navigates even on error, so it never stays stuck on the splash.
                openMainActivity()
            }
        }
    }

    private fun maybeShowSplashAd() {
        val canRequestAds = storage.isShowAd()
        if (AdEligibility.isEligible(this) && canRequestAds) {
            binding.progressBar.visibility = View.VISIBLE
            // Stored as a Long from Remote Config and narrowed to Int. A value of 0 or less
            // disables the open ad.
            val freqAd = storage.get("freq_splash_ad", Long::class).toInt()

            val prevClick = storage.get("splash_click", Int::class)
            val clickCount = prevClick + 1
            storage.put("splash_click", clickCount)
            // The counter rises only for eligible users with ads allowed. With freqAd 3, counts 3,
            // 6 and 9 show the open ad, and all other counts go straight to the main screen.
            if (freqAd > 0 && (clickCount % freqAd == 0)) {
                showOpenAd()
                return
            }
        }
        openMainActivity()
    }

    override fun inflateBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    private fun openMainActivity() {
        try {
            binding.progressBar.visibility = View.GONE
            val intent = Intent(this, IPTVProsMainActivity::class.java)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun configureRemoteConfig() {
        FirebaseRemoteConfigSettings.Builder().apply {
            // Fetched values are reused for up to an hour before a new fetch, and a fetch gives up
            // after 20 seconds.
            setMinimumFetchIntervalInSeconds(3600)
            setFetchTimeoutInSeconds(20)
        }.build().also { settings ->
            remoteConfig.setConfigSettingsAsync(settings)
        }
        // These XML defaults apply until a fetch activates server values.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun setupAds(adsEnabled: Boolean) {
        val adTypes = remoteConfig.getString(KEY_ADS_TYPE)
        if (adsEnabled) {
            // Values are copied into storage only after checkForAppUpdate calls onNoUpdate. If the
            // dialog stays up or the app finishes, the ad setup is skipped.
            checkForAppUpdate {
                storage.put("ad_types", adTypes)
                storage.put("freq_splash_ad", remoteConfig.getLong("freq_splash_ad") )
                storage.put("freq_video_ad", remoteConfig.getLong("freq_video_ad") )
                storage.put("freq_genre_ad", remoteConfig.getLong("freq_genre_ad") )
                storage.put("freq_season_ad", remoteConfig.getLong("freq_season_ad") )
                storage.put("freq_episode_ad", remoteConfig.getLong("freq_episode_ad") )
                storage.put("freq_bundle_ad", remoteConfig.getLong("freq_bundle_ad") )
                storage.put("freq_series_ad", remoteConfig.getLong("freq_series_ad") )
                storage.put("freq_native_ad", remoteConfig.getLong("freq_native_ad") )
                storage.put("freq_open_ad", remoteConfig.getLong("freq_open_ad") )
                loadInterstitialAd()
                handler.postDelayed({ showAdAndProceed() }, 2000)
            }
        } else {
            loadInterstitialAd()
            handler.postDelayed({ showAdAndProceed() }, 2000)
        }
    }

    private fun loadInterstitialAd() {
        // With no stored type, "admob" is used. Any other value selects the non-AdMob splash unit.
        val adTypes = storage.get("ad_types", String::class, "admob")

        val splashIdRes =
            if (adTypes == "admob") R.string.amo_splash_interstitial_id
            else R.string.fb_splash_interstitial

        val testDeviceId =
            if (adTypes == "admob") "YOUR_ADMOB_TEST_DEVICE_ID"
            else "YOUR_FB_TEST_DEVICE_ID"

        val adUnitId = getString(splashIdRes)
        interstitialAd = AdManager.build(this, adTypes, "", adUnitId, testDeviceId = testDeviceId)
    }

    private fun showOpenAd() {
        val adTypes = storage.get("ad_types", String::class, "admob")
        // Only "facebook" shows a welcome dialog before the ad. It uses the "welcome back" text
        // once open_clicks is above 0, formatted with the app name.
        if (adTypes == "facebook") {
            var openCount = storage.get("open_clicks", Int::class)
            val openId = if (openCount > 0) R.string.format_welcome_back else R.string.format_welcome
            val info = String.format(getString(openId), getString(R.string.app_name))
            openCount += 1

            storage.put("open_clicks", openCount)
            dialogManager.show(info) {
                interstitialAd?.showAd(true) {
                    openMainActivity()
                }
            }
        } else {
            interstitialAd?.showAd(true) { openMainActivity() }

        }
    }

    private fun checkForAppUpdate(onNoUpdate: () -> Unit) {

        try {
            // Elapsed milliseconds since the last prompt or first launch. The two-day threshold
            // below is 172,800,000 ms.
            val elapsed = System.currentTimeMillis() - updatePromptTime
            val isBanned = remoteConfig.getBoolean("isBanned")
            val remoteVersion = remoteConfig.getLong("version_code")
            val latestUrl = remoteConfig.getString("link_update")
            val appVersion = AppVersionProvider.getVersionCode(this)
            // For example, appVersion 10, remoteVersion 12 and three days elapsed (259,200,000 ms)
            // give a prompt. A ban prompts regardless of version or time.
            if (isBanned ||
                (appVersion < remoteVersion && remoteVersion > 0
                    && elapsed >= 2 * 24 * 60 * 60 * 1000)
            ) {
                // Resetting the time keeps a declined update prompt away for another two days.
                storage.put("pivot_update_app", System.currentTimeMillis())
                val info = getString(R.string.info_update_new_app)
                dialogManager.showUpgradeDialog(
                    titleRes = R.string.title_upgrade,
                    positiveRes = R.string.title_accept,
                    negativeRes = R.string.title_cancel,
                    message = info,
                    onPositive = {
                        StoreLauncher.openStore(this, latestUrl)
                        finish()
                    },
                    onNegative = {
                        if (isBanned) {
                            showToast(this, R.string.info_update_new_app)
                            finish()
                        } else onNoUpdate()
                    })
                // The return skips onNoUpdate. The dialog buttons decide what happens next.
                return
            }
        }catch (e: java.lang.Exception) {
            // An exception here falls through to onNoUpdate, so setup still continues.
            e.printStackTrace()
        }
        onNoUpdate()
    }

    private fun fetchAndObserveConfig() {
        // A failed fetch passes false, which skips both the update check and the copy of values
        // into storage.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            setupAds(task.isSuccessful)
        }
    }

    private fun showAdAndProceed() {
        // Only an AdMob interstitial is shown at this point. Any other type goes straight to
        // initCache.
        val admobInterstitial = interstitialAd as? AdMobAdvertisement
        if (admobInterstitial != null) {
            admobInterstitial.showInterstitial {
               viewModel.initCache()
            }
        } else viewModel.initCache()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        interstitialAd?.destroy()
        super.onDestroy()
    }

    companion object {
        private const val KEY_ADS_TYPE = "ad_types"
    }
}
