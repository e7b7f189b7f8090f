// Stand-in for MagicIndicator's CommonNavigator (not served): a horizontal strip of title views with an indicator over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Is itself a HorizontalScrollView, where the library's CommonNavigator is a FrameLayout holding
 * one, and nothing here scrolls the strip to follow the selected tab as the library does.
 */
class CommonNavigator(context: Context) : HorizontalScrollView(context), IPagerNavigator {
    private val frame = FrameLayout(context)
    private val titleContainer = LinearLayout(context)
    private var titleViews: List<IPagerTitleView> = emptyList()
    private var indicator: IPagerIndicator? = null

    /** Tabs share the width equally instead of taking their own width. */
    var isAdjustMode = false

    var currentIndex = 0
        private set

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        frame.addView(titleContainer, MATCH_PARENT, MATCH_PARENT)
        addView(frame, MATCH_PARENT, MATCH_PARENT)
    }

    override fun notifyDataSetChanged() {
        titleContainer.removeAllViews()
        (indicator as? View)?.let { frame.removeView(it) }
        val adapter = adapter ?: return
        titleViews = (0 until adapter.getCount()).map { adapter.getTitleView(context, it) }
        titleViews.forEach {
            titleContainer.addView(it as View,
                if (isAdjustMode) LinearLayout.LayoutParams(0, MATCH_PARENT, 1f) else LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
        }
        indicator = adapter.getIndicator(context)?.also { frame.addView(it as View, MATCH_PARENT, MATCH_PARENT) }
        if (titleViews.isNotEmpty()) onPageSelected(currentIndex.coerceIn(0, titleViews.size - 1))
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        titleViews.forEachIndexed { i, title ->
            if (i == position) title.onSelected(i, titleViews.size) else title.onDeselected(i, titleViews.size)
        }
        indicator?.onPageSelected(position)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        indicator?.onPositionDataProvide(titleViews.map { (it as View).run { Rect(left, top, right, bottom) } })
    }
}
