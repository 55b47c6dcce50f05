package util

import android.net.Uri
import android.util.Patterns
import androidx.core.text.HtmlCompat

object TextFormatter {

    fun isValidUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()

    // The last path segment, e.g. "list.m3u" for "http://host/dir/list.m3u?x=1".
    fun getFileName(url: String): String? = Uri.parse(url).lastPathSegment

    // Descriptions may carry HTML markup.
    fun format(text: String?): CharSequence? =
        text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
}
