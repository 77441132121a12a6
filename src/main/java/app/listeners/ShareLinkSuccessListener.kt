/*
 * Turns a successfully built short link into a plain-text share sheet for the user to pick a
 * target from.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink

// Shares a built short link through the system chooser
class ShareLinkSuccessListener(private val activity: Activity) : OnSuccessListener<ShortDynamicLink> {
    override fun onSuccess(shortDynamicLink: ShortDynamicLink) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // Only the link goes into the text, with no subject set.
        intent.putExtra(Intent.EXTRA_TEXT, shortDynamicLink.shortLink.toString())
        // createChooser shows the picker even when a default app is set for sharing text.
        activity.startActivity(Intent.createChooser(intent, "Share link"))
    }
}
