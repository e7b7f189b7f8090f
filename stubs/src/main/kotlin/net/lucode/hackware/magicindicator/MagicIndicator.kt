// Stand-in for MagicIndicator (not served): a frame that hosts one navigator (the tab strip) and passes page selection to it.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

interface IPagerNavigator {
    /** Rebuilds the tabs from the adapter, keeping the selected index where it still exists. */
    fun notifyDataSetChanged()

    fun onPageSelected(position: Int)
}

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var current: IPagerNavigator? = null

    /** Throws when read before one is set. */
    var navigator: IPagerNavigator
        get() = checkNotNull(current) { "No navigator set" }
        set(value) {
            if (current === value) return
            removeAllViews()
            current = value
            if (value is View) addView(value, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    fun onPageSelected(position: Int) {
        current?.onPageSelected(position)
    }
}
