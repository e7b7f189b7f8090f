/*
 * Loads the cancel reasons as soon as its content is set up and lets the user pick one in
 * CancelReasonsAdapter. On confirm it posts the picked reason with the order id. isHitch, kept in
 * the arguments, picks both the reason type and the cancel endpoint, and the result goes to the
 * action set with setOnCancelOrder.
 */
package com.teltedor.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltedor.NetworkService
import com.teltedor.R
import com.teltedor.ui.adpater.CancelReasonsAdapter
import com.quabenix.common.model.request.ReasonReq
import com.quabenix.common.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cancels an order with one of the server's reasons; hitch orders go to the intercity endpoint.
 */
class CancelOrderDialog : BaseBottomDialogFragment() {

    companion object {
        fun newInstance(orderId: Int, isHitch: Boolean = false) = CancelOrderDialog().apply {
            arguments = bundleOf("orderId" to orderId, "isHitch" to isHitch)
        }
    }

    override val title = "取消订单"
    override var isShowConfirmButton: Boolean = true
    /**
     * Read from the arguments on first use; a missing key gives 0.
     */
    private val orderId by lazy { requireArguments().getInt("orderId") }
    private val isHitch by lazy { requireArguments().getBoolean("isHitch") }
    private val reasonsAdapter = CancelReasonsAdapter()
    private var onCancelOrder: (Boolean) -> Unit = {}

    /**
     * Called with true once the order is cancelled, with false when the server refuses.
     */
    fun setOnCancelOrder(action: (Boolean) -> Unit) {
        onCancelOrder = action
    }

    override fun bindContentView() = R.layout.dialog_cancel_order

    override fun initContentView(view: View) {
        view.findViewById<RecyclerView>(R.id.rv_reasons).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reasonsAdapter
        }
        queryReasons()
    }

    private fun queryReasons() = lifecycleScope.launch {
        val resp = withContext(Dispatchers.IO) {
            // Reason type 2 is asked for hitch orders, 1 for all others.
            NetworkService.api.queryAllCancelReasons(if (isHitch) "2" else "1")
        }
        // On a refusal the server's message, if any, is shown and the list stays empty.
        if (resp.code != 0) {
            resp.msg?.let { toast(it) }
            return@launch
        }
        reasonsAdapter.setList(resp.data)
    }

    override fun onConfirmButtonClick() {
        lifecycleScope.launch {
            // With no reason checked, the request carries a null reason.
            val req = ReasonReq(reasonsAdapter.checkedReason?.info, orderId)
            val resp = withContext(Dispatchers.IO) {
                if (isHitch) NetworkService.api.cancelIntercityOrder(req) else NetworkService.api.cancelOrder(req)
            }
            if (resp.code != 0) {
                resp.msg?.let { toast(it) }
                // The dialog stays open after a refusal; only success dismisses it.
                onCancelOrder(false)
                return@launch
            }
            onCancelOrder(true)
            dismiss()
        }
    }
}
