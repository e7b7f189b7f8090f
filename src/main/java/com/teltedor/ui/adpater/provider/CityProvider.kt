/*
 * Shows city rows in a grouped node list: the name, plus an arrow that is hidden when the city has
 * no children and is turned 90 degrees while the city is expanded. A tap runs
 * expandAndCollapseOther, which opens the city through the adapter, closes the one opened before,
 * and keeps lastExpandedPosition pointing at the open row as rows shift. Expand and collapse pass
 * EXPAND_COLLAPSE_PAYLOAD, so the changed rows come back through the payload overload of convert,
 * which animates the arrow. clickAction runs only after the list has changed.
 */
package com.teltedor.ui.adpater.provider

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.CityNode
import com.teltedor.ui.adpater.CityListAdapter

class CityProvider : BaseNodeProvider() {
    /**
     * Adapter position of the city this provider last opened, or -1 when none is tracked.
     */
    private var lastExpandedPosition = -1
    /**
     * Receives the position of the tapped row as it was before any rows were inserted or removed.
     */
    var clickAction: ((CityNode, Int) -> Unit)? = null

    override val itemViewType: Int
        get() = CityListAdapter.TYPE_CITY

    override val layoutId: Int
        get() = R.layout.item_city_info

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as CityNode
        helper.setText(R.id.tv_region_name, item.cityName)
        // The arrow is hidden when childNode is null or empty.
        helper.setGone(R.id.iv_arrow, item.childNode.isNullOrEmpty())
        // A full bind sets the arrow angle with no animation, so a recycled view shows the state
        // of its new item at once.
        setArrowSpin(helper, item, false)
    }

    /**
     * payload加载
     */
    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode,
        payloads: List<Any>
    ) {
        // Any payload other than the Int EXPAND_COLLAPSE_PAYLOAD is ignored, and the name text is
        // not rebound here.
        for (payload in payloads) {
            //99为旋转箭头的payload
            if (payload is Int && payload == CityListAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                setArrowSpin(helper, item, true)
            }
        }
    }

    /**
     * 是否需要动画
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        data as CityNode
        val imageView = helper.getView<ImageView>(R.id.iv_arrow)
        // Expanded means 90 degrees and collapsed means 0; the animated path reaches the same
        // angle over 350 ms with a decelerating curve.
        if (data.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                    .setDuration(350)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(90.0f)
                    .start()
            } else {
                imageView.rotation = 90.0f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                    .setDuration(350)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                imageView.rotation = 0f
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        expandAndCollapseOther(position, true, true, CityListAdapter.EXPAND_COLLAPSE_PAYLOAD, CityListAdapter.EXPAND_COLLAPSE_PAYLOAD)
        clickAction?.invoke(data as CityNode, position)
    }

    /**
     * 扩展并且将其他节点折叠
     *
     * @param position        目标节点的位置
     * @param isExpandPayload 展开节点的Payload
     * @param isCollapsePayload 折叠节点的Payload
     */
    private fun expandAndCollapseOther(
        position: Int,
        isAnimate: Boolean = true,
        shouldNotify: Boolean = true,
        isExpandPayload: Any? = null,
        isCollapsePayload: Any? = null
    ) {
        // Without an attached adapter, the tap changes nothing.
        val adapter = getAdapter() ?: return
        var pos = position
        //展开的Item数量
        val expandCount = adapter.expand(pos, isAnimate, shouldNotify, isExpandPayload)
        // expand returns 0 when it inserted nothing, such as when the node is already open, so the
        // click collapses it instead. A city without children leaves the open one tracked.
        if (expandCount == 0) {
            //折叠
            adapter.collapse(pos, isAnimate, shouldNotify, isCollapsePayload)
            // Tracking is cleared only when the row that closed is the tracked one.
            if (pos == lastExpandedPosition) lastExpandedPosition = -1
        } else {
            if (lastExpandedPosition != -1) {
                // Example: the open city at 5 and a tap at 2 that inserts 3 children push the old
                // city to 8, so it is collapsed at 5 + 3. Example: the open city at 2 with 4
                // children and a tap at 9 leave the tapped city at 9 - 4 = 5 once those children
                // are removed.
                if (pos < lastExpandedPosition) {
                    //目标节点在上次展开节点上方
                    adapter.collapse(
                        lastExpandedPosition + expandCount,
                        isAnimate,
                        shouldNotify,
                        isCollapsePayload
                    )
                } else if (pos > lastExpandedPosition) {
                    //目标节点在上次展开节点下方
                    pos -= adapter
                        .collapse(lastExpandedPosition, isAnimate, shouldNotify, isCollapsePayload)
                } else {
                    // The tracked row itself has just expanded, so tracking is reset instead of
                    // being kept.
                    pos = -1
                }
            }
            // The value is stored after the shift, so it matches the row's current index.
            lastExpandedPosition = pos
        }
    }

}
