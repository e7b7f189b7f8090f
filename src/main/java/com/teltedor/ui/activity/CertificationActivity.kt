/*
 * Drives the real-name verification screen, which takes an ID-card image, a name and an ID number.
 * Tapping the card image opens a photo-picker dialog whose camera or gallery choice starts the
 * image picker, and the picked image comes back through onActivityResult to fill the card view.
 * When an access token is cached, the user's stored info is queried, and a stored real name locks
 * the form. Submission checks both fields first, then sends them to the view model.
 */
package com.teltedor.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.github.dhaval2404.imagepicker.ImagePicker
import com.teltedor.R
import com.teltedor.databinding.ActivityCertificationBinding
import com.teltedor.ui.dialog.PhotoPicker
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.util.Caches
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.model.UserInfo
import org.jetbrains.anko.sdk27.coroutines.onClick

class CertificationActivity : BaseActivity<MainViewModel, ActivityCertificationBinding>(), ToolbarManager {
    /**
     * Lazy, so binding is read on first access rather than when the activity object is
     * constructed.
     */
    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    override fun initUI() {
        initToolbar(this, getString(R.string.verified))

        binding.apply {
            ivCard.onClick {
                val photoPicker = PhotoPicker().apply {
                    setOnCameraClickListener {
                        // Both branches compress to 1024 and cap the result at 1080x1080, and
                        // their result is delivered to onActivityResult below.
                        ImagePicker.with(this@CertificationActivity)
                                .cameraOnly()
                                .compress(1024)
                                .maxResultSize(1080, 1080)
                                .start()
                    }

                    setOnGalleryClickListener {
                        ImagePicker.with(this@CertificationActivity)
                                .galleryOnly()
                                .compress(1024)
                                .maxResultSize(1080, 1080)
                                .start()
                    }
                }
                photoPicker.show(supportFragmentManager, null)
            }

            // With no cached token the query is skipped, so the form stays editable and
            // submittable.
            Caches.accessToken?.also { accessToken ->
                viewModel.queryUserInfo(accessToken).observe(this@CertificationActivity, Observer<UserInfo> {
                    // Already verified: show the stored data read-only
                    if (it.realName.isNotNullAndEmpty()) {
                        etName.setText(it.realName)
                        etName.isEnabled = false

                        // This row appears only in the already-verified state.
                        llRealOk.isVisible = true
                        etNo.setText(it.cardNum)
                        etNo.isEnabled = false

                        // Hiding the button is what stops a verified user from submitting again.
                        btnSubmit.isVisible = false
                        tvTips.isVisible = false
                    }
                })
            }

            btnSubmit.setOnClickListenerWithDelay {
                  // The checks run in order, so an empty name is reported before an empty ID
                  // number, and either one returns before any request is made.
                  when {
                      // isEmpty does not trim, so a value of only spaces passes this check.
                      etName.text.isEmpty() -> {
                          Toast.makeText(this@CertificationActivity, "姓名不能为空", Toast.LENGTH_SHORT).show()
                          return@setOnClickListenerWithDelay
                      }
                      etNo.text.isEmpty() -> {
                          Toast.makeText(this@CertificationActivity, "身份证号不能为空", Toast.LENGTH_SHORT).show()
                          return@setOnClickListenerWithDelay
                      }
                  }

                // The ID number is passed first and the name second, and a toast is shown for
                // every value the result emits, whatever its content.
                viewModel.realNameAuth(etNo.text.toString(), etName.text.toString()).observe(this@CertificationActivity, Observer {
                    Toast.makeText(this@CertificationActivity, "实名认证已提交", Toast.LENGTH_SHORT).show()
                })
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than these two, such as a cancelled pick, leaves the card image
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val fileUri = data?.data
            binding.ivCard.setImageURI(fileUri)
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        }
    }
}
