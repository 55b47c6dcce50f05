package app.dialog

import android.widget.ProgressBar
import androidx.annotation.StringRes
import app.host.ActivityHost
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView

/**
 * The dialogs of one screen: the progress shown while a request runs, lists, confirmations,
 * messages and the upgrade prompt.
 */
class DialogManager(private val host: ActivityHost) {
    private var progressDialog: MaterialDialog? = null

    fun initialize() {
        progressDialog = MaterialDialog(host).cancelable(false).customView(view = ProgressBar(host))
    }

    fun showProgress() {
        if (progressDialog == null) initialize()
        progressDialog?.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    // The caller adds the items and shows it.
    fun createListDialog(@StringRes titleRes: Int, @StringRes negativeRes: Int): MaterialDialog =
        MaterialDialog(host).title(titleRes).negativeButton(negativeRes)

    fun showConfirmDialog(
        @StringRes titleRes: Int,
        @StringRes positiveRes: Int,
        @StringRes negativeRes: Int,
        message: String,
        onPositive: () -> Unit
    ) {
        MaterialDialog(host).show {
            title(titleRes)
            message(text = message)
            positiveButton(positiveRes) { onPositive() }
            negativeButton(negativeRes)
        }
    }

    // onDone runs once the message is closed, however it is closed.
    fun show(message: String, onDone: () -> Unit) {
        MaterialDialog(host).show {
            message(text = message)
            positiveButton(android.R.string.ok)
            onDismiss { onDone() }
        }
    }

    // Only the two buttons close it, so one of the callbacks always runs.
    fun showUpgradeDialog(
        @StringRes titleRes: Int,
        @StringRes positiveRes: Int,
        @StringRes negativeRes: Int,
        message: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        MaterialDialog(host).show {
            cancelable(false)
            title(titleRes)
            message(text = message)
            positiveButton(positiveRes) { onPositive() }
            negativeButton(negativeRes) { onNegative() }
        }
    }
}
