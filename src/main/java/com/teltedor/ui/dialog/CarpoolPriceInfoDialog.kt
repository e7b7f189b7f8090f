/*
 * Read-only bottom dialog that breaks a carpool fare, in cents, into base, mileage and seat fees,
 * a total and a deposit. newInstance packs the price model and three integers into the arguments;
 * initContentView unpacks them and fills the text views. The confirm button is hidden and its
 * handler is empty.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.teltedor.R
import com.quabenix.common.model.PriceModel
import kotlin.math.floor

class CarpoolPriceInfoDialog : BaseBottomDialogFragment() {
    override var isShowConfirmButton: Boolean = false
    override val title: String = "费用明细"

    companion object {
        fun newInstance(model: PriceModel, seatPrice: Int, carSeatsNum: Int, peopleNum: Int) =
            CarpoolPriceInfoDialog().apply {
                arguments = bundleOf("price" to model, "seatPrice" to seatPrice, "carSeatsNum" to carSeatsNum, "peopleNum" to peopleNum)
            }
    }


    override fun initContentView(view: View) {
        val model = arguments?.getParcelable<PriceModel>("price")!!
        val seatPrice = arguments?.getInt("seatPrice")!!
        val carSeatsNum = arguments?.getInt("carSeatsNum")!!
        val peopleNum = arguments?.getInt("peopleNum")!!


        // Base price is split over carSeatsNum - 1 seats, times the riders, then floored:
        // basePrice 9000, carSeatsNum 4, peopleNum 2 gives 9000 / 3 * 2 = 6000, shown as 60.00元.
        val baseFee = floor(model.basePrice * 1.0f / (carSeatsNum - 1) * peopleNum)

        requireView().findViewById<TextView>(R.id.tv_base_fee).text = "%.2f元".format(baseFee / 100)
        requireView().findViewById<TextView>(R.id.tv_mileage_fee).text = "%.2f元".format(model.beyondFee / 100.0f)
        requireView().findViewById<TextView>(R.id.tv_seat_fee).text = "%.2f元".format(seatPrice.toFloat() / 100.0f)
        requireView().findViewById<TextView>(R.id.tv_final_fee).text = "%.2f元".format((model.beyondFee + baseFee + seatPrice) / 100.0f)
        // Deposit is 10% of base plus mileage fee, plus the full seat fee, floored: beyondFee 500,
        // baseFee 6000, seatPrice 300 gives 650 + 300 = 950, shown as 9.50元.
        requireView().findViewById<TextView>(R.id.tv_deposit).text = "%.2f元".format(floor((model.beyondFee + baseFee) * 0.1f + seatPrice) / 100)
    }

    override fun onConfirmButtonClick() {
    }

    override fun bindContentView() = R.layout.dialog_carpool_price
}
