/*
 * Closes the given dialog whenever the view it is set on is clicked.
 */
package com.dortara.myludo.view

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
