// Stand-in for DiscreteScrollView (not served): a horizontal RecyclerView that snaps one item to
// the centre, reports the centred item and lets a transformer restyle items by their distance.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val snapHelper = LinearSnapHelper()
    private val listeners = mutableListOf<(ViewHolder?, Int) -> Unit>()
    private var transformer: DiscreteScrollItemTransformer? = null
    private var position = NO_POSITION

    /** The centred item's adapter position, NO_POSITION (-1) while the adapter is empty. */
    val currentItem: Int
        get() = if ((adapter?.itemCount ?: 0) == 0) NO_POSITION else position.coerceIn(0, adapter!!.itemCount - 1)

    private val dataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            post { changeTo(currentItem) }
        }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A LinearSnapHelper lets one fling carry past several items before it snaps. The library
        // moves one item per fling unless slide-on-fling is turned on.
        snapHelper.attachToRecyclerView(this)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        position = NO_POSITION
        dataObserver.onChanged()
    }

    fun setItemTransformer(transformer: DiscreteScrollItemTransformer) {
        this.transformer = transformer
        applyTransform()
    }

    fun addOnItemChangedListener(listener: (ViewHolder?, Int) -> Unit) {
        listeners += listener
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        post { changeTo(position) }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        applyTransform()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            snapHelper.findSnapView(layoutManager)?.let { changeTo(getChildAdapterPosition(it)) }
        }
    }

    private fun changeTo(newPosition: Int) {
        position = newPosition
        applyTransform()
        val current = currentItem
        val holder = if (current >= 0) findViewHolderForAdapterPosition(current) else null
        listeners.forEach { it(holder, current) }
    }

    /** Each child gets its distance from the centre in item widths: 0 centred, -1/1 beside it. */
    private fun applyTransform() {
        val t = transformer ?: return
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            val size = child.width.takeIf { it > 0 } ?: continue
            // Items more than one width from the centre get values beyond ±1 here, whereas the
            // library clamps this value to the range -1 to 1.
            t.transformItem(child, ((child.left + child.right) / 2f - centre) / size)
        }
    }
}
