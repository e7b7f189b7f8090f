package com.teltedor.intercity

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.amap.api.services.core.LatLonPoint
import com.teltedor.R
import com.teltedor.domain.PoiInfo
import com.teltedor.startHome
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.ui.main.TravelFragment
import com.teltedor.waitUntil

/** Places on the stand-in backend's routes: Shenzhen (city 1), Hong Kong (3), Macau (4, no route from 1). */
val futian = poi(1, "深圳", "福田口岸", "22.5167,114.0700", "0755", "440304")
val tsimShaTsui = poi(3, "香港", "尖沙咀", "22.2988,114.1722", "1852", "810000")
val barrierGate = poi(4, "澳门", "关闸", "22.2153,113.5494", "1853", "820000")

fun poi(id: Int, city: String, title: String, point: String, cityCode: String, adCode: String) = point.split(",").let {
    PoiInfo("", city, "", title, "", LatLonPoint(it[0].toDouble(), it[1].toDouble()), cityCode, adCode, id)
}

/** The first shown view in the tree whose text is [text]. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** Confirms the time picker shown in [fm] with its first choice. */
fun confirmTimePicker(fm: FragmentManager) {
    waitUntil { fm.fragments.any { it is TimePickerDialog && it.view != null } }
    val root = fm.fragments.first { it is TimePickerDialog }.requireView() as ViewGroup
    (root.getChildAt(root.childCount - 1) as Button).performClick()
}

/** Taps the view showing [text], or the nearest ancestor of it that takes taps. */
fun View.clickText(text: String) {
    var view: View = withText(text)!!
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
}

/** Starts the app's home, located, and opens the business tab titled [title]: the home and the tab's page. */
inline fun <reified T : Fragment> homePage(title: String): Pair<MainActivity, T> {
    val activity = startHome()
    waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment) is TravelFragment }
    val home = activity.supportFragmentManager.findFragmentById(R.id.fragment) as TravelFragment
    waitUntil { home.requireView().withText(title) != null }
    home.requireView().clickText(title)
    waitUntil { home.childFragmentManager.fragments.any { it is T } }
    return activity to home.childFragmentManager.fragments.first { it is T } as T
}
