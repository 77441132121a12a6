package app.listeners

import android.view.View

/*
Hides the view it is given
*/
class HideOnClickListener(private val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.visibility = View.GONE
    }
}
