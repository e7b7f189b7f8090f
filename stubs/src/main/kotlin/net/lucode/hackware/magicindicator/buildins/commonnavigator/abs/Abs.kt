// Stand-in for MagicIndicator's navigator parts (not served): what a tab strip asks of its adapter, titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context
import android.graphics.Rect

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int

    /** The returned object must be a View. */
    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    /** The returned object must be a View; null for no indicator. */
    abstract fun getIndicator(context: Context): IPagerIndicator?
}

interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)
}

interface IPagerIndicator {
    /** The bounds of each title view, in the navigator's coordinates. */
    fun onPositionDataProvide(positions: List<Rect>)

    fun onPageSelected(position: Int)
}
