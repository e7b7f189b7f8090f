/*
 * Lets the user edit nickname, gender and birthday. Each row opens a dialog, and its result is
 * saved through viewModel.saveUserInfo with a UserParam that carries only that one field. Once the
 * returned LiveData emits, the matching value in shareViewModel is updated. The
 * shareViewModel.userInfo observer draws the current values and caches the birthday for the date
 * picker.
 */
package com.teltedor.ui.activity

import androidx.appcompat.widget.Toolbar
import com.teltedor.R
import com.teltedor.databinding.ActivityUserBinding
import com.teltedor.ui.dialog.GenderSelector
import com.teltedor.ui.dialog.NicknameEditor
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.UserViewModel
import com.quabenix.common.model.UserParam
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Calendar
import java.util.Date

class UserActivity : BaseActivity<UserViewModel, ActivityUserBinding>(), ToolbarManager {
    /**
     * Last known birthday, set by the userInfo observer or after a saved pick. While it is null,
     * the picker falls back to its default date.
     */
    private var birthday: Calendar? = null
    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }

    override fun initUI() {
        initToolbar(this, getString(R.string.personal_information))
        binding.rlNickname.setOnClickListenerWithDelay {
            NicknameEditor.newInstance { nickName ->
                viewModel.saveUserInfo(UserParam(nickName = nickName))
                    .observe(this) {
                        // Shared user info changes only when the save result is observed, so the
                        // screen follows the saved value rather than the raw dialog input.
                        shareViewModel.updateNickName(nickName)
                    }
            }.show(supportFragmentManager, null)
        }

        binding.rlGender.setOnClickListenerWithDelay {
            GenderSelector.newInstance { gender ->
                viewModel.saveUserInfo(UserParam(sex = gender.code))
                    .observe(this) {
                        shareViewModel.updateSex(sex = gender.code)
                    }
            }.show(supportFragmentManager, null)
        }

        binding.rlAge.onClick {
            // Without a known birthday, preselect a date twenty years ago
            val calendar = birthday ?: Calendar.getInstance().apply {
                add(Calendar.YEAR, -20)
            }
            TimePickerDialog.Builder()
                .setTitle("选择生日")
                .setSelectedDate(calendar)
                .setEndDate(Calendar.getInstance())
                .setType(3)
                .setPositiveButton("确定") {
                    // The picked Calendar is sent as epoch milliseconds, and the same value is
                    // passed to shareViewModel.
                    viewModel.saveUserInfo(UserParam(birthday = it.timeInMillis))
                        .observe(this@UserActivity) { _ ->
                            shareViewModel.updateBirthday(it.timeInMillis)
                            // Cached so that reopening the picker starts on the newly saved date.
                            birthday = it
                        }
                }
                .show(supportFragmentManager)
        }

        shareViewModel.userInfo.observe(this) {
            // A null userInfo leaves every view as it was.
            it?.let {
                binding.tvNickname.text = it.nickName
                val gender = it.sex
                // Only codes 1 and 0 get a label; any other code shows empty text.
                binding.tvGender.text = when (gender) {
                    1 -> "女"
                    0 -> "男"
                    else -> ""
                }

                // Only code 1 gets the female avatar; 0 and unknown codes both show the male one.
                binding.ivAvatar.setImageResource(if (gender == 1) R.drawable.ic_avatar_female else R.drawable.ic_avatar_male)

                // With no birthday in userInfo, the age text and the cached Calendar keep their
                // previous values.
                it.birthday?.let {
                    val calendar = Calendar.getInstance().apply {
                        time = Date(it)
                    }
                    birthday = calendar
                    // %tF formats the date as year-month-day, joined by hyphens.
                    binding.tvAge.text = "%tF".format(calendar.time)
                }

            }
        }
    }
}
