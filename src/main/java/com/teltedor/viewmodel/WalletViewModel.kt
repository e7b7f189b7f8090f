package com.teltedor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.common.base.viewmodel.request
import com.teltedor.common.network.state.ResultState
import com.teltedor.ext.httpLiveData
import com.teltedor.ext.resultData
import com.teltedor.model.CouponListInfo
import com.teltedor.network.APP_SERVICE
import com.teltedor.NetworkService

class WalletViewModel : BaseViewModel() {
    val getUserCoupons: MutableLiveData<ResultState<List<CouponListInfo>>> by lazy { resultData() }

    /**
     * This shares its name with the property above. A call with parentheses selects this function,
     * which fills that property.
     */
    fun getUserCoupons(showType: String? = null) {
        request(
            block = { APP_SERVICE.getUserCoupons(showType) },
            resultState = getUserCoupons
        )
    }

    /** The coupons of the wallet. */
    fun queryMyCoupons() = NetworkService.api.queryMyCoupons()

    /** The logged-in user as user/info has it now: the wallet's balance. */
    fun queryUserInfo() = httpLiveData { NetworkService.api.userInfo() }

    /** The money records of the wallet, asked for when FundFragment first observes them. */
    val fundRecordList by lazy { NetworkService.api.queryFundRecords() }
}
