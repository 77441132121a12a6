// Stand-in for ImagePicker's ImageProvider (com.github.dhaval2404.imagepicker.constant): where the image is picked from.
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider {
    GALLERY,
    CAMERA,
    BOTH
}
