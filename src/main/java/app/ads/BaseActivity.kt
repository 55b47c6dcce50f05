package app.ads

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.dialog.DialogManager
import app.host.ActivityHost
import app.injection.ActivityComponent
import app.injection.AppComponent
import app.presentation.media.LinkViewModel
import app.settings.BundleManager
import app.viewmodel.ViewModelProviderFactory
import com.app.base.entity.AppResponse
import com.bravarix.live.free.IPTVProsApplication
import com.bravarix.live.free.R
import util.showMessage

/**
 * Base of the app's screens. onCreate injects the fields below, shows the binding's root and then
 * runs the hooks in this order: initViews, observeData, initConfigAndAds, setupAds (which ends in
 * showAds) and onAppReady.
 */
abstract class BaseActivity<T : ViewBinding> : ActivityHost() {

    lateinit var activityComponent: ActivityComponent
    var linkViewModel: LinkViewModel? = null
    lateinit var viewModelFactory: ViewModelProviderFactory
    lateinit var dialogManager: DialogManager
    lateinit var bundleManager: BundleManager

    lateinit var viewBinding: T
        private set
    val binding: T
        get() = viewBinding

    // The settings under the other names the screens and fragments use.
    val storage: BundleManager
        get() = bundleManager

    fun bundleManager(): BundleManager = bundleManager

    fun getPrefs(): BundleManager = bundleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hooks read the injected fields from initViews on.
        activityComponent = getAppComponent().activityComponentBuilder().setModule(this).build()
        activityComponent.injectBaseActivity(this)
        viewBinding = inflateBinding()
        setContentView(viewBinding.root)
        initViews()
        observeData()
        initConfigAndAds()
        setupAds()
        onAppReady()
    }

    abstract fun inflateBinding(): T

    open fun initViews() {
    }

    open fun observeData() {
    }

    open fun initConfigAndAds() {
    }

    open fun setupAds() {
        showAds()
    }

    open fun showAds() {
    }

    open fun onAppReady() {
    }

    fun getAppComponent(): AppComponent = (application as IPTVProsApplication).appComponent

    /**
     * State 0 shows the progress, any other state hides it; state 2 also shows the error message,
     * or the generic server error when there is none.
     */
    open fun handleResponse(response: AppResponse, dialogManager: DialogManager) {
        if (response.state == 0) dialogManager.showProgress() else dialogManager.hideProgress()
        if (response.state == 2) {
            showMessage(msg = response.msg ?: getString(R.string.info_server_error))
        }
    }

    // initToolbar and setupToolbar are the two screen families' names for this step. A screen
    // overrides one of them and calls the other, so these two must not call each other.
    open fun initToolbar() {
        attachToolbar()
    }

    open fun setupToolbar() {
        attachToolbar()
    }

    private fun attachToolbar() {
        findViewById<Toolbar>(R.id.myToolbar)?.let { setSupportActionBar(it) }
    }

    fun setToolbarTitle(@StringRes res: Int) {
        supportActionBar?.setTitle(res)
    }

    fun getScreenWidth(): Int = resources.displayMetrics.widthPixels
}
