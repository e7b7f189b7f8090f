/*
 * Builds either a date-only picker or a day/hour/minute picker in code, then hands the chosen
 * Calendar to the builder's onPick and dismisses. Builder collects the settings, and its show
 * creates the fragment, stores itself in it and shows it. onCreateView then reads every setting
 * from that builder, so show must have run first. In type 3 the platform DatePicker is bounded by
 * start and end. Otherwise three NumberPickers index into the days list, an hour range and a
 * minute grid, and the confirm button rebuilds a Calendar from their positions.
 */
package com.teltedor.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar

/**
 * Picks a day and a time (type 3: a date only) between the start and end dates; the time of day
 * stays within the start and end times, on a grid of minutesInterval minutes.
 */
class TimePickerDialog : DialogFragment() {
    private lateinit var builder: Builder
    /**
     * Filled once in onCreateView with one Calendar copy per day from start to end; the day
     * picker's value is an index into it.
     */
    private val days = mutableListOf<Calendar>()

    /**
     * Setters return the builder, so calls chain and end with show.
     */
    class Builder {
        internal var title = ""
        internal var hint: String? = null
        internal var selected: Calendar? = null
        internal var start: Calendar? = null
        internal var end: Calendar? = null
        internal var startTime: Calendar? = null
        internal var endTime: Calendar? = null
        // Only 3 is treated specially and gives the date-only picker; any other value gives the
        // day, hour and minute pickers.
        internal var type = 0
        // Minutes between grid steps; setMinutesInterval keeps it at least 1.
        internal var interval = 1
        internal var okText = ""
        internal var onPick: (Calendar) -> Unit = {}

        fun setTitle(title: String) = apply { this.title = title }
        fun setHint(hint: String) = apply { this.hint = hint }
        fun setSelectedDate(date: Calendar) = apply { selected = date }
        fun setStartDate(date: Calendar) = apply { start = date }
        fun setEndDate(date: Calendar) = apply { end = date }
        fun setStartTime(time: Calendar) = apply { startTime = time }
        fun setEndTime(time: Calendar) = apply { endTime = time }
        fun setType(type: Int) = apply { this.type = type }
        fun setMinutesInterval(interval: Int) = apply { this.interval = interval.coerceAtLeast(1) }
        fun setPositiveButton(text: String, onPick: (Calendar) -> Unit) = apply {
            okText = text
            this.onPick = onPick
        }

        fun show(manager: FragmentManager): TimePickerDialog =
            TimePickerDialog().also {
                it.builder = this
                it.show(manager, null)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        root.addView(TextView(context).apply { text = builder.title; textSize = 18f })
        builder.hint?.let { hint -> root.addView(TextView(context).apply { text = hint }) }
        val confirm = Button(context).apply { text = builder.okText }
        if (builder.type == 3) {
            val picker = DatePicker(context)
            builder.start?.let { picker.minDate = it.timeInMillis }
            builder.end?.let { picker.maxDate = it.timeInMillis }
            // The month is the zero-based Calendar field, which is what DatePicker.updateDate
            // takes.
            builder.selected?.let { picker.updateDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)) }
            root.addView(picker)
            confirm.setOnClickListener {
                // The result is the picked date with hour, minute and second set to zero in the
                // current time zone.
                pick(Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth, 0, 0, 0) })
            }
        } else {
            val start = builder.start ?: Calendar.getInstance()
            // With no end, the range is start plus two days, so three days are listed.
            val end = builder.end ?: (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 2) }
            val day = (start.clone() as Calendar)
            // The sameDay check keeps the end's own day even when the copy, which carries start's
            // time of day, is later than end. For example, start at 10:00 on the 1st and end at
            // 09:00 on the 3rd list the 1st, 2nd and 3rd.
            while (!day.after(end) || sameDay(day, end)) {
                days.add(day.clone() as Calendar)
                day.add(Calendar.DAY_OF_YEAR, 1)
                // The check runs after adding, so at most 367 days are listed.
                if (days.size > 366) break
            }
            // Only the hours of startTime and endTime are used, and their minutes do not limit the
            // grid. For example, 8:30 to 20:00 gives hours 8 to 20.
            val firstHour = builder.startTime?.get(Calendar.HOUR_OF_DAY) ?: 0
            val lastHour = builder.endTime?.get(Calendar.HOUR_OF_DAY) ?: 23
            // Labels are the two-digit month and day of each listed Calendar; %<td reuses the same
            // argument.
            val dayPicker = picker(days.map { "%tm月%<td日".format(it) })
            val hourPicker = picker((firstHour..lastHour).map { "%02d点".format(it) })
            // For example, an interval of 15 gives 0, 15, 30 and 45, and an interval of 60 or more
            // gives only 0.
            val minutes = (0 until 60 step builder.interval).toList()
            val minutePicker = picker(minutes.map { "%02d分".format(it) })
            root.addView(LinearLayout(context).apply {
                addView(dayPicker)
                addView(hourPicker)
                addView(minutePicker)
            })
            confirm.setOnClickListener {
                // Picker values are indices: hour index 2 with firstHour 8 is 10 o'clock, and
                // minute index 3 on a 15-minute grid is 45.
                val chosen = (days[dayPicker.value].clone() as Calendar).apply {
                    set(Calendar.HOUR_OF_DAY, firstHour + hourPicker.value)
                    set(Calendar.MINUTE, minutes[minutePicker.value])
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // A time before the start or after the end is moved to that bound.
                pick(when {
                    // The bound itself is passed on and is not rounded to the grid. With start at
                    // 8:47 on the first day, choosing 8:30 that day yields 8:47.
                    chosen.before(start) -> start
                    chosen.after(end) -> end
                    else -> chosen
                })
            }
        }
        root.addView(confirm)
        return root
    }

    /**
     * Every confirm path ends here; the callback runs before the dialog is dismissed.
     */
    private fun pick(date: Calendar) {
        builder.onPick(date)
        dismiss()
    }

    /**
     * Values are positions in labels, and an empty list still gives a max of 0. The wheel does not
     * wrap, so the first and last labels are its ends.
     */
    private fun picker(labels: List<String>) = NumberPicker(requireContext()).apply {
        minValue = 0
        maxValue = (labels.size - 1).coerceAtLeast(0)
        displayedValues = labels.toTypedArray()
        wrapSelectorWheel = false
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
