// Stand-in for ImagePicker (com.github.dhaval2404.imagepicker): starts a gallery pick; the result intent carries the file.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.File

/**
 * `with(activity)...start(requestCode)` starts an ACTION_GET_CONTENT pick of an image for
 * requestCode. The result intent names the picked file by its data Uri (`Uri.fromFile(file)`),
 * which [getFile] reads; an error result (resultCode [RESULT_ERROR]) carries its text in the
 * extra [EXTRA_ERROR], which [getError] reads. The stand-in neither crops nor compresses: the
 * picked file comes back as it is.
 */
class ImagePicker {

    companion object {
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun getFile(data: Intent?): File? = data?.data?.path?.let { File(it) }

        @JvmStatic
        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown error"
    }

    class Builder(private val activity: Activity) {
        private var imageProviderInterceptor: ((ImageProvider) -> Unit)? = null

        fun cropSquare(): Builder = this

        fun compress(maxSize: Int): Builder = this

        fun maxResultSize(width: Int, height: Int): Builder = this

        fun setImageProviderInterceptor(interceptor: (ImageProvider) -> Unit): Builder {
            imageProviderInterceptor = interceptor
            return this
        }

        /** Picks from the gallery, the one provider the stand-in has, and tells the interceptor so. */
        fun start(reqCode: Int) {
            imageProviderInterceptor?.invoke(ImageProvider.GALLERY)
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            activity.startActivityForResult(intent, reqCode)
        }
    }
}
