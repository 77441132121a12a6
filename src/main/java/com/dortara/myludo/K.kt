/*
 * Groups app-wide constants: a request code, language names, and string keys for preferences and
 * settings.
 */
package com.dortara.myludo

class K {

    companion object{
        const val PROFILE_IMAGE_REQ_CODE = 101

        val languages = arrayOf("English", "Bangla", "Hindi")

        const val preference = "preference"
        const val languageIndex = "languageIndex"

        const val settingSound = "settingSound"
        const val settingVibration = "settingVibration"
        const val settingNoti = "settingNoti"
        const val settingMusic = "settingMusic"

    }
}
