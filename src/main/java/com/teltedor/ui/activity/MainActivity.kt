/*
 * Runs the app's home screen: it checks for an update, puts a TravelFragment in the fragment
 * container, starts the socket service when an access token is cached, and registers an order
 * listener for hitch-business order changes. The app menu is loaded with the last saved city code,
 * then loaded again once a first location fix supplies one. Location starts only after PermissionX
 * grants both location permissions. View-model results come back through observerData, where a
 * non-empty coupon list opens a coupon dialog and an empty one, or closing that dialog, requests
 * adverts for the city code.
 */
package com.teltedor.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.teltedor.R
import com.teltedor.app.Business
import com.teltedor.base.AppActivity
import com.teltedor.common.base.viewmodel.parseState
import com.quabenix.common.delay
import com.quabenix.common.fragmentTransaction
import com.quabenix.common.isNotNullAndEmpty
import com.teltedor.util.setOnClickListenerWithDelay as notFastClick
import com.teltedor.util.ActivityStack
import com.teltedor.databinding.ActivityMainBinding
import com.teltedor.domain.PoiInfo
import com.quabenix.map.toLatLng
import com.quabenix.common.sendEvent
import com.teltedor.model.AppMenuInfo
import com.teltedor.service.SocketService
import com.quabenix.socket.Message
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.OrderMessageListener
import com.teltedor.ui.dialog.ActiveCouponsDialog
import com.teltedor.ui.dialog.AdvertDialog
import com.teltedor.ui.dialog.CustomDialog
import com.teltedor.ui.main.TravelFragment
import com.teltedor.ui.user.UserActivity
import com.teltedor.util.Caches
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.map.LocationManager
import com.permissionx.guolindev.PermissionX
import com.tencent.mmkv.MMKV
import com.xuexiang.xupdate.easy.EasyUpdate
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startService
import com.teltedor.ext.showInviteDialog
import kotlin.system.exitProcess

class MainActivity : AppActivity<ActivityMainBinding, MainViewModel>() {
    var dialog: AdvertDialog? = null

    companion object {
        var isHitch = false //是否拼车模式

        /**
         * Opens the home anew, as the only screen, so that it shows in the current language.
         */
        fun reStart(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private var firstTime = 0L

    var locationObserver: Observer<AMapLocation>? = null
    /** Removed in onDestroy: the message manager outlives this activity. */
    private var orderListener: OrderMessageListener? = null
    /**
     * City code sent with menu and advert requests. It is read from MMKV "lastAdCode" first and
     * replaced by the first location fix that carries one.
     */
    var adCode : String? = null
    override fun initialize(savedInstanceState: Bundle?) {
        EasyUpdate.checkUpdate(
            this,
            "https://api.taxi.example/update/checkVersion"
        )
        fragmentTransaction.replace(R.id.fragment, TravelFragment()).commit()
        // With no cached token no socket service is started.
        if (Caches.accessToken.isNotNullAndEmpty()) {
            startService<SocketService>()
        }

        // Only ORDER_CHANGE events for Business.HITCH are handled. Each one refreshes that order's
        // hitch detail, and one whose info equals the invite text also opens the invite dialog.
        MessageManager.instance.addOrderListener(object : OrderMessageListener {
            override fun onMessageReceived(msg: Message?) {
                if (msg?.event == SocketService.ORDER_CHANGE) {
                    if(msg.body?.businessId == Business.HITCH){
                        if(msg.body.info=="收到一条新的邀请"){
                            // The top activity is cast to AppCompatActivity so the dialog can be
                            // shown over whatever screen is in front.
                            showInviteDialog(ActivityStack.instance.findTopActivity() as AppCompatActivity,orderId = msg.body.orderId!!)
                        }
                        viewModel.hitchOrderDetail(msg.body.orderId?.toString())
                    }
                }
            }
        }.also { orderListener = it })

        // lazyLoadData queues a further coupon request 1000 ms after the immediate one.
        binding.btnClick1.notFastClick {
            viewModel.appMenu(adCode)  //更新app菜单信息
            viewModel.getUserCoupons("0")
            lazyLoadData()

        }

        adCode = MMKV.defaultMMKV().decodeString("lastAdCode", null)
        // isFirstLoc defaults to true. On a first launch the menu is loaded without a code here
        // and loaded again with the code from the first fix.
        val isFirstLoc = MMKV.defaultMMKV().decodeBool("isFirstLoc", true);
        if (!isFirstLoc) {
            viewModel.appMenu(adCode)
        } else {
            viewModel.appMenu()
        }

        // Stops listening once the city code is known; on the first launch the menu is loaded for it
        locationObserver = Observer<AMapLocation> {
            if (it.adCode.isNotNullAndEmpty()) {
                // The observer removes itself, so only the first fix with a city code is used.
                // locationObserver is assigned before observe is called, so it is non-null here.
                LocationManager.instance.locationData.removeObserver(locationObserver!!)
                println("城市code：${it.adCode}")
                adCode = it.adCode.toString()
                sendEvent("location", LatLng(it.latitude, it.longitude))
                // Saved so the next launch can pass the code to appMenu before any fix arrives.
                MMKV.defaultMMKV().encode("lastAdCode", adCode)
                if (isFirstLoc) {
                    MMKV.defaultMMKV().encode("isFirstLoc", false);
                    viewModel.appMenu(adCode)
                }
            }
        }
        LocationManager.instance.locationData.observe(this, locationObserver!!)
        startLocation()
    }

    private fun startLocation() {
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                val dialog = CustomDialog(
                    this,
                    "地理位置权限使用说明",
                    "开启地理位置，用于展示附近车辆，推荐上车点，司机准确接您上车及展示活动政策，并在您下车后极短时限内采集您的位置以保护您的安全！",
                    deniedList
                )
                // The reason dialog is shown only while Caches.isHomeShow is "0". After that the
                // flag is "1", and later requests skip the explanation.
                if(Caches.isHomeShow == "0"){
                    scope.showRequestReasonDialog(dialog)
                    Caches.isHomeShow = "1"
                }
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    LocationManager.instance.init(this, lifecycle)
                    LocationManager.instance.startLocation()
                    sendEvent("isLocationGrant",true)
                }
            }
    }

    /**
     * The safe cast gives null when the container holds another fragment, so the move methods then
     * do nothing.
     */
    private val travelFragment get() = supportFragmentManager.findFragmentById(R.id.fragment) as? TravelFragment

    /** Moves the home map to the device's position; the start becomes the place there. */
    fun moveToMyPoint() {
        // When there is no current location, the map is not moved.
        LocationManager.instance.getCurrLocation()?.let { travelFragment?.moveTo(LatLng(it.latitude, it.longitude)) }
    }

    /** Moves the home map to the place, which becomes the start. */
    fun moveToSpecificPoint(poi: PoiInfo) {
        travelFragment?.moveTo(poi.latLonPoint.toLatLng(), poi)
    }

    override fun lazyLoadData() {
        delay(1000) {
            viewModel.getUserCoupons("0")
        }
    }

    /**
     * The pay channel is fetched on every refresh. Coupons are fetched only when Caches.showDialag
     * is true, and the flag is cleared at once, so each time it is set gives one request.
     */
    override fun needRefreshData() {
        viewModel.payChannel()
        if(Caches.showDialag == true){
            delay(1000) {
                viewModel.getUserCoupons("0")
            }
            Caches.showDialag = false
        }

    }

    override fun observerData() {
        viewModel.appMenuInfo.observe(this, Observer {
            // Only the success branch reacts; a failed menu load is ignored.
            parseState(it, { appMenu(it) }, { })
        })
        viewModel.getadvertListInfo.observe(this, Observer {
            parseState(it, { })
        })
        viewModel.hitchOrderDetailInfo.observe(this, Observer {
            parseState(it, { })
        })

        viewModel.getUserCouponsInfo.observe(this,Observer{
            parseState(
                it,
                {
                    // After the null-or-empty check the list is non-null, so it! can't throw.
                    if(!it.isNullOrEmpty()){
                        ActiveCouponsDialog.newInstance(it!!)
                            .onCancel {
                                viewModel.getadvertList(adCode)
                            }
                            .show(supportFragmentManager)
                        // updateShowType is reported only when the coupon dialog was actually
                        // shown.
                        viewModel.updateShowType()
                    }else{
                        viewModel.getadvertList(adCode)
                    }
                },
                { }
            )
        })
    }

    fun appMenu(info: List<AppMenuInfo>) {
        // The menu button opens UserActivity with a slide-in-from-the-right animation.
        binding.btnMenu.notFastClick {
            startActivity<UserActivity>()
            overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_right
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The push registration id is uploaded on every resume, whenever it is non-empty.
        val rid: String? = JPushInterface.getRegistrationID(this)
        if (rid != null && rid.isNotEmpty()) {
            viewModel.uploadJpushId(rid)
        }
    }

    private fun checkNotification(){
    }

    override fun onDestroy() {
        // The listener is removed before super so the shared message manager keeps no callback
        // into this destroyed activity.
        orderListener?.let { MessageManager.instance.removeOrderListener(it) }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        dialog = null
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val secondTime = System.currentTimeMillis()
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Example: a press at 5000 ms with firstTime 0 shows the toast and sets firstTime
                // to 5000. A press at 6500 ms gives 1500 < 2000, so the process exits.
                if (secondTime - firstTime < 2000) {
                    exitProcess(0)
                } else {
                    Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show()
                    firstTime = System.currentTimeMillis()
                }
                // Returning true consumes the back key, so the activity never finishes by the
                // default back handling.
                return true
            }
        }
        // All other keys go to the default handling.
        return super.onKeyDown(keyCode, event)
    }



}
