package util

import android.content.Context
import androidx.annotation.StringRes

object QuantityStrings {

    // Each format string has one placeholder for the count.
    fun format(context: Context, count: Long, @StringRes singular: Int, @StringRes plural: Int): String =
        context.getString(if (count == 1L) singular else plural, count)
}
