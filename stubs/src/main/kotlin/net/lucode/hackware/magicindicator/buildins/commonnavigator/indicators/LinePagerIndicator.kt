// Stand-in for MagicIndicator's LinePagerIndicator (not served): a line under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private var positions: List<Rect> = emptyList()
    private var selected = 0

    var lineHeight: Float = 3 * resources.displayMetrics.density

    var lineColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    override fun onPositionDataProvide(positions: List<Rect>) {
        this.positions = positions
        invalidate()
    }

    /**
     * Moves the line at once on selection, where the library's indicator moves its line as the
     * pager scrolls.
     */
    override fun onPageSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = positions.getOrNull(selected) ?: return
        canvas.drawRect(r.left.toFloat(), height - lineHeight, r.right.toFloat(), height.toFloat(), paint)
    }
}
