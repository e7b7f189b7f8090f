package com.teltedor.ext

import androidx.lifecycle.MutableLiveData
import com.teltedor.common.network.state.ResultState

/**
 * An empty holder for the result of a request.
 */
fun <T> resultData(): MutableLiveData<ResultState<T>> = MutableLiveData()
