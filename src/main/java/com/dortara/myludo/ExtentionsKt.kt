/*
 * Shared top-level helpers: toasts, input validators, text and LiveData helpers, a dice roll
 * animation, and functions that hide a score in a random 32-character string and read it back.
 * getSecureHash builds on getRandomHash and convertToPlaceholder, and getHashToOrigin reverses it
 * by reading the same six positions.
 */
package com.dortara.myludo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import es.dmoral.toasty.Toasty
import kotlin.math.round
import kotlin.random.Random

fun <T> Context.startActivity(it: Class<T>) = startActivity(Intent(this, it))

fun Context.toastSuccess(message: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    Toasty.success(this, message, duration, true).show()
}

fun Context.toastError(message: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    Toasty.error(this, message, duration, true).show()
}

fun Context.toastInfo(message: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    Toasty.info(this, message, duration, true).show()
}

/**
 * Scales by ten to the power of decimals, rounds to the nearest integer with ties to even, then
 * scales back. For example, 3.14159.round(2) gives round(314.159) / 100 = 3.14.
 */
fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

fun SpannableString.clickListener(clickablePart: String, onClickListener: () -> Unit): SpannableString {
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClickListener()
        }
    }

    // Only the first occurrence of clickablePart gets the span, so the text must contain it.
    val start = indexOf(clickablePart)
    setSpan(
        clickableSpan,
        start,
        (start + clickablePart.length),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

/**
 * Each property is true when the value is invalid, e.g. "ab" or "a b" as a username, or "12345" as
 * a password.
 */
val String.usernameError get() = length < 3 || contains(" ")
val String.passwordError get() = length < 6
val String.emailError get() = !Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

@SuppressLint("ClickableViewAccessibility")
fun View.addClickAnim() {
    setOnTouchListener(TouchAlphaListener.instance)
}

/**
 * Sets the value and returns the same LiveData for chaining; setValue has to run on the main
 * thread.
 */
fun <T> MutableLiveData<T>.default(initialValue: T) = apply { setValue(initialValue) }

// Writes each digit of the score as a letter ('0' -> 'A') into a six-character "XXXXXX" template.
fun convertToPlaceholder(score: String): String {
    var placeholder = "XXXXXX"
    score.forEachIndexed { index, ch ->
        placeholder = placeholder.substring(0, index) + (ch.toString().toInt() + 65).toChar() + placeholder.substring(index + 1)
    }
    return placeholder
}

// Hides the placeholder characters at the square-numbered positions (0, 1, 4, 9, ...) of a random hash.
fun Int.getSecureHash(): String {
    var hash = getRandomHash()

    // All six placeholder characters, X included, overwrite indexes 0, 1, 4, 9, 16 and 25 of the
    // hash; for 42 these hold E, C and four X. Zero and negatives are stored as "0", an A at index
    // 0.
    if (this > 0) convertToPlaceholder(toString()).forEachIndexed { index, ch ->
        hash = hash.substring(0, (index * index)) + ch + hash.substring((index * index) + 1)
    } else convertToPlaceholder(0.toString())
        .forEachIndexed { index, ch ->
            hash = hash.substring(0, (index * index)) + ch + hash.substring(
                (index * index) + 1
            )
        }
    return hash
}

// Reads the digits back from the square-numbered positions written by getSecureHash.
fun String.getHashToOrigin(): Int {
    var uuid = ""
    // Each letter minus 65 becomes a digit, so E and C give "42", then 42.
    for (index in 0..5) if (this[(index * index)] != 'X') uuid += (this.substring((index * index), (index * index) + 1)[0].toInt() - 65).toString()
    return uuid.toInt()
}

fun getRandomHash(): String {
    val source: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    // The n-th character is drawn from source indexes n through 61, so the range narrows as n
    // grows.
    return (1..32)
        .map { Random.nextInt(it, source.size) }
        .map(source::get)
        .joinToString("")
}

// Plays the dice roll animation on the view, then shows the rolled face.
fun showDiceRoll(tv: ImageView, rand: Int) {
    tv.setImageDrawable(null)
    tv.setBackgroundResource(R.drawable.dice_roll_anim)
    // stop() before start() makes the animation restart, since start() on a running
    // AnimationDrawable does nothing.
    tv.background.let {
        val animation: AnimationDrawable = it as AnimationDrawable
        animation.stop()
        animation.start()
    }
    // After 300 ms the final face replaces the animation; a value outside 1 to 6 leaves the
    // image empty.
    Handler().postDelayed({
        when (rand) {
            1 -> tv.setImageResource(R.drawable.ic_dice_side_1)
            2 -> tv.setImageResource(R.drawable.ic_dice_side_2)
            3 -> tv.setImageResource(R.drawable.ic_dice_side_3)
            4 -> tv.setImageResource(R.drawable.ic_dice_side_4)
            5 -> tv.setImageResource(R.drawable.ic_dice_side_5)
            6 -> tv.setImageResource(R.drawable.ic_dice_side_6)
        }
        tv.background = null
    }, 300)
}
