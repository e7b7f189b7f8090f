/*
 * Shows a list of activity models as an auto-playing image carousel inside a centered, full-width
 * dialog with a transparent background. newInstance stores the list in the fragment arguments, and
 * onViewCreated reads it back to set up the banner and the close button. onStart styles the window
 * each time the dialog becomes visible.
 */
package com.teltedor.ui.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.teltedor.R
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.ui.adapter.ActivityBannerAdapter
import com.quabenix.common.Constants
import com.quabenix.common.model.ActivityModel
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.ScaleInTransformer
import org.jetbrains.anko.sdk27.coroutines.onClick

class ActivityDialog : DialogFragment() {

    companion object {
        fun newInstance(data: List<ActivityModel>): ActivityDialog {
            val dialog = ActivityDialog()
            // The key "data" must match the one read in onViewCreated. Fragment arguments are
            // restored when the fragment is recreated, so the list survives that.
            dialog.arguments = bundleOf("data" to data)
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null if no arguments were set, and the null is passed to the adapter unchanged.
        val data = arguments?.getParcelableArrayList<ActivityModel>("data")
        val bannerAdapter = ActivityBannerAdapter(data)
        bannerAdapter.setOnImageClickListener {
            // The detail URL is the constant prefix followed by the tapped model's id. The dialog
            // closes once the browser is opened.
            BrowserActivity.open(requireContext(), "${Constants.ACTIVITY_DETAIL}${it.id}", it.activeTitle)
            dismiss()
        }
        requireView().findViewById<Banner<ActivityModel, ActivityBannerAdapter>>(R.id.banner).apply {
            setAdapter(bannerAdapter)
            setIndicator(CircleIndicator(requireContext()))
            setIndicatorSelectedColorRes(R.color.colorAccent)
            setIndicatorNormalColorRes(R.color.colorDivider)
            setPageTransformer(ScaleInTransformer())
            // Starts the banner's automatic paging after the adapter, indicator and transformer
            // are set.
            start()
        }
        requireView().findViewById<ImageButton>(R.id.btn_close).onClick {
            dismiss()
        }
    }

    // Returns false when the dialog can't be shown, e.g. after the state was saved.
    fun show(manager: FragmentManager): Boolean {
        return try {
            // The dialog is shown without a fragment tag.
            show(manager, null)
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so the width and gravity set here apply to
        // the displayed window.
        dialog!!.window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.AppTheme_ScaleTranslateAnimation)
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                // The width is the full screen width in pixels, and the center gravity places the
                // dialog in the middle vertically.
                width = resources.displayMetrics.widthPixels
            }
        }
    }

}
