package util

import android.app.Activity
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * Shows msg, or else the text of msgRes; longDuration picks the long toast.
 */
@JvmOverloads
fun Activity.showMessage(@StringRes msgRes: Int? = null, msg: String? = null, longDuration: Boolean = false) {
    val text = msg ?: msgRes?.let { getString(it) } ?: return
    Toast.makeText(this, text, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

/**
 * A colour or icon of 0 leaves the current one. homeEnabled shows the toolbar's up button.
 */
fun Activity.setupStatusBar(@ColorRes statusBarColor: Int, homeEnabled: Boolean, @DrawableRes homeIcon: Int) {
    if (statusBarColor != 0) {
        window.statusBarColor = ContextCompat.getColor(this, statusBarColor)
    }
    (this as? AppCompatActivity)?.supportActionBar?.let {
        it.setDisplayHomeAsUpEnabled(homeEnabled)
        if (homeIcon != 0) it.setHomeAsUpIndicator(homeIcon)
    }
}
