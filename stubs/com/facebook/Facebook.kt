// Stand-in for the Facebook SDK core: access tokens, the callback manager and the Graph me-request, answered from memory.
package com.facebook

import android.content.Intent
import android.os.Bundle
import com.google.firebase.FirebaseStandIn
import org.json.JSONObject

/** The Facebook accounts known so far: access token -> profile (filled by FirebaseStandIn.facebookLoginResult). */
internal object FacebookServer {
    const val EXTRA_TOKEN = "com.facebook.login.token"

    class Profile(val id: String, val name: String, val email: String?)

    val profiles = HashMap<String, Profile>()

    fun reset() = profiles.clear()
}

class AccessToken internal constructor(val token: String)

class CallbackManager internal constructor() {
    /** request code -> what handles that activity result */
    internal val callbacks = HashMap<Int, (Int, Intent?) -> Unit>()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val callback = callbacks[requestCode] ?: return false
        callback(resultCode, data)
        return true
    }

    object Factory {
        @JvmStatic
        fun create() = CallbackManager()
    }
}

open class FacebookException(message: String?) : RuntimeException(message)

class GraphRequest private constructor(private val accessToken: AccessToken?, private val callback: GraphJSONObjectCallback?) {
    var parameters = Bundle()

    /** Answers on the main looper with the token owner's id and the requested name / email; null for an unknown token. */
    fun executeAsync() {
        val profile = accessToken?.let { FacebookServer.profiles[it.token] }
        val fields = parameters.getString("fields")?.split(',')?.map { it.substringBefore('.').trim() } ?: listOf("id", "name")
        val json = profile?.let {
            val me = JSONObject().put("id", it.id)
            if ("name" in fields) me.put("name", it.name)
            if ("email" in fields && it.email != null) me.put("email", it.email)
            me
        }
        FirebaseStandIn.onMain { callback?.onCompleted(json, GraphResponse()) }
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) = GraphRequest(accessToken, callback)
    }
}

class GraphResponse internal constructor()
