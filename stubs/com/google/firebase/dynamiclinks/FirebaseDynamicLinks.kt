// Stand-in for Firebase Dynamic Links: short links kept in memory that lead to their long (deep) links.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseStandIn

/** The short links made so far: short link -> deep link. */
internal object LinkServer {
    val shortLinks = HashMap<String, Uri>()

    fun reset() = shortLinks.clear()
}

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink() = DynamicLink.Builder()

    /** The deep link the intent's data carries (a short link is followed to its deep link); null when it has no data. */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val data = intent.data ?: return FirebaseStandIn.answer(null)
        return FirebaseStandIn.answer(PendingDynamicLinkData(LinkServer.shortLinks[data.toString()] ?: data))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DynamicLink private constructor() {
    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix: String? = null

        fun setLink(link: Uri): Builder {
            this.link = link
            return this
        }

        fun setDomainUriPrefix(domainUriPrefix: String): Builder {
            this.domainUriPrefix = domainUriPrefix
            return this
        }

        fun setAndroidParameters(androidParameters: AndroidParameters) = this

        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val deepLink = link
            val prefix = domainUriPrefix
            if (deepLink == null || prefix == null)
                return FirebaseStandIn.fail(IllegalArgumentException("A dynamic link needs a link and a domain URI prefix"))
            val code = (1..6).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".random() }.joinToString("")
            val shortLink = Uri.parse("${prefix.trimEnd('/')}/$code")
            LinkServer.shortLinks[shortLink.toString()] = deepLink
            return FirebaseStandIn.answer(ShortDynamicLink(shortLink))
        }
    }

    class AndroidParameters private constructor() {
        class Builder(packageName: String) {
            fun setMinimumVersion(minimumVersion: Int) = this

            fun build() = AndroidParameters()
        }
    }
}

class ShortDynamicLink internal constructor(val shortLink: Uri)

class PendingDynamicLinkData internal constructor(val link: Uri?)
