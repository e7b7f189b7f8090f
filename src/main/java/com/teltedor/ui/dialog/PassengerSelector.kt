/*
 * Bottom dialog that collects a passenger's name and phone number. The fields can be pre-filled
 * from a Contact argument, filled from the system contacts picker, or typed in, and confirm is
 * enabled only while the phone picker reports a valid number. Picking a contact first requests
 * READ_CONTACTS, then the result fills the fields in onActivityResult. On confirm the entry is
 * saved through historyDao and handed to the callback set with onConfirmPassenger.
 */
package com.teltedor.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.core.os.bundleOf
import com.teltedor.PassengerApp
import com.teltedor.R
import com.teltedor.databinding.SelectorPassengerBinding
import com.teltedor.db.HistoryInfo
import com.teltedor.ui.adpater.HistoryAdapter
import com.quabenix.common.model.Contact
import com.quabenix.common.toast
import org.jetbrains.anko.sdk27.coroutines.onClick
import permissions.dispatcher.ktx.constructPermissionsRequest
import java.util.regex.Pattern

class PassengerSelector : BaseBottomDialogFragment() {

    private lateinit var binding: SelectorPassengerBinding

    override var isShowConfirmButton: Boolean = true

    override val title: String = "选择乘车人"

    override fun bindContentView(): Int = R.layout.selector_passenger

    override fun initContentView(view: View) {
        binding = SelectorPassengerBinding.bind(view)
        binding.ccp.setPhoneNumberValidityChangeListener { isValid ->
            setConfirmEnabled(isValid)
        }
        // Links the phone field to the picker, so fullNumber and the validity callback follow what
        // is typed there.
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)
        binding.btnContact.onClick {
            openContact().launch()
        }

        (arguments?.getParcelable<Contact>("contact"))?.apply { setDefaultContact(this) }


        // The adapter shares this list instance. Clearing it in place and notifying therefore
        // empties the shown rows once the stored rows are deleted.
        val list = PassengerApp.historyDao.getAll()
        val adapter = HistoryAdapter(list)
        binding.rvHistory.adapter = adapter
        binding.btnClearHistory.onClick {
            PassengerApp.historyDao.deleteHistory(list)
            list?.clear()
            adapter.notifyDataSetChanged()
        }
    }

    private fun setDefaultContact(contact: Contact) {
        binding.etName.setText(contact.name)
        binding.etPhone.setText(contact.phone)
        // Enabled directly, so a given contact can be confirmed without waiting for a validity
        // callback.
        setConfirmEnabled(true)
    }

    private var onConfirmPassenger: ((contact: Contact) -> Unit)? = null

    fun onConfirmPassenger(block: (contact: Contact) -> Unit) {
        onConfirmPassenger = block
    }

    // 打开系统级通讯录
    private fun openContact() = constructPermissionsRequest(
        Manifest.permission.READ_CONTACTS,
        onNeverAskAgain = this::onContactsNeverAsk,
        requiresPermission = {
            val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            val intent = Intent(Intent.ACTION_PICK, uri)
            startActivityForResult(intent, 0)
        }
    )

    private fun onContactsNeverAsk() {
        toast("请在设置中授权读取通讯录权限")
    }

    override fun onConfirmButtonClick() {
        val name = binding.etName.text?.toString()
        // Taken as the picker's combined number rather than the raw etPhone text.
        val phone = binding.ccp.fullNumber
        if (name.isNullOrBlank()) {
            toast("请输入联系人姓名")
            return
        }
        if (phone.isNullOrBlank()) {
            toast("请输入联系人电话号码")
            return
        }
        // Saved before the callback and dismiss, so this entry shows in the history list the next
        // time the dialog opens.
        PassengerApp.historyDao.insetHistory(HistoryInfo(phone, name))
        onConfirmPassenger?.invoke(Contact(name, phone))
        dismiss()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 如果返回数据
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // 得到返回的数据
            val contactData = data?.data
            if (contactData != null) {
                // 获取电话号码等数据
                val array = getPhoneContacts(contactData)
                array?.let {
                    binding.etName.setText(it[0])
                    // it[1] is the number column of the picked row. Only its formatted digits go
                    // into the phone field.
                    binding.etPhone.setText(formatPhoneNum(it[1]!!))
                }
            }
        }
    }

    // 获取联系人的姓名和电话号码
    private fun getPhoneContacts(uri: Uri): Array<String?>? {
        // Slot 0 holds the display name and slot 1 the number. Null is returned instead when there
        // is no context, the query returns no cursor or the result is empty.
        val contact = arrayOfNulls<String>(2)
        // 得到ContentResolver对象
        val resolver = context?.contentResolver
        // 取得电话本中开始一项的光标
        val cursor = resolver?.query(uri, null, null, null, null)
        cursor?.apply {
            if (moveToFirst()) {
                // 取得联系人姓名
                val nameFieldColumnIndex = getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                contact[0] = getString(nameFieldColumnIndex)
                // 取得电话号码
                val phoneFiledColumnIndex = getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                contact[1] = getString(phoneFiledColumnIndex)
                // The cursor is closed on both the found path and the empty path before returning.
                close()
                return contact
            }
            close()
            return null
        }
        return null
    }

    // 格式化手机号码，去掉+86前缀及非数字字符
    private fun formatPhoneNum(phoneNum: String): String {
        // Removes each "+86" and every non-digit. For example, "+86 123-4567" becomes "1234567".
        return Pattern.compile("(\\+86)|[^0-9]").matcher(phoneNum).replaceAll("")
    }


    companion object {
        /**
         * With a null contact, initContentView finds no Parcelable under "contact" and skips the
         * pre-fill.
         */
        fun newInstance(contact: Contact?): PassengerSelector {
            return PassengerSelector().apply {
                arguments = bundleOf(
                    "contact" to contact
                )
            }
        }
    }
}
