/*
 * IndexLayout is a FrameLayout that holds one IndexBar along its end edge. The bar lists the given
 * strings as tappable TextViews and passes the tapped one to its listener.
 */
package com.teltedor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Holds the side index bar of a long list.
 */
class IndexLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Added in the property initializer, so the bar exists as soon as the layout is built, at full
     * height against the end edge.
     */
    val indexBar = IndexBar(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END)) }
}

/**
 * A column of index letters; tapping one reports it.
 */
class IndexBar(context: Context) : LinearLayout(context) {
    private var onIndexChange: (String) -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    fun setIndexsList(list: List<String>) {
        removeAllViews()
        list.forEach { index ->
            addView(TextView(context).apply {
                text = index
                setPadding(16, 4, 16, 4)
                // The listener field is read at tap time, so it can be set before or after the
                // list.
                setOnClickListener { onIndexChange(index) }
            })
        }
    }

    fun setIndexChangeListener(listener: (String) -> Unit) {
        onIndexChange = listener
    }
}
