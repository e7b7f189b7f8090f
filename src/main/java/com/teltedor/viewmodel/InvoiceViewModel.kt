package com.teltedor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teltedor.NetworkService
import com.teltedor.base.ApiResponse
import com.teltedor.domain.InvoiceParams
import com.teltedor.ext.httpLiveData
import com.teltedor.ext.launch
import com.quabenix.common.model.OrderInfo

/**
 * The invoice screens' shared state: the trips that can be invoiced, the invoices asked for
 * and the trips of one invoice.
 */
class InvoiceViewModel : ViewModel() {
    val invoiceOrderData = MutableLiveData<List<OrderInfo>>()
    val invoiceHistoryData = MutableLiveData<List<InvoiceParams>>()
    val invoiceTripData = MutableLiveData<List<OrderInfo>>()

    fun queryInvoiceOrders() = invoiceOrderData.load { NetworkService.api.queryInvoiceOrders() }

    fun queryInvoiceHistory() = invoiceHistoryData.load { NetworkService.api.queryInvoiceHistory() }

    fun queryInvoiceTrip(id: Int) = invoiceTripData.load { NetworkService.api.queryInvoiceTrip(id) }

    /** Asks for an invoice of the given trips; failures go to onError with the server's message. */
    fun requestInvoice(params: InvoiceParams, onError: (code: Int, msg: String?) -> Unit): LiveData<Any> =
        httpLiveData({ NetworkService.api.requestInvoice(params) }, onError)

    private fun <T> MutableLiveData<T>.load(block: suspend () -> ApiResponse<T>) = launch {
        runCatching { block() }.getOrNull()?.takeIf { it.isSuccess() }?.let { value = it.data }
    }
}
