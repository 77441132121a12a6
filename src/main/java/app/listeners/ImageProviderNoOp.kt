/*
 * Function object for image-provider callbacks that ignores the chosen provider.
 */
package app.listeners

import com.github.dhaval2404.imagepicker.constant.ImageProvider

object ImageProviderNoOp : (ImageProvider) -> Unit {
    override fun invoke(provider: ImageProvider) {}
}
