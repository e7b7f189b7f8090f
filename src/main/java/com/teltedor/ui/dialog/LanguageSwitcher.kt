/*
 * Lets the user pick the app language from a bottom-sheet picker and applies it by restarting the
 * main screen. The list holds an automatic entry followed by three fixed languages. On confirm,
 * the selected position is saved through LocalManager, applied to the application and MainActivity
 * is restarted, and only then is the dialog dismissed.
 */
package com.teltedor.ui.dialog

import android.view.View
import com.teltedor.R
import com.teltedor.ui.activity.MainActivity
import com.quabenix.common.local.LocalManager
import com.quabenix.common.local.MultiLanguage
import kotlinx.android.synthetic.main.switcher_language.view.*
import top.defaults.view.PickerView

class LanguageSwitcher : BaseBottomDialogFragment() {
    inner class Language(val title: String) : PickerView.PickerItem {
        override fun getText(): String {
            return title
        }
    }
    /**
     * Lazy because getString needs the fragment attached to a context. Each entry's index is what
     * gets saved, so reordering the entries changes what a stored value selects.
     */
    private val languages by lazy {
        arrayListOf(
            Language(getString(R.string.language_auto)),
            Language("简体中文"),
            Language("繁體中文"),
            Language("English")

        )
    }
    override val title: String
        get() = "切换语言"
    override var isShowConfirmButton: Boolean = true

    override fun bindContentView(): Int = R.layout.switcher_language

    override fun initContentView(view: View) {
        requireView().apply {
            pickerView.isCyclic = false
            pickerView.setItems(languages, null)
        }
    }

    override fun onConfirmButtonClick() {
        requireView().pickerView.apply {
            // Passes the index rather than the title, so index 0 is always the automatic entry.
            selectLanguage(selectedItemPosition)
        }
        dismiss()
    }

    private fun selectLanguage(select: Int) {
        LocalManager.saveSelectLanguage(requireContext(), select)
        // The app's resources and localLang take the choice before the restart.
        MultiLanguage.setApplicationLanguage(requireContext())
        MainActivity.reStart(requireContext())
    }
}
