/*
 * A compound form for ordering an express ride that inflates its layout into itself and keeps the
 * user's choices in a shared ExpressOptions object. The time and passenger fields open dialogs and
 * write each pick both to the visible text and to options. The host supplies the from, to and call
 * actions as lambdas, pushes car prices through updateCars and switches between position input and
 * options with showMode. The selected car id is copied into options only when call is pressed,
 * just before the host's action runs.
 */
package com.teltedor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltedor.R
import com.teltedor.databinding.CreatorExpressBinding
import com.teltedor.domain.ExpressOptions
import com.teltedor.ext.onClickWithAuth
import com.teltedor.ui.adapter.CarTypesAdapter
import com.teltedor.ui.dialog.PassengerSelector
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.util.setOnClickListenerWithDelay
import com.quabenix.common.dateAfterTimeWithInterval
import com.quabenix.common.formatPopular
import com.quabenix.common.model.ExpressPriceModel
import java.util.Calendar

class ExpressCreator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: CreatorExpressBinding
    private lateinit var carAdapter: CarTypesAdapter
    /**
     * Changed by the dialogs and the call button, and replaceable by the host; the same instance
     * is handed to the call action.
     */
    var options: ExpressOptions = ExpressOptions()
    /**
     * Read from the adapter on each access; null means no car is selected, which the call button
     * turns into -1.
     */
    val currentCarItem get() = carAdapter.currentCarItem()

    init {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        binding = CreatorExpressBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this, true
        )

        (binding.rvCar.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        carAdapter = CarTypesAdapter()
        binding.rvCar.adapter = carAdapter
        carAdapter.setEmptyView(R.layout.view_status_closed)

        // Starts in position mode, so the options and the call button stay hidden until the host
        // passes a non-zero mode.
        showMode(0)

        binding.tvTime.setOnClickListenerWithDelay {
            val start = Calendar.getInstance().dateAfterTimeWithInterval(30, 10)
            val end = Calendar.getInstance()
            // End starts as a copy of start and then moves forward two days, so the pickable
            // window is always exactly two days long.
            end.time = start.time
            end.add(Calendar.DAY_OF_MONTH, 2)
            val title = context.getString(R.string.select_go_time)
            val okText = context.getString(android.R.string.ok)
            // Casting context to AppCompatActivity means this widget must sit directly in such an
            // activity's context, otherwise the click throws.
            TimePickerDialog.Builder()
                .setTitle(title)
                .setStartDate(start)
                .setEndDate(end)
                .setMinutesInterval(10)
                .setPositiveButton(okText) {
                    binding.tvTime.text = it.time.formatPopular(resources)
                    options.useTime = it.timeInMillis
                }
                .show((context as AppCompatActivity).supportFragmentManager)
        }

        binding.tvPassenger.setOnClickListenerWithDelay {
            val selector = PassengerSelector.newInstance(options.usePassenger)
            selector.onConfirmPassenger {
                options.usePassenger = it
                binding.tvPassenger.text = it.name
            }
            selector.show((context as AppCompatActivity).supportFragmentManager, null)
        }
    }

    fun updateCars(list: List<ExpressPriceModel>?) {
        carAdapter.updateCars(list)
    }

    // Mode 0 shows the position inputs; any other mode shows the options and the call button
    fun showMode(mode: Int) {
        if (mode == 0) {
            binding.groupOptions.isVisible = false
            binding.groupPosition.isVisible = true
            binding.btnCall.isVisible = false
        } else {
            binding.groupOptions.isVisible = true
            binding.groupPosition.isVisible = false
            binding.btnCall.isVisible = true
        }
    }

    /**
     * Setting a new action replaces the earlier listener rather than adding to it.
     */
    fun onFromButtonClick(action: (View) -> Unit) {
        binding.tvFrom.setOnClickListenerWithDelay {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            action.invoke(it)
        }
    }

    fun onToButtonClick(action: (View) -> Unit) {
        binding.tvTo.setOnClickListenerWithDelay {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            action.invoke(it)
        }
    }

    fun updateFromText(text: String?) {
        binding.tvFrom.text = text
    }

    fun updateToText(text: String?) {
        binding.tvTo.text = text
    }

    fun onCallButtonClick(action: (ExpressOptions) -> Unit) {
        binding.btnCall.onClickWithAuth {
            // Copied at click time so options always matches the car shown as selected.
            options.useCar = currentCarItem?.carTypeId ?: -1
            action.invoke(options)
        }
    }
}
