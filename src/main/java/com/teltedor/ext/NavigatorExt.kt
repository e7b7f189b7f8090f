/*
 * Installs a CommonNavigator on a MagicIndicator and builds its tab titles and line indicator from
 * an adapter. No ViewPager is bound here, so tab clicks drive the selection by calling
 * onPageSelected on the navigator.
 */
package com.teltedor.ext

import android.content.Context
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Equal-width tabs over [titles] (read again on each navigator.notifyDataSetChanged()), each with
 * its sub-title beside it when given; a click selects the tab and calls [onSelected] with its index.
 */
fun MagicIndicator.createNavigator(
    titles: List<String>,
    subTitles: List<String>? = null,
    onSelected: (index: Int) -> Unit
) {
    val commonNavigator = CommonNavigator(context)
    // Adjust mode spreads the tabs across the width instead of letting them scroll.
    commonNavigator.isAdjustMode = true
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView =
            SimplePagerTitleView(context).apply {
                // Example: title "A" with sub-titles ["3"] gives "A 3". At index 1 getOrNull
                // returns null, so the title "B" is shown alone, and an empty sub-title is dropped
                // by the filter.
                text = listOfNotNull(titles[index], subTitles?.getOrNull(index))
                    .filter { it.isNotEmpty() }.joinToString(" ")
                setOnClickListener {
                    // Moves the indicator and the selected state to this tab before the callback
                    // runs.
                    commonNavigator.onPageSelected(index)
                    onSelected(index)
                }
            }

        override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context)
    }
    // Assigning the navigator attaches it to the indicator view.
    navigator = commonNavigator
}
