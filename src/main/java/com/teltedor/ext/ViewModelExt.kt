package com.teltedor.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltedor.base.ApiResponse
import com.teltedor.common.network.state.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * An empty holder for the result of a request.
 */
fun <T> resultData(): MutableLiveData<ResultState<T>> = MutableLiveData()

/**
 * Runs the call in the ViewModel's scope; the LiveData gets the data when the response code is 0.
 * Otherwise onError gets the code and message (-1 and the exception's message when the call
 * itself failed), and the LiveData gets nothing.
 */
fun <T> ViewModel.httpLiveData(
    block: suspend () -> ApiResponse<T>,
    onError: (code: Int, msg: String?) -> Unit
): LiveData<T> {
    val data = MutableLiveData<T>()
    viewModelScope.launch {
        val response = try {
            block()
        } catch (e: Exception) {
            onError(-1, e.message)
            return@launch
        }
        if (response.isSuccess) data.value = response.data else onError(response.code, response.msg)
    }
    return data
}

fun <T> ViewModel.httpLiveData(block: suspend () -> ApiResponse<T>): LiveData<T> =
    httpLiveData(block) { _, _ -> }

fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

/**
 * Changes the current value in place and hands it to the observers again.
 */
fun <T> MutableLiveData<T>.updateValue(block: (T) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val current = value as T
    block(current)
    value = current
}

fun <T> ViewModel.updateValue(liveData: MutableLiveData<T>, block: T.() -> Unit) =
    liveData.updateValue { it.block() }
