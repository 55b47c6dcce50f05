/*
 * Tells whether the device's API level is at least Android 9 (P), or at least Android 8 (O).
 */
package util

import android.os.Build

object SdkChecks {

    fun isAtLeastP(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
