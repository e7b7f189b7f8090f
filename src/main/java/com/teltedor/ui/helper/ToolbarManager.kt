/*
 * Default toolbar behaviour for any implementer that supplies a Toolbar containing the views
 * btn_up, tv_title and tv_menu. initToolbar makes the toolbar the activity's support action bar
 * and sets its back button, title, top padding and background. The other methods look up those
 * child views by id to change the title or menu button. attachToScroll slides the toolbar out of
 * view while a list scrolls down and back in otherwise.
 */
package com.teltedor.ui.helper

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.teltedor.R
import com.teltedor.util.StatusBarUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.sdk27.coroutines.onClick

interface ToolbarManager {
    val toolbar: Toolbar

    fun attachToScroll(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                with(toolbar) {
                    // A positive dy means the list scrolled down, which hides the toolbar; a zero
                    // or negative dy shows it again.
                    if (dy > 0) slideExit() else slideEnter()
                }
            }
        })
    }

    fun initToolbar(activity: AppCompatActivity, title: String = "",
                    fitSystemWindows:Boolean = true,
                    isTransparent: Boolean = false,
                    navigationClick: (() -> Unit)? = null) = with(toolbar) {

        activity.setSupportActionBar(this)
        this.findViewById<ImageButton>(R.id.btn_up).onClick {
            // With no navigationClick given, the up button falls back to the activity's back
            // handling.
            if(navigationClick == null){
                activity.onBackPressed()
            }else{
                navigationClick()
            }
        }

        if(fitSystemWindows){
            // Pads the toolbar by the status bar height so its content sits below the status bar.
            topPadding = StatusBarUtils.getStatusBarHeight(activity)
        }

        // The framework title is hidden because the title is shown in the tv_title view.
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)

        this.findViewById<TextView>(R.id.tv_title).text = title

        // A colour int of 0 is fully transparent.
        backgroundColor = if (isTransparent) 0 else resources.getColor(R.color.colorPrimary)
    }

    fun getMenuButton(): Button {
        return toolbar.findViewById(R.id.tv_menu)
    }

    fun updateTitle(title: String) {
        toolbar.findViewById<TextView>(R.id.tv_title).apply {
            this.text = title
        }
    }

    fun showMenu(text: String, action: (() -> Unit)? = null) {

        toolbar.findViewById<Button>(R.id.tv_menu).apply {
            // Empty text hides the button and also skips the text and click setup below.
            visibility = if(text.isNotEmpty()){
                View.VISIBLE
            }else{
                View.GONE
            }
        }

        if(text.isNotEmpty()){
            toolbar.findViewById<Button>(R.id.tv_menu).apply {
                this.text = text
                // A null action leaves any click handler from an earlier call in place.
                action?.let {
                    onClick { it() }
                }
            }
        }

    }

    fun View.slideExit() {
        // Starts the slide only when the view is fully shown, so repeated scroll events don't
        // restart it; the view moves up by its own height.
        if (translationY == 0f) animate().translationY(-height.toFloat())
    }

    fun View.slideEnter() {
        // Animates back only if the view has been moved up.
        if (translationY < 0f) animate().translationY(0f)
    }
}
