/*
 * Each method builds one implicit intent and starts it at once from the given context; openStore
 * only calls openUrl.
 */
package util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands links, mails and shared text to other apps.
 */
object StoreLauncher {

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openStore(context: Context, url: String) = openUrl(context, url)

    fun sendEmail(context: Context, to: String, subject: String, body: String) {
        // A mailto uri with ACTION_SENDTO leaves only mail apps to answer, and the recipient is
        // taken from the uri.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(intent)
    }

    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // A chooser with no title asks the user to pick the target app each time.
        context.startActivity(Intent.createChooser(intent, null))
    }
}
