package com.teltedor.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import com.teltedor.R
import com.teltedor.util.setOnClickListenerWithDelay
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Subclasses supply the title, content layout and confirm action; this class supplies the shell
 * layout, close button and bottom placement.
 */
abstract class BaseBottomDialogFragment : AppCompatDialogFragment() {
    abstract val title: CharSequence
    abstract var isShowConfirmButton: Boolean

    @LayoutRes
    abstract fun bindContentView(): Int

    abstract fun initContentView(view: View)
    abstract fun onConfirmButtonClick()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_bottom_dialog, container, false)
    }

    /**
     * Override the Fragment.onViewCreated to initiate the component such as setup the views or
     * bind click listener.
     *
     * @param view The View returned by Fragment.onCreateView which is the root layout.
     * @param savedInstanceState The previously saved state of the Fragment, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById(R.id.placeHolder) as ViewStub).layoutResource = bindContentView()
        initContentView((requireView().findViewById(R.id.placeHolder) as ViewStub).inflate())
        (requireView().findViewById(R.id.tv_title) as TextView).text = title
        requireView().findViewById<ImageButton>(R.id.btn_close).onClick {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListenerWithDelay {
            onConfirmButtonClick()
        }

        (requireView().findViewById(R.id.btn_confirm) as Button).visibility = if (isShowConfirmButton) View.VISIBLE else View.GONE
    }

    /**
     * requireView() throws IllegalStateException if this is called before the view is created or
     * after it is destroyed.
     */
    fun setConfirmEnabled(isEnable: Boolean) {
        (requireView().findViewById(R.id.btn_confirm) as Button).isEnabled = isEnable
    }

    /**
     * This is what actually makes our dialog appear at the bottom of the screen and take the full
     * width.
     */
    override fun onStart() {
        super.onStart()
        // This runs after super.onStart(), so the window is reached through the shown dialog. The
        // transparent background lets the layout's own background show.
        dialog!!.window!!.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setWindowAnimations(R.style.AppTheme_BottomDialogAnimation)
            val attrs = it.attributes
            attrs.gravity = Gravity.BOTTOM
            attrs.width = resources.displayMetrics.widthPixels
            it.attributes = attrs
        }
    }
}
