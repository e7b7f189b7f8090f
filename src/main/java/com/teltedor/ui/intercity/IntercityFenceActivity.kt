/*
 * A keyword search on the IME search action fills the list with places. Tapping one keeps it as
 * picked and copies its title into the search box. Confirm then requires a picked place and both
 * contact fields, and returns them as a PoiInfo and a Contacts with RESULT_OK. The fence extra
 * only names the area in the title.
 */
package com.teltedor.ui.intercity

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.databinding.ActivityIntercityFenceBinding
import com.teltedor.ext.initToolbar
import com.teltedor.model.FenceInfo
import com.teltedor.model.domain.PoiInfo
import com.teltedor.model.params.Contacts

/**
 * Picks the address (a searched place) and the contact at one end of a parcel in a service area
 * (extra fenceInfo; isStart tells the sender's end from the receiver's). Result: poiInfo, contacts.
 */
class IntercityFenceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityIntercityFenceBinding
    /**
     * Set only by tapping a result; typing in the search box afterwards leaves it as it was.
     */
    private var picked: PoiItem? = null

    private val poiAdapter = object : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_region) {
        override fun convert(holder: BaseViewHolder, item: PoiItem) {
            holder.setText(R.id.tvTitle, "${item.cityName}·${item.title}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntercityFenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fence = intent.getParcelableExtra<FenceInfo>("fenceInfo")
        val isStart = intent.getBooleanExtra("isStart", true)
        // A missing fence leaves just the role in the title.
        binding.layoutToolbar.toolbar.initToolbar(this, (if (isStart) "寄件人" else "收件人") + " · " + (fence?.fenceName ?: ""))
        binding.rvPois.adapter = poiAdapter
        poiAdapter.setOnItemClickListener { _, _, position ->
            picked = poiAdapter.data[position]
            binding.etKeyword.setText(picked!!.title)
        }
        binding.etKeyword.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.text.toString())
            // Returning true consumes only the search action; other actions go on to the default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.btnConfirm.setOnClickListener { confirm() }
    }

    private fun search(keyword: String) {
        PoiSearch(this, PoiSearch.Query(keyword, "")).apply {
            // Results arrive asynchronously, and each one replaces the whole list.
            setOnPoiSearchListener { result, _ -> poiAdapter.setList(result?.pois) }
            searchPOIAsyn()
        }
    }

    private fun confirm() {
        val poi = picked
        val name = binding.etName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        // Checks run in order, so a missing place is reported before missing contact fields. Name
        // and phone are trimmed, so blanks count as empty.
        when {
            poi == null -> Toast.makeText(this, "请选择地址", Toast.LENGTH_SHORT).show()
            name.isEmpty() || phone.isEmpty() -> Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show()
            else -> {
                // Copies the place's region names, title, snippet, point and codes into the app's
                // own parcelable type.
                val poiInfo = PoiInfo(poi.provinceName, poi.cityName, poi.adName, poi.title, poi.snippet,
                    poi.latLonPoint, poi.cityCode, poi.adCode)
                setResult(RESULT_OK, Intent().putExtra("poiInfo", poiInfo).putExtra("contacts", Contacts(name, phone)))
                finish()
            }
        }
    }
}
