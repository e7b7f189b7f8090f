/*
 * Standalone UI helpers for RecyclerView decoration and animation, LiveData observation, TabLayout
 * selection and clickable HTML links. The helpers share no state and need no call order.
 * getClickableHtml parses HTML and swaps every link for a styled ClickableSpan that passes the
 * link's URL to a callback.
 */
package com.teltedor.ext

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.google.android.material.tabs.TabLayout

fun RecyclerView.setDivider(@DrawableRes id: Int, orientation: Int = DividerItemDecoration.VERTICAL) {
    val dividerItemDecoration = DividerItemDecoration(context, orientation)
    val drawable = ContextCompat.getDrawable(context, id)
    // getDrawable returns null for an unusable id, and !! then throws before any decoration is
    // added.
    dividerItemDecoration.setDrawable(drawable!!)

    addItemDecoration(
            dividerItemDecoration
    )
}

fun RecyclerView.setSpacing(horizontalSpacing: Int, verticalSpacing: Int) {
    // Each call adds another decoration, so calling twice stacks the spacing offsets.
    addItemDecoration(
            SpacingItemDecoration(horizontalSpacing, verticalSpacing)
    )
}

@Suppress("DEPRECATION")
fun RecyclerView.setItemAnimatorEnabled(isEnable: Boolean) {
    (itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = isEnable
}

fun <T> LiveData<T>.observeOnce(
        owner: LifecycleOwner,
        observer: Observer<T>
) {
    // Registration happens only when no observer is active; otherwise the call does nothing. The
    // observer is never removed, so it keeps receiving updates while the owner is active.
    if (!hasActiveObservers()) {
        observe(owner, observer)
    }
}

/**
 * Calls [action] whenever a tab gets selected.
 */
fun TabLayout.onTabSelected(action: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        // Reselecting or leaving a tab does not invoke action.
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            action(tab)
        }
    })
}

fun getClickableHtml(html: String, onClick: (url: String) -> Unit): CharSequence {
    val spannedHtml = Html.fromHtml(html)
    val spans = spannedHtml.getSpans(0, spannedHtml.length, URLSpan::class.java)
    val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
    // Start and end are read from spannedHtml, which still holds the old spans, because removal
    // happens only on the builder copy.
    spans.forEach { oldUrlSpan ->
        clickableHtmlBuilder.removeSpan(oldUrlSpan)
        clickableHtmlBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                Log.i(javaClass.simpleName, "onClick: 点击了")
                onClick(oldUrlSpan.url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Links are drawn in a fixed blue with no underline.
                ds.color = Color.parseColor("#0079F2")
                ds.isUnderlineText = false
            }
        }, spannedHtml.getSpanStart(oldUrlSpan), spannedHtml.getSpanEnd(oldUrlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
    return clickableHtmlBuilder
}

/**
 * The JvmName keeps Java from seeing two static getClickableHtml(String, Function1) methods, which
 * would clash.
 */
@JvmName("clickableHtml")
fun String.getClickableHtml(onClick: (url: String) -> Unit) = getClickableHtml(this, onClick)
