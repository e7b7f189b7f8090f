/*
 * Declares the HTTP endpoints the app calls on its backend and fixes the server root that every
 * relative path resolves against. Retrofit builds each request from the annotations, putting
 * arguments into the URL path, the query string, a header or a serialized JSON-style body. Most
 * methods are suspend functions that return the parsed ApiResponse directly inside a coroutine.
 * Others return a Call that the caller must execute or enqueue itself, or a LiveData that delivers
 * the response to observers. No method keeps state, so calls may happen in any order.
 */
package com.teltedor

import androidx.lifecycle.LiveData

import com.teltedor.base.ApiResponse
import com.teltedor.domain.CarpoolTip
import com.teltedor.domain.FundModel
import com.teltedor.domain.HitchOrderModel
import com.teltedor.domain.InvoiceParams
import com.teltedor.domain.JoinHitchOrderParams
import com.teltedor.domain.RealAuthParams
import com.teltedor.domain.SimpleOrderModel
import com.teltedor.domain.SubPositionModel
import com.teltedor.model.AdvertList
import com.teltedor.model.CouponListInfo
import com.teltedor.model.HeadImgInfo
import com.teltedor.model.InterCityCityInfo
import com.teltedor.model.IntercityCarInfo
import com.teltedor.model.IntercityRouteConfig
import com.teltedor.model.LoginInfo
import com.teltedor.model.OrderInfoWrap
import com.teltedor.model.SafeCenterInfo
import com.teltedor.model.domain.Remarks
import com.teltedor.model.params.IntercityGoodsCreateOrderParams
import com.teltedor.model.params.LoginParams
import com.teltedor.model.params.UpdateUserParams
import com.quabenix.common.model.ActivityModel
import com.quabenix.common.model.AppMenuModel
import com.quabenix.common.model.CancelReason
import com.quabenix.common.model.CarType
import com.quabenix.common.model.CarTypeModel
import com.quabenix.common.model.CharteredPriceModel
import com.quabenix.common.model.CommentModel
import com.quabenix.common.model.CouponsInfo
import com.quabenix.common.model.DriverPoint
import com.quabenix.common.model.EvaluateLabelModel
import com.quabenix.common.model.ExpressPriceModel
import com.quabenix.common.model.FeedbackParam
import com.quabenix.common.model.InviteModel
import com.quabenix.common.model.LocationParam
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.model.PasswordParams
import com.quabenix.common.model.PaypalPaymentModel
import com.quabenix.common.model.PriceModel
import com.quabenix.common.model.Remark
import com.quabenix.common.model.RouteCity
import com.quabenix.common.model.RouteParams
import com.quabenix.common.model.SeatModel
import com.quabenix.common.model.Token
import com.quabenix.common.model.Track
import com.quabenix.common.model.UseCouponModel
import com.quabenix.common.model.UserInfo
import com.quabenix.common.model.UserParam
import com.quabenix.common.model.UserValidateModel
import com.quabenix.common.model.WechatResult
import com.quabenix.common.model.request.CharteredOrderParam
import com.quabenix.common.model.request.CharteredPriceParam
import com.quabenix.common.model.request.JoinTravelParams
import com.quabenix.common.model.request.LoginParam
import com.quabenix.common.model.request.ModifyItineraryOptions
import com.quabenix.common.model.request.OrderParam
import com.quabenix.common.model.request.OrderParams
import com.quabenix.common.model.request.ReasonReq

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit creates the implementation at runtime from these declarations. LiveData return types
 * need a LiveData call adapter registered on the Retrofit instance, because Retrofit ships none.
 * Suspend and Call methods work without one.
 */
interface ApiService {

    /**
     * Holds only the server selection; it is initialized once, the first time BASE_URL is read.
     */
    companion object {
        /**
         * This is a compile-time constant; it picks the server only when the passenger.server
         * setting is absent.
         */
        private const val DEV = false
        /**
         * Both roots end in "/", which Retrofit requires of a base URL so that relative paths such
         * as "auth/login" are appended rather than replacing the last segment.
         */
        private const val API_OFFICIAL = "https://api.carhail.example/"
        /**
         * This root uses plain http and an explicit port, so it can only be reached if the app's
         * network configuration allows cleartext traffic to that host.
         */
        private const val API_TEST = "http://staging.carhail.example:8088/"

        val BASE_URL = System.getProperty("passenger.server") ?: (if (DEV) API_TEST else API_OFFICIAL)
    }

    /**
     * The phone number becomes a path segment, and Retrofit URL-encodes it, so characters such as
     * "+" are escaped rather than breaking the path.
     */
    @GET("auth/sendMsg/{phone}")
    suspend fun getVerifyCode(
        @Path("phone") phone: String,
        @Query("isChina") isChina: Int
    ): ApiResponse<Any>

    /**
     * Overloads the next validateCode. Two non-null Strings resolve to this one, which hits a
     * different endpoint and returns an Int instead of a Boolean.
     */
    @GET("auth/codeIsSuccess")
    suspend fun validateCode(
        @Query("phone") phone: String,
        @Query("verifyCode") code: String
    ): ApiResponse<Int>

    @GET("auth/validateCode")
    suspend fun validateCode(
        @Query("phone") phone: String?,
        @Query("sendType") sendType: Int?,
        @Query("code") code: String
    ): ApiResponse<Boolean>

    /**
     * A null sendType or phone drops that parameter from the query string instead of sending an
     * empty value.
     */
    @GET("auth/sendVerifyCode")
    suspend fun sendVerifyCode(
        @Query("sendType") sendType: Int?,
        @Query("phone") phone: String?
    ): ApiResponse<Any>

    /**
     * Returns an Int status for the phone; the meaning of its values is defined by the server.
     */
    @GET("auth/authUser")
    suspend fun authUser(@Query("phone") phone: String): ApiResponse<Int>

    /**
     * Kotlin fills in userType = 1 at the call site when it is omitted, so Retrofit always sends
     * userType.
     */
    @GET("auth/perLoginByPhone")
    suspend fun verifyUserInvalid(
        @Query("phone") phone: String,
        @Query("isChina") isChina: Int,
        @Query("userType") userType: Int = 1
    ): ApiResponse<UserValidateModel>

    //登录
    @POST("auth/login")
    suspend fun verifyUser(@Body body: LoginParam): ApiResponse<Token>

    /**
     * Register, login and password reset all post the same LoginParams body type to different
     * paths; the server decides which fields each one reads.
     */
    @POST("auth/userRegister")
    suspend fun userRegister(@Body body: LoginParams): ApiResponse<LoginInfo>

    @POST("auth/userLogin")
    suspend fun userLogin(@Body body: LoginParams): ApiResponse<LoginInfo>

    @POST("auth/userForgetPassword")
    suspend fun userForgetPassword(@Body body: LoginParams): ApiResponse<Boolean>

    /**
     * 刷新令牌，同步请求
     */
    @POST("auth/refreshAuth")
    fun refreshToken(@Header("refreshToken") refreshToken: String?): Call<ApiResponse<Token>>

    /**
     * 校验微信是否存在
     */
    @GET("auth/findWxUserInfo")
    suspend fun checkBindInfo(@Query("wxUnionId") unionid: String): ApiResponse<UserInfo>

    /**
     * Whatever the parameter is called, its value goes out in the accessToken header, so a caller
     * can query the profile with a token it holds in hand.
     */
    @GET("user/info")
    suspend fun searchUserInfo(@Header("accessToken") refreshToken: String): ApiResponse<UserInfo>

    /**
     * The same endpoint as searchUserInfo, with the cached token the header interceptor adds.
     */
    @GET("user/info")
    suspend fun userInfo(): ApiResponse<UserInfo>

    /**
     * Overloaded by a later queryServiceTel(Int), which reads a per-order number from
     * route/getRouteTel instead.
     */
    @GET("common/custTel")
    suspend fun queryServiceTel(): ApiResponse<String>

    @GET("/appMenu/appMenuByCounty")
    suspend fun appMenu(@Query("county") county: String?): ApiResponse<List<AppMenuModel>>

    /**
     * A null cityCode omits the parameter, so the server receives the request without a city
     * filter.
     */
    @GET("advert/advertList")
    suspend fun getadvertList(@Query("cityCode") cityCode: String?): ApiResponse<List<AdvertList>>

    /**
     * Posts UserParam, while the next two endpoints post UpdateUserParams. Callers must pick the
     * endpoint that matches the body type they hold.
     */
    @POST("user/update")
    suspend fun saveUserInfo(@Body param: UserParam): ApiResponse<Any>

    @POST("user/updateUserInfo")
    suspend fun updateUserInfo(@Body body: UpdateUserParams): ApiResponse<Any>

    @POST("user/updateUser")
    suspend fun updateUser(@Body body: UpdateUserParams): ApiResponse<Any>

    /**
     * A POST with no body; the push id travels in the query string.
     */
    @POST("user/uploadJpushId")
    suspend fun uploadJpushId(@Query("jpushId") pushId: String): ApiResponse<Any>

    @GET("user/tenantHeadImg")
    suspend fun tenantHeadImg(): ApiResponse<List<HeadImgInfo>>

    /**
     * Takes no arguments, so it depends on the client adding the user's credentials to the
     * request.
     */
    @GET("user/securityCenter")
    suspend fun securityCenter(): ApiResponse<SafeCenterInfo>

    /**
     * 插入一条报警记录
     */
    @POST("safety/alarmRecord")
    suspend fun insertAlarmRecord(): ApiResponse<Any>

    /**
     * The identity fields are sent as the JSON-style body built from RealAuthParams.
     */
    @POST("user/realNameAuth")
    suspend fun realNameAuth(@Body params: RealAuthParams): ApiResponse<Any>

    /**
     * Posts the current position as the body; the response payload is untyped and carries nothing
     * callers read here.
     */
    @POST("user/uploadPoint")
    suspend fun uploadMyLocation(@Body param: LocationParam): ApiResponse<Any>

    /**
     * The request starts when the LiveData becomes active, through the LiveData adapter, not when
     * this method is called.
     */
    @GET("active/getPersonTicket")
    fun queryMyCoupons(): LiveData<ApiResponse<List<CouponsInfo>>>

    /**
     * Passing null omits showType, so the server applies its own default listing.
     */
    @GET("coupon/userCoupons")
    suspend fun getUserCoupons(@Query("showType") showType: String?): ApiResponse<List<CouponListInfo>>

    /**
     * A POST with neither body nor query arguments.
     */
    @POST("coupon/updateShowType")
    suspend fun updateShowType(): ApiResponse<Any>

    /**
     * The payload is typed Any, so a caller must cast whatever the converter produced before using
     * it.
     */
    @GET("pay/payChannel")
    suspend fun payChannel(): ApiResponse<Any>

    /**
     * Every argument defaults to null, and each null is omitted. A caller passing only orderId
     * sends "?orderId=…" alone.
     */
    @GET("route/getRoutSeat")
    suspend fun queryRouteSeatInfo(
        @Query("routeId") routeId: Int? = null,
        @Query("subRouteId") subRouteId: Int? = null,
        @Query("carTypeId") carTypeId: Int? = null,
        @Query("orderId") orderId: Int? = null
    ): ApiResponse<List<SeatModel>>

    /**
     * Overload of the no-argument queryServiceTel, chosen whenever an order id is passed.
     */
    @GET("route/getRouteTel")
    suspend fun queryServiceTel(@Query("orderId") id: Int): ApiResponse<String>

    /**
     * Same LiveData return style as queryMyCoupons, with the same need for a LiveData adapter.
     */
    @GET("user/userMoneyList")
    fun queryFundRecords(): LiveData<ApiResponse<List<FundModel>>>

    /**
     * 查询城际费用
     */
    @POST("order/gangAoUnSharedPrePrice")
    suspend fun queryIntercityPrice(@Body body: OrderParams): ApiResponse<PriceModel>

    /**
     * 查询包车费用
     */
    @POST("commonTime/getTimeCarBasePrice")
    suspend fun queryCharteredPrice(@Body body: CharteredPriceParam): ApiResponse<CharteredPriceModel>

    /**
     * 查询配送费用
     */
    @POST("order/prePrice")
    suspend fun queryDeliveryPrice(@Body body: OrderParam): ApiResponse<PriceModel>

    /**
     * 查询拼车费用
     */
    @POST("order/gangAoUnSharedPrePrice")
    suspend fun queryCarpoolPrice(@Body options: RouteParams): ApiResponse<PriceModel>

    /**
     * Shares its parameter shape and result type with queryTaxiPrice; only the path differs, so
     * both can feed the same price-list handling.
     */
    @GET("speed/getPrice")
    suspend fun queryExpressPrice(
        @Query("cityCode") cityCode: String,
        @Query("startLocation") start: String,
        @Query("endLocation") end: String
    ): ApiResponse<List<ExpressPriceModel>>

    /**
     * 出租车预估费用
     */
    @GET("speed/getTaxiPrice")
    suspend fun queryTaxiPrice(
        @Query("cityCode") cityCode: String,
        @Query("startLocation") start: String,
        @Query("endLocation") end: String
    ): ApiResponse<List<ExpressPriceModel>>

    /**
     * 创建即时配送单
     */
    @POST("order/sendOrder")
    fun createDeliveryOrder(@Body body: OrderParam): LiveData<ApiResponse<OrderInfo>>

    /**
     * 查询当前行程
     */
    @GET("order/unFinishedOrder")
    fun queryUnfinishedOrders(): Call<ApiResponse<List<OrderInfo>>>

    /**
     * 历史记录
     */
    @GET("order/finishedOrder")
    fun queryFinishedOrders(): Call<ApiResponse<List<OrderInfo>>>

    /**
     * A single Boolean answer, cheaper than fetching the unfinished order lists.
     */
    @GET("order/userUnfinishOrder")
    suspend fun userUnfinishOrder(): ApiResponse<Boolean>

    /**
     * Written with its full package because the imported OrderInfo is a different type from
     * com.quabenix.common.model.
     */
    @GET("order/expressUnFinishOrder")
    suspend fun expressUnFinishOrder(): ApiResponse<List<com.teltedor.model.OrderInfo>>

    /**
     * Returns the com.teltedor.model OrderInfo, one page at a time, using the page number the
     * caller supplies.
     */
    @GET("order/orderList")
    suspend fun orderList(@Query("page") page: Int): ApiResponse<List<com.teltedor.model.OrderInfo>>

    /**
     * createChartered
     */
    @POST("commonTime/sendCommonTimeOrder")
    suspend fun createCharteredOrder(@Body body: CharteredOrderParam): ApiResponse<OrderInfo>

    /**
     * Lists the car types offered for chartered orders; it takes no city or route arguments.
     */
    @GET("commonTime/getTimeCarType")
    suspend fun queryCarTypesOfChartered(): ApiResponse<List<CarType>>

    /**
     * infoType is a required String, so it is always sent.
     */
    @GET("order/cancelList")
    suspend fun queryAllCancelReasons(@Query("infoType") infoType: String): ApiResponse<List<CancelReason>>

    /**
     * The route type goes out as routeType, and the server filters the start cities by it.
     */
    @GET("route/getAllOrientation")
    suspend fun queryIntercityCitiesOfStart(@Query("routeType") type: Int): ApiResponse<List<RouteCity>>

    /**
     * The Kotlin name startAdCode is sent on the wire as adCode.
     */
    @GET("route/getDestinationList")
    suspend fun queryCitiesOfEnd(
        @Query("startPoint") startPoint: String,
        @Query("startCityCode") startCityCode: String,
        @Query("adCode") startAdCode: String
    ): ApiResponse<List<RouteCity>>

    /**
     * Posts the same OrderParams body type as queryIntercityPrice, so a body used for the price
     * quote can also create the order.
     */
    @POST("order/gangAoUnSharedSendOrder")
    suspend fun createIntercityOrder(@Body body: OrderParams): ApiResponse<OrderInfo>

    /**
     * All seven values are required and non-null, so every one appears in the query. The last goes
     * out as useCarType.
     */
    @GET("route/getCarTypeListWithPrice")
    suspend fun queryCarTypesOfRoute(
        @Query("startPoint") startPoint: String,
        @Query("endPoint") endPoint: String,
        @Query("startCityCode") startCityCode: String,
        @Query("endCityCode") endCityCode: String,
        @Query("startAdCode") startAdCode: String,
        @Query("endAdCode") endAdCode: String,
        @Query("useCarType") type: Int
    ): ApiResponse<List<CarTypeModel>>

    /**
     * The order id fills the {orderId} path segment instead of a query parameter.
     */
    @GET("order/orderDetail/{orderId}")
    suspend fun queryOrderDetail(@Path("orderId") orderId: Int): ApiResponse<OrderInfo>

    /**
     * With no type given, driverType is omitted. amount is sent as 10 unless the caller passes
     * another count.
     */
    @GET("driver/getSumDriver")
    suspend fun queryPeripheralVehicles(
        @Query("cityCode") city: String,
        @Query("point") point: String,
        @Query("driverType") type: Int? = null,
        @Query("amount") amount: Int = 10
    ): ApiResponse<List<DriverPoint>>

    /**
     * Same result type as queryCarTypesOfChartered, read from the same-city endpoint.
     */
    @GET("common/getSameCityCarType")
    suspend fun queryCarTypesOfDelivery(): ApiResponse<List<CarType>>

    /**
     * Both points are required Strings sent as query parameters.
     */
    @GET("order/getCarpoolList")
    suspend fun queryCarpoolList(
        @Query("startPoint") startPoint: String,
        @Query("endPoint") endPoint: String
    ): ApiResponse<List<OrderInfo>>

    /**
     * Returns a single CarpoolTip object, not a list.
     */
    @GET("common/getRemark")
    suspend fun queryCarpoolTip(): ApiResponse<CarpoolTip>

    /**
     * Returns the joined order as an OrderInfo.
     */
    @POST("order/joinCarpoolOrder")
    suspend fun joinTravel(@Body params: JoinTravelParams): ApiResponse<OrderInfo>


    /**
     * Posts ReasonReq, the same body type that cancelIntercityOrder uses on the intercity path.
     */
    @POST("order/gangAoUnSharedCancel")
    suspend fun cancelOrder(@Body body: ReasonReq): ApiResponse<Any>

    /**
     * The changed itinerary is posted as ModifyItineraryOptions.
     */
    @POST("order/gangAoUnSharedUpdateRoute")
    suspend fun modifyItinerary(@Body info: ModifyItineraryOptions): ApiResponse<Any>

    /**
     * A null startTime or endTime is omitted, leaving that end of the time window open on the
     * request.
     */
    @GET("driver/driverPointList")
    suspend fun queryOrderTrace(
        @Query("orderId") id: Int,
        @Query("startTime") startTime: Long?,
        @Query("endTime") endTime: Long?
    ): ApiResponse<List<Track>>

    /**
     * The parent id is sent under the name parentsId.
     */
    @GET("route/getAllSubOrientation")
    suspend fun querySubPosition(@Query("parentsId") id: Int): ApiResponse<List<SubPositionModel>>

    /**
     * loginWay is always sent, defaulting to 1 when the caller omits it.
     */
    @GET("active/getActiveList")
    suspend fun queryActivity(@Query("loginWay") loginWay: Int = 1): ApiResponse<List<ActivityModel>>

    /**
     * activeId is required, and loginWay falls back to 1. The payload is untyped, so only success
     * or failure is meaningful to callers.
     */
    @GET("active/getActiveTicket")
    suspend fun getCoupons(
        @Query("activeId") id: Int,
        @Query("loginWay") way: Int = 1
    ): ApiResponse<Any>

    /**
     * Posts the feedback as its body.
     */
    @POST("system/myIdea")
    suspend fun submitFeedback(@Body param: FeedbackParam): ApiResponse<Any>

    /**
     * Takes no arguments and returns the whole remark list.
     */
    @GET("order/remarkList")
    suspend fun queryAllRemarks(): ApiResponse<List<Remark>>

    /**
     * The coupon id goes out under the name history_id.
     */
    @GET("active/useTicket")
    suspend fun useCoupon(
        @Query("history_id") couponId: Int,
        @Query("orderId") orderId: Int
    ): ApiResponse<UseCouponModel>

    /**
     * 查询可以使用的优惠券
     */
    @GET("active/getStartAddressTicket")
    suspend fun queryAvailableCoupons(
        @Query("orderId") id: Int?,
        @Query("loginWay") loginWay: Int = 1
    ): ApiResponse<List<CouponsInfo>>

    /**
     * Posts the comment as its body.
     */
    @POST("order/userImpression")
    suspend fun submitComment(@Body comment: CommentModel): ApiResponse<Any>

    /**
     * 城际顺风接口
     */
    @GET("intercity/getIntercityOrderList")
    suspend fun queryHitchList(
        @Query("startOrientation") startId: Int,
        @Query("endOrientation") endId: Int,
        @Query("startTime") startTime: Long,
        @Query("carType") carType: Int,
        @Query("routeType") routeType: Int = 6
    ): ApiResponse<List<HitchOrderModel>>

    /**
     * Like the other intercity hitch endpoints, routeType defaults to 6, so callers that omit it
     * all send the same value.
     */
    @GET("intercity/getCarTypeListWithPrice")
    suspend fun queryHitchPrice(
        @Query("startOrientation") startId: Int,
        @Query("endOrientation") endId: Int,
        @Query("routeType") routeType: Int = 6
    ): ApiResponse<List<CarTypeModel>>

    /**
     * With no argument, it sends routeType=6.
     */
    @GET("intercity/getAllOrientation")
    suspend fun queryHitchCitiesOfStart(@Query("routeType") type: Int = 6): ApiResponse<List<RouteCity>>

    /**
     * A null startId omits startOrientation, while startPoint is always sent.
     */
    @GET("intercity/getDestinationList")
    suspend fun queryHitchCitiesOfEnd(
        @Query("startOrientation") startId: Int?,
        @Query("startPoint") startPoint: String,
        @Query("routeType") routeType: Int = 6
    ): ApiResponse<List<RouteCity>>

    /**
     * Returns a SimpleOrderModel, not the OrderInfo that joinTravel returns.
     */
    @POST("intercity/joinIntercityOrder")
    suspend fun joinHitchOrder(@Body params: JoinHitchOrderParams): ApiResponse<SimpleOrderModel>

    /**
     * Takes the same ReasonReq body type as cancelOrder.
     */
    @POST("intercity/intercityCancelOrder")
    suspend fun cancelIntercityOrder(@Body body: ReasonReq): ApiResponse<Any>

    /**
     * Takes the order id as a nullable String, unlike the Int ids elsewhere; null omits it.
     */
    @GET("hitch/orderDetail")
    suspend fun hitchOrderDetail(@Query("orderId") orderId: String?): ApiResponse<OrderInfoWrap>

    /**
     * 城际小件：围栏、线路配置、货物类型、留言、预估价、下单
     */
    @GET("intercity/fenceList")
    suspend fun intercityFenceList(
        @Query("adCode") adCode: String?,
        @Query("fenceIds") fenceIds: String?
    ): ApiResponse<List<InterCityCityInfo>>

    /**
     * A null fence id omits that parameter from the query string.
     */
    @GET("intercity/routeConfig")
    suspend fun intercityPersonRouteConfig(
        @Query("startFenceId") startFenceId: String?,
        @Query("endFenceId") endFenceId: String?
    ): ApiResponse<IntercityRouteConfig>

    /**
     * Returns the same Remarks list type as intercityGoodsRemarks, from a different path.
     */
    @GET("intercity/goodsType")
    suspend fun intercityGoodsType(): ApiResponse<List<Remarks>>

    /**
     * Takes no arguments.
     */
    @GET("intercity/goodsRemarks")
    suspend fun intercityGoodsRemarks(): ApiResponse<List<Remarks>>

    /**
     * Every argument is nullable, and each null is left out of the query.
     */
    @GET("intercity/goodsFuturePrices")
    suspend fun intercityGoodsFuturePrices(
        @Query("startPoint") startPoint: String?,
        @Query("endPoint") endPoint: String?,
        @Query("routeId") routeId: String?,
        @Query("goodsSize") goodsSize: Int?,
        @Query("useCarDateTime") useCarDateTime: String?
    ): ApiResponse<List<IntercityCarInfo>>

    /**
     * Posts the order parameters as the body; the payload is untyped.
     */
    @POST("intercity/goodsCreateOrder")
    suspend fun intercityGoodsCreateOrder(@Body params: IntercityGoodsCreateOrderParams): ApiResponse<Any>

    /**
     * A POST with no body, used to read data.
     */
    @POST("webView/recommendUrl")
    suspend fun queryInviteInfo(): ApiResponse<InviteModel>

    /**
     * Posts the same OrderParam body type as queryDeliveryPrice and createTaxiOrder.
     */
    @POST("speed/sendSpeedOrder")
    suspend fun createExpressOrder(@Body params: OrderParam): ApiResponse<OrderInfo>

    /**
     * Differs from createExpressOrder only in its path.
     */
    @POST("speed/sendTaxiOrder")
    suspend fun createTaxiOrder(@Body params: OrderParam): ApiResponse<OrderInfo>

    /**
     * Returns the orders offered for invoicing, with no arguments.
     */
    @GET("paper/paperList")
    suspend fun queryInvoiceOrders(): ApiResponse<List<OrderInfo>>

    /**
     * Posts InvoiceParams, the same type queryInvoiceHistory returns, so a history entry has the
     * shape of a request.
     */
    @POST("paper/addPaperOrder")
    suspend fun requestInvoice(@Body params: InvoiceParams): ApiResponse<Any>

    /**
     * Returns a list of InvoiceParams.
     */
    @GET("paper/paperOrderList")
    suspend fun queryInvoiceHistory(): ApiResponse<List<InvoiceParams>>

    /**
     * Takes the invoice id as paperId, to list the trips under one invoice.
     */
    @GET("paper/orderByPaper")
    suspend fun queryInvoiceTrip(@Query("paperId") id: Int): ApiResponse<List<OrderInfo>>

    /**
     * labelType is sent as 2 unless the caller passes another value.
     */
    @GET("order/userBqList")
    suspend fun queryEvaluateLabels(
        @Query("labelType") type: Int = 2
    ): ApiResponse<List<EvaluateLabelModel>>

    /**
     * Posts PasswordParams as the body.
     */
    @POST("user/updatePassWord")
    suspend fun editPassword(@Body params: PasswordParams): ApiResponse<Any>

    /**
     * Returns a Call, so nothing is sent until the caller runs execute or enqueue; a Call can be
     * run only once.
     */
    @GET("aliPay/index/{orderId}")
    fun payByAli(@Path("orderId") id: Int): Call<ApiResponse<String>>

    /**
     * Same pattern as payByAli, with a WechatResult payload.
     */
    @GET("wxPay/index/{orderId}")
    fun payByWechat(@Path("orderId") id: Int): Call<ApiResponse<WechatResult>>

    /**
     * Same Call pattern, with a PaypalPaymentModel payload.
     */
    @GET("paypal/getPayPalToken/{orderId}")
    fun payByPaypal(@Path("orderId") id: Int): Call<ApiResponse<PaypalPaymentModel>>

    /**
     * The nonce travels as a query parameter of a GET, next to the order id in the path.
     */
    @GET("paypal/commonTimeAddTime/{orderId}")
    fun postNonceToServer(
        @Path("orderId") id: Int,
        @Query("nonce") nonce: String
    ): Call<ApiResponse<String>>

    /**
     * Uses the commonTimeAddTime path instead of index, with the same payload type as payByAli.
     */
    @GET("aliPay/commonTimeAddTime/{orderId}")
    fun payByAliV2(@Path("orderId") id: Int): Call<ApiResponse<String>>

    /**
     * The commonTimeAddTime counterpart of payByWechat, with the same WechatResult payload.
     */
    @GET("wxPay/commonTimeAddTime/{orderId}")
    fun payByWechatV2(@Path("orderId") id: Int): Call<ApiResponse<WechatResult>>

}
