/*
 * Builds a grouped city picker from a tree of title, city and region nodes. getItemType maps each
 * node class to a view type, and each type is drawn by its own provider. The grid span lookup lets
 * region items share a row while titles and cities fill it. The click setters store callbacks on
 * the provider fields, so they can be set at any time after construction.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.teltedor.domain.CityNode
import com.teltedor.domain.RegionNode
import com.teltedor.domain.TitleNode
import com.teltedor.ui.adpater.provider.CityProvider
import com.teltedor.ui.adpater.provider.RegionProvider
import com.teltedor.ui.adpater.provider.TitleProvider

/**
 * With spanCount 4, a region takes 1 of 4 cells so four regions sit in a row, while a title or
 * city takes all 4; the default of 1 gives every item a full row.
 */
class CityListAdapter(list: List<BaseNode>, spanCount: Int = 1) : BaseNodeAdapter(list.toMutableList()) {


    private val cityProvider: CityProvider = CityProvider()
    private val titleProvider: TitleProvider = TitleProvider()
    private val regionProvider: RegionProvider = RegionProvider()

    init {
        // Region items take a single cell, every other type spans the full row
        setGridSpanSizeLookup { _, viewType, _ ->
            if (viewType != TYPE_REGION) spanCount else 1
        }
        // Titles and cities are registered as full-span providers, matching the span lookup above;
        // regions use a normal provider.
        addFullSpanNodeProvider(titleProvider)
        addFullSpanNodeProvider(cityProvider)
        addNodeProvider(regionProvider)
    }

    /**
     * Any node that is not a CityNode, TitleNode or RegionNode gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is CityNode -> TYPE_CITY
            is TitleNode -> TYPE_TITLE
            is RegionNode -> TYPE_REGION
            else -> -1
        }
    }


    fun setOnTitleClickListener(action: (TitleNode, Int) -> Unit) {
        titleProvider.clickAction = action
    }

    fun setOnCityClickListener(action: (CityNode, Int) -> Unit) {
        cityProvider.clickAction = action
    }

    fun setOnRegionClickListener(action: (RegionNode, Int) -> Unit) {
        regionProvider.clickAction = action
    }


    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CITY = 1
        const val TYPE_REGION = 2

        const val EXPAND_COLLAPSE_PAYLOAD = 99
    }


}
