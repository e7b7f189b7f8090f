/*
 * Builds its view in code: a title, the message and two buttons. It hands the buttons to
 * PermissionX through getPositiveButton and getNegativeButton, along with the permissions to ask
 * for.
 */
package com.teltedor.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.permissionx.guolindev.dialog.RationaleDialog

/**
 * Explains why the app asks for the given permissions before PermissionX requests them again.
 */
class CustomDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val permissions: List<String>
) : RationaleDialog(context) {
    private lateinit var positive: Button
    private lateinit var negative: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16 dp in pixels; at a density of 3 this is 48.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        positive = Button(context).apply { text = "去开启" }
        negative = Button(context).apply { text = "取消" }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = title; textSize = 18f })
            addView(TextView(context).apply { text = message })
            addView(positive)
            addView(negative)
        })
    }

    /**
     * Both buttons are lateinit and exist only after onCreate, so PermissionX must not read them
     * earlier.
     */
    override fun getPositiveButton(): View = positive

    override fun getNegativeButton(): View = negative

    /**
     * The list PermissionX requests when the positive button is tapped.
     */
    override fun getPermissionsToRequest(): List<String> = permissions
}
