package com.teltedor.common.network.state

/**
 * The outcome of a request made with BaseViewModel.request.
 */
sealed class ResultState<out T> {
    object Loading : ResultState<Nothing>()

    data class Success<out T>(val data: T) : ResultState<T>()

    data class Error(val code: Int, val errorMsg: String) : ResultState<Nothing>()
}
