/*
 * Shows two choices without a confirm button; each runs the action set for it and then closes the
 * dialog.
 */
package com.teltedor.ui.dialog

import android.view.View
import com.teltedor.R
import com.teltedor.util.setOnClickListenerWithDelay

/**
 * Asks where a photo comes from: the camera or the gallery.
 */
class PhotoPicker : BaseBottomDialogFragment() {
    /**
     * Both default to doing nothing, so a tap with no listener set only closes the dialog.
     */
    private var onCamera: () -> Unit = {}
    private var onGallery: () -> Unit = {}

    override val title: CharSequence
        get() = "选择图片"

    override var isShowConfirmButton: Boolean = false

    override fun bindContentView(): Int = R.layout.dialog_photo_picker

    override fun initContentView(view: View) {
        view.findViewById<View>(R.id.btn_camera).setOnClickListenerWithDelay {
            onCamera()
            dismiss()
        }
        view.findViewById<View>(R.id.btn_gallery).setOnClickListenerWithDelay {
            onGallery()
            dismiss()
        }
    }

    /**
     * Empty; with isShowConfirmButton false, there is no confirm button to call it.
     */
    override fun onConfirmButtonClick() {
    }

    fun setOnCameraClickListener(action: () -> Unit) {
        onCamera = action
    }

    fun setOnGalleryClickListener(action: () -> Unit) {
        onGallery = action
    }
}
