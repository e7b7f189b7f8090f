package com.teltedor.livedata

import androidx.lifecycle.MutableLiveData
import com.teltedor.domain.PoiInfo
import com.quabenix.common.model.Remark

/**正在预下单的订单属性*/
object PreOrder {
    /**起点*/
    val startPoi: MutableLiveData<PoiInfo> by lazy { MutableLiveData<PoiInfo>() }

    /**终点*/
    val endPoi: MutableLiveData<PoiInfo> by lazy { MutableLiveData<PoiInfo>() }

    /**选中的数量*/
    val selectedNum: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**订单备注*/
    val remarks: MutableLiveData<List<Remark>> by lazy { MutableLiveData<List<Remark>>() }

    /**什么时候要 */
    val goTime: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
}
