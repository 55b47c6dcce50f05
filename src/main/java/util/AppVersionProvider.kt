/*
 * Reads this app's own version name and version code from its package info; a null version name
 * comes back as an empty string.
 */
package util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object AppVersionProvider {

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
