/*
 * Shows the parcel size as two radio buttons and the types as chips, and on confirm returns both
 * with RESULT_OK before finishing.
 */
package com.teltedor.ui.intercity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.teltedor.databinding.ActivityGoodsTypeBinding
import com.teltedor.ext.initToolbar
import com.teltedor.model.domain.Remarks
import com.teltedor.ui.adapter.RemarksCheckAdapter

/**
 * The size (1 small, 2 big) and the types of a parcel; extras and result: goodsSize, goodsTypes.
 */
class GoodsTypeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGoodsTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutToolbar.toolbar.initToolbar(this, "物品信息")
        // No types extra gives an empty list. The same list is handed to the adapter and put into
        // the result, so it carries whatever state its items hold when confirm is tapped.
        val types = intent.getParcelableArrayListExtra<Remarks>("goodsTypes") ?: arrayListOf()
        // Any size but 2, including a missing extra, checks small.
        if (intent.getIntExtra("goodsSize", 1) == 2) binding.rbBig.isChecked = true else binding.rbSmall.isChecked = true
        binding.rvTypes.layoutManager = ChipsLayoutManager.newBuilder(this).build()
        binding.rvTypes.adapter = RemarksCheckAdapter(types)
        binding.btnConfirm.setOnClickListener {
            setResult(RESULT_OK, Intent()
                .putParcelableArrayListExtra("goodsTypes", types)
                .putExtra("goodsSize", if (binding.rbBig.isChecked) 2 else 1))
            finish()
        }
    }
}
