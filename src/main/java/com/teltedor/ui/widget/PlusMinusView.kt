/*
 * The minus and plus buttons change the count, show it followed by the unit, and report it to the
 * listener. setNum shows a value without reporting it.
 */
package com.teltedor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.teltedor.databinding.ViewPlusMinusBinding

/**
 * A count of at least 1 with its unit, changed by the minus and plus buttons.
 */
class PlusMinusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = ViewPlusMinusBinding.inflate(LayoutInflater.from(context), this, true)
    private var num = 1
    private var unit = ""
    private var onNumChanged: (Int) -> Unit = {}

    init {
        // Minus stops at 1; setNum does not clamp, so a smaller value can only come from code.
        binding.btnMinus.setOnClickListener { if (num > 1) change(num - 1) }
        binding.btnPlus.setOnClickListener { change(num + 1) }
    }

    private fun change(value: Int) {
        setNum(value)
        onNumChanged(value)
    }

    fun setNum(value: Int) {
        num = value
        binding.tvNum.text = "$num$unit"
    }

    /**
     * Redraws the current count with the new unit.
     */
    fun setUnit(value: String) {
        unit = value
        setNum(num)
    }

    fun setOnNumChangedListener(listener: (Int) -> Unit) {
        onNumChanged = listener
    }
}
