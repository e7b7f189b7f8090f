package com.teltedor.common.base.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltedor.base.ApiResponse
import com.teltedor.common.network.state.ResultState
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel()

/**
 * Runs the call and posts Loading, then Success with the data when the response code is 0, or
 * Error with the code and message (-1 when the call itself failed).
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    resultState: MutableLiveData<ResultState<T>>
) {
    resultState.value = ResultState.Loading
    request(block, { resultState.value = ResultState.Success(it) }, { code, msg ->
        resultState.value = ResultState.Error(code, msg)
    })
}

fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse<T>,
    success: (T) -> Unit,
    error: (code: Int, msg: String) -> Unit = { _, _ -> }
) {
    viewModelScope.launch {
        val response = try {
            block()
        } catch (e: Exception) {
            error(-1, e.message ?: e.toString())
            return@launch
        }
        if (response.isSuccess()) success(response.data) else error(response.code, response.msg ?: "")
    }
}

fun <T> Activity.parseState(state: ResultState<T>, onSuccess: (T) -> Unit) =
    parseState(state, onSuccess, null)

/**
 * Hands a finished request to onSuccess or, with the server's message, to onError.
 */
fun <T> Activity.parseState(state: ResultState<T>, onSuccess: (T) -> Unit, onError: ((String) -> Unit)?) {
    when (state) {
        is ResultState.Success -> onSuccess(state.data)
        is ResultState.Error -> onError?.invoke(state.errorMsg)
        ResultState.Loading -> {}
    }
}
