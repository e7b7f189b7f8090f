// Stand-in for Anko (not served): toasts, dimensions, view properties and spans the app uses.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

/**
 * Reading gives the colour of a ColorDrawable background, else 0, unlike Anko, whose getter
 * throws.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var TextView.textResource: Int
    get() = throw UnsupportedOperationException("textResource has no getter")
    set(value) = setText(value)

fun TextView.setTextColorResource(colorId: Int) = setTextColor(context.getColor(colorId))

/** Appends text with every given span laid over it. */
fun SpannableStringBuilder.append(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    return this
}
