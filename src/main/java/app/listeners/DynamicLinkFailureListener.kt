/*
 * Logs a failed dynamic-link lookup under the tag "checking", with the exception's stack trace.
 */
package app.listeners

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

object DynamicLinkFailureListener: OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("checking", "getDynamicLink:onFailure", e)
    }

}
