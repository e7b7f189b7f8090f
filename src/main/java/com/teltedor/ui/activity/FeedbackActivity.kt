/*
 * Collects feedback text, contact details and an optional photo, and sends them through the view
 * model. Tapping the photo opens a picker dialog that starts camera or gallery capture, and the
 * chosen file comes back in onActivityResult. The file is then previewed and uploaded on uiScope.
 * The upload's object URL is written into the same param that Submit later fills and sends.
 * uiScope is cancelled in onDestroy, which stops any upload still running.
 */
package com.teltedor.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.github.dhaval2404.imagepicker.ImagePicker
import com.teltedor.R
import com.teltedor.databinding.ActivityFeedbackBinding
import com.teltedor.ext.launch
import com.teltedor.ui.dialog.PhotoPicker
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.util.ObsManager
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.model.FeedbackParam
import com.quabenix.common.toast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackActivity : BaseActivity<MainViewModel, ActivityFeedbackBinding>(), ToolbarManager {
    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }
    private val uiScope = CoroutineScope(Dispatchers.Main)
    /**
     * One instance is shared by upload and submit, so the photo URL is sent only if its upload
     * finished before Submit was pressed.
     */
    private val param: FeedbackParam by lazy { FeedbackParam() }
    var obsManager: ObsManager? = null

    override fun initUI() {
        initToolbar(this, getString(R.string.feedback))

        binding.ivPhoto.setOnClickListenerWithDelay {
            PhotoPicker().apply {
                setOnCameraClickListener {
                    // The picker's result is delivered to onActivityResult below, not to this
                    // listener.
                    ImagePicker.with(this@FeedbackActivity).cameraOnly().compress(1024).maxResultSize(1080, 1080).start()
                }

                setOnGalleryClickListener {
                    ImagePicker.with(this@FeedbackActivity).galleryOnly().compress(1024).maxResultSize(1080, 1080).start()
                }
            }.show(supportFragmentManager, null)
        }

        binding.btnSubmit.setOnClickListenerWithDelay {
            param.apply {
                phone = binding.etPhone.text.toString()
                email = binding.etEmail.text.toString()
                ideaCount = binding.etContent.text.toString()
            }

            // Only blank content is rejected; an empty phone or email still passes.
            if (isParamsValid(param)) {
                submit(param)
            }
        }
    }

    /**
     * The network call runs on IO. The screen closes only when the returned code is 0; any other
     * code leaves the form open with nothing shown from here.
     */
    private fun submit(param: FeedbackParam) = viewModel.launch {
        withContext(Dispatchers.IO) { viewModel.submitFeedback(param) }.apply {
            if (code == 0) {
                toast("\u60a8\u7684\u53cd\u9988\u5df2\u6210\u529f\u63d0\u4ea4")
                finish()
            }
        }
    }

    private fun isParamsValid(params: FeedbackParam): Boolean {
        if (params.ideaCount.isBlank()) {
            toast("\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9")
            return false
        }

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK means the picker produced a file, so it is shown and uploaded at once.
            val file = ImagePicker.getFile(data)!!
            binding.ivPhoto.setImageURI(Uri.fromFile(file))
            uploadFile(file)
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
        }
    }

    private fun uploadFile(file: File) = uiScope.launch {
        if (obsManager == null) {
            // Created on the first upload and reused for later picks.
            obsManager = ObsManager(applicationContext, lifecycle)
        }
        obsManager!!.also {
            // For example, a jpg picked at millisecond 12345 becomes "ANDROID-FEEDBACK-12345.jpg".
            val path = String.format(
                "%s-%s-%s",
                "ANDROID",
                "FEEDBACK",
                System.currentTimeMillis()
            ) + "." + file.extension
            withContext(Dispatchers.IO) {
                it.upload(path, file, ObsManager.NAME_IMAGE_PUBLIC)
            }.run {
                // This runs back on Main. A later photo pick replaces this URL with its own.
                param.imgUrl = objectUrl
            }
        }
    }

    override fun onDestroy() {
        // An upload still running must not hold the closed screen.
        uiScope.cancel()
        super.onDestroy()
    }
}
