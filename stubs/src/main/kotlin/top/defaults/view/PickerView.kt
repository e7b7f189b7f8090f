// Stand-in for PickerView (not served): a wheel of item texts built on the platform NumberPicker.
package top.defaults.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

class PickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    interface PickerItem {
        fun getText(): String
    }

    interface OnItemSelectedListener<T : PickerItem> {
        fun onItemSelected(item: T?)
    }

    private var items: List<PickerItem> = emptyList()

    /** Whether scrolling past the last item wraps to the first. */
    var isCyclic: Boolean = true
        @JvmName("setCyclicValue") set(value) {
            field = value
            wrapSelectorWheel = value
        }

    fun setCyclic(cyclic: Boolean) {
        isCyclic = cyclic
    }

    val selectedItemPosition: Int
        get() = value

    fun <T : PickerItem> setItems(items: List<T>?, listener: OnItemSelectedListener<T>?) {
        val list = items.orEmpty()
        this.items = list
        displayedValues = null
        minValue = 0
        maxValue = maxOf(list.size - 1, 0)
        displayedValues = if (list.isEmpty()) null else list.map { it.getText() }.toTypedArray()
        value = 0
        wrapSelectorWheel = isCyclic
        setOnValueChangedListener(if (listener == null) null else OnValueChangeListener { _, _, newVal ->
            listener.onItemSelected(list.getOrNull(newVal))
        })
    }

    /** The item under the selector; throws when there are no items. */
    fun <T : PickerItem> getSelectedItem(cls: Class<T>): T = cls.cast(items[value])!!
}
