/*
 * Opens a trip screen that hosts one of four fragments in R.id.container, chosen by the "page"
 * extra. Each fragment receives the "orderId" extra as its argument. open uses a scene transition
 * when it is called with an Activity and a plain start otherwise. initUI reads both extras and
 * hands them to showPage, which can also be called later to swap the fragment.
 */
package com.teltedor.ui.activity

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import com.teltedor.R
import com.teltedor.databinding.ActivityTripBinding
import com.teltedor.ui.fragment.CarpoolStatusFragment
import com.teltedor.ui.fragment.CharteredStatusFragment
import com.teltedor.ui.fragment.NaviFragment
import com.teltedor.ui.fragment.VoiceFragment
import com.teltedor.viewmodel.TravelViewModel
import com.quabenix.common.getFragmentTransaction
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class TripActivity : BaseActivity<TravelViewModel, ActivityTripBinding>() {

    companion object {
        fun open(context: Context, page: Int, id: Int) {
            // Scene transition options need an Activity. Other contexts, such as an application
            // context, fall back to anko's startActivity without options.
            if (context is Activity) {
                // Activities get a scene transition animation
                val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(context)
                ActivityCompat.startActivity(
                    context,
                    context.intentFor<TripActivity>("page" to page, "orderId" to id),
                    compat.toBundle()
                )
            } else {
                context.startActivity<TripActivity>("page" to page, "orderId" to id)
            }
        }
    }

    override fun initUI() {
        // A missing "page" extra shows NaviFragment (page 0). A missing "orderId" is passed on as
        // -1.
        showPage(intent.getIntExtra("page", 0), intent.getIntExtra("orderId", -1))
    }

    fun showPage(page: Int, orderId: Int) {
        // For example, page 2 with orderId 57 puts CharteredStatusFragment with orderId=57 in the
        // container. A page outside 0..3 does nothing and keeps the current fragment.
        // commitAllowingStateLoss lets the replace go through even after the state has been saved.
        when (page) {
            0 -> getFragmentTransaction().replace(R.id.container, NaviFragment::class.java, bundleOf("orderId" to orderId)).commitAllowingStateLoss()
            1 -> getFragmentTransaction().replace(R.id.container, CarpoolStatusFragment::class.java, bundleOf("orderId" to orderId)).commitAllowingStateLoss()
            2 -> getFragmentTransaction().replace(R.id.container, CharteredStatusFragment::class.java, bundleOf("orderId" to orderId)).commitAllowingStateLoss()
            3 -> getFragmentTransaction().replace(R.id.container, VoiceFragment::class.java, bundleOf("orderId" to orderId)).commitAllowingStateLoss()
        }
    }

}
