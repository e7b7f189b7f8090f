/*
 * Bottom sheet for changing an order's destination. newInstance packs the order id, car type and
 * start and end PoiInfo into arguments, and initContentView copies them into fields and makes the
 * destination label open AddressActivity for a result. A picked address replaces endPoi, updates
 * the label and requests an intercity price estimate for the new route. Confirm sends the order id
 * with the destination title and coordinates to TravelViewModel and dismisses once that LiveData
 * emits.
 */
package com.teltedor.ui.dialog

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.teltedor.R
import com.teltedor.domain.PoiInfo
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.viewmodel.TravelViewModel
import com.quabenix.common.model.request.ModifyItineraryOptions
import com.quabenix.common.model.request.OrderParams
import com.quabenix.map.string
import kotlinx.android.synthetic.main.dialog_modify_itinerary.view.*
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick

class ModifyItineraryDialog : BaseBottomDialogFragment() {
    companion object {
        fun newInstance(
            orderId: Int,
            carType: Int,
            startInfo: PoiInfo,
            endInfo: PoiInfo
        ): ModifyItineraryDialog {
            return ModifyItineraryDialog().apply {
                arguments = bundleOf(
                    "startPoiInfo" to startInfo,
                    "endPoiInfo" to endInfo,
                    "orderId" to orderId,
                    "carType" to carType
                )
            }
        }
    }

    private var orderId: Int? = null
    private var carType: Int? = null
    private var startPoi: PoiInfo? = null
    private var endPoi: PoiInfo? = null
    /**
     * Lazy so getString runs only after the fragment has a context.
     */
    override val title: String by lazy { getString(R.string.modify_itinerary) }
    override var isShowConfirmButton: Boolean = true

    /**
     * Scoped to the host activity, so this dialog shares the TravelViewModel instance with its
     * other fragments.
     */
    private val viewModel by activityViewModels<TravelViewModel>()
    override fun bindContentView(): Int = R.layout.dialog_modify_itinerary

    override fun initContentView(view: View) {
        // Bundle.getInt yields 0 for a missing key, so these stay null only when arguments itself
        // is null.
        orderId = arguments?.getInt("orderId")
        carType = arguments?.getInt("carType")
        startPoi = arguments?.getParcelable("startPoiInfo")
        endPoi = arguments?.getParcelable("endPoiInfo")
        requireView().tv_modified_add.text = endPoi?.title
        requireView().tv_modified_add.onClick {
            startActivityForResult(
                requireActivity().intentFor<AddressActivity>("type_address" to AddressActivity.TYPE_SELECT_END, "poi" to endPoi),
                0
            )
        }
    }

    /**
     * If no new address was picked, the destination passed in newInstance is sent. The !! calls
     * throw when the arguments lacked an id or end point.
     */
    override fun onConfirmButtonClick() {
        val params = ModifyItineraryOptions(
            orderId = orderId!!,
            endLocation = endPoi!!.title!!,
            updateEndPoint = endPoi!!.latLonPoint.string(),
        )
        // Dismisses on any emitted value, whatever the result holds.
        viewModel.modifyItinerary(params).observe(viewLifecycleOwner, { dismiss() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the address picker started from the destination field
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // Throws if the result intent carries no "result_poi_info".
            endPoi = data?.getParcelableExtra<PoiInfo>("result_poi_info")!!
            requireView().tv_modified_add.text = endPoi?.title

            // The estimate keeps the original start point and uses the newly picked end point.
            val requestParams = OrderParams(
                carType!!,
                0,
                startPoi!!.title!!,
                startPoi!!.latLonPoint.string(),
                endPoi!!.title!!,
                endPoi!!.latLonPoint.string(),
                startPoi!!.cityCode,
                endPoi!!.cityCode,
                startPoi!!.adCode,
                endPoi!!.adCode
            )
            viewModel.queryIntercityPrice(requestParams).observe(
                viewLifecycleOwner, {
                    val priceFormat = requireContext().getString(R.string.estimate_amount)
                    // orderPrice is divided by 100, so 2550 shows as 25.5 inside the
                    // estimate_amount text, which is then rendered as HTML.
                    requireView().tv_modified_price.text =
                        Html.fromHtml(priceFormat.format(it!!.orderPrice / 100.0f))
                }
            )
        }
    }
}
