package com.dortara.myludo.view

import android.content.SharedPreferences
import com.dortara.myludo.K
import android.view.View
import android.widget.AdapterView

class LanguageSelectListener(private val preferences: SharedPreferences) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner position is stored under K.languageIndex. apply writes in the background.
        val editor = preferences.edit()
        editor.putInt(K.languageIndex, position)
        editor.apply()
    }
    /**
     * With nothing selected, the stored index is left unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
