/*
 * Lets the user edit a Delivery's address, building number, contact name and phone in a bottom
 * sheet, writing accepted values back into that Delivery. initContentView fills the fields from
 * the argument. Tapping the address opens AddressActivity with request code 1, and the contact
 * button asks for READ_CONTACTS before picking a phone entry with request code 0. onActivityResult
 * routes both replies by those codes. On confirm, each field is checked in turn and the first
 * blank one stops with a warning; otherwise the values are stored and a "delivery" event is sent.
 */
package com.teltedor.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.teltedor.R
import com.teltedor.domain.Delivery
import com.teltedor.ui.activity.AddressActivity
import com.quabenix.common.sendEvent
import com.quabenix.common.toastWarning
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import permissions.dispatcher.ktx.constructPermissionsRequest
import java.util.regex.Pattern

class DeliveryDialog : BaseBottomDialogFragment() {
    /**
     * Set in initContentView and then changed in place by onActivityResult and
     * onConfirmButtonClick; reading it before initContentView throws.
     */
    private lateinit var delivery: Delivery
    override var isShowConfirmButton: Boolean = true
    override val title: String = "填写收货信息"
    override fun initContentView(view: View) {
        // Requires newInstance to have stored a Delivery under "delivery"; otherwise the non-null
        // assertion throws.
        delivery = arguments?.getParcelable<Delivery>("delivery")!!
        requireView().findViewById<TextView>(R.id.tv_address)
                .apply {
                    // A null address gives the label a null text rather than failing.
                    delivery.address.apply {
                        text = this?.title
                    }
                }
        requireView().findViewById<EditText>(R.id.et_building).apply {
            setText(delivery.building)
        }

        requireView().findViewById<EditText>(R.id.et_name).apply {
            setText(delivery.name)
        }

        requireView().findViewById<EditText>(R.id.et_phone).apply {
            setText(delivery.phone)
        }

        requireView().findViewById<Button>(R.id.btn_contact).onClick {
            openContact().launch()
        }


        requireView().findViewById<TextView>(R.id.tv_address).onClick {
            openAddressSelector()

        }

    }


    private fun openAddressSelector() {
        // The current address is passed in, and request code 1 is matched in onActivityResult,
        // which replaces delivery.address with the returned POI.
        startActivityForResult(
            requireActivity().intentFor<AddressActivity>(
                "poi" to delivery.address,
                "type_address" to AddressActivity.TYPE_SELECT_END
            ),
            1
        )
    }

    /**
     * Builds the request without running it; it only runs when launch is called from the contact
     * button. The phone picker starts only after the permission is granted, and a permanent denial
     * shows a warning instead.
     */
    private fun openContact() = constructPermissionsRequest(
            //拓展，检查通讯录权限
            arrayOf(
                    Manifest.permission.READ_CONTACTS

            ),
            //拓展参数 回调方法
            requiresPermission = {
                // Intent 启动本地通讯录
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 0);
            },
            onNeverAskAgain = ::onContactsNeverAsk // 拓展 拒绝权限之时 绑定参数方法 onContactsNeverAsk
    )

    private fun onContactsNeverAsk(){
        toastWarning("请在设置中授权读取通讯录权限")
    }
    /**
     * Checks run in the order address, building, name, phone, and each early return comes before
     * any assignment, so an incomplete form leaves delivery unchanged.
     */
    override fun onConfirmButtonClick() {
        requireView().findViewById<TextView>(R.id.tv_address).apply {
            text.isNullOrBlank().also {
                if (it) {
                    toastWarning("请选择收货地址")
                    return
                }
            }
        }

        val building = requireView().findViewById<EditText>(R.id.et_building).text.toString().apply {
            if (isNullOrBlank()) {
                toastWarning("请输入门牌号")
                return
            }
        }

        val name = requireView().findViewById<EditText>(R.id.et_name)?.text?.toString().also {
            if (it.isNullOrBlank()) {
                toastWarning("请输入联系人姓名")
                return
            }

        }

        val phone = requireView().findViewById<EditText>(R.id.et_phone)?.text?.toString().also {
            if (it.isNullOrBlank()) {
                toastWarning("请输入联系人电话号码")
                return
            }

        }

        delivery.building = building
        delivery.name = name
        delivery.phone = phone


        // The event carries only the address title; building, name and phone are written into
        // delivery above, not into the event.
        sendEvent("delivery", delivery.address?.title)
        dismiss()

    }

    override fun bindContentView(): Int {
        return R.layout.dialog_delivery
    }

    companion object {
        fun newInstance(info: Delivery): DeliveryDialog {
            return DeliveryDialog().apply {
                arguments = bundleOf("delivery" to info)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored, so the fields keep their earlier values.
        if (resultCode == Activity.RESULT_OK){
            val uri = data?.data
            when (requestCode) {
                1->{
                    delivery.also {
                        // The address picker returns its choice in the "result_poi_info" extra,
                        // and the label is then refreshed to its title.
                        it.address= data?.getParcelableExtra("result_poi_info")
                        requireView().findViewById<TextView>(R.id.tv_address).apply {
                            text = delivery.address!!.title
                        }

                    }

                }
                0 -> {
                    if (uri != null) {
                        // Index 0 holds the display name and index 1 the number, as filled in by
                        // getPhoneContacts.
                        val contacts = getPhoneContacts(uri)
                        if (contacts != null) {
                            requireView().findViewById<EditText>(R.id.et_name)?.apply {
                                setText(contacts[0])
                            }

                            requireView().findViewById<EditText>(R.id.et_phone)?.apply {
                                setText(formatPhoneNum(contacts[1]!!))
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 读取联系人信息
     */
    private fun getPhoneContacts(uri: Uri):Array<String?>? {
        // Only the cursor's first row is read; slot 0 gets the name and slot 1 the number, and
        // either may be null if the row stores none.
        val contacts = arrayOfNulls<String>(2)
        //得到ContentResolver对象
        val resolver = context?.contentResolver
        //取得电话本中开始一项的光标
        val cursor = resolver?.query(uri, null, null, null, null)
        // Returns null when there is no context, resolver or cursor, or when the cursor has no
        // rows; both row paths close the cursor.
        return if (cursor!=null) {
            if (cursor.moveToFirst()) {
                //取得联系人姓名
                val nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                contacts[0] = cursor.getString(nameFieldColumnIndex)
                //取得电话号码
                val numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                contacts[1] = cursor.getString(numberFieldColumnIndex)
                cursor.close()
                contacts
            } else {
                cursor.close()
                null
            }
        } else {
            null
        }

    }

    /**
     * 过滤电话号码
     */
    private fun formatPhoneNum(phoneNum: String):String{
        // Removes every character outside 0-9, so "(555) 010-2030" becomes "5550102030"; a string
        // with no digits becomes empty.
        return Pattern.compile("[^0-9]").matcher(phoneNum).replaceAll("")
    }

}
