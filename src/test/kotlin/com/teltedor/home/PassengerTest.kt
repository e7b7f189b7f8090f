/*
 * Checks that a passenger confirmed in the express creator's selector ends up in the history
 * store, keyed by phone. The test finds the creator inside ExpressFragment and opens the selector
 * through openSelector. Each confirm fills in a name and phone and waits until the creator shows
 * that name. The history DAO is then read directly. A second confirm with the same phone must
 * leave a single row holding the newer name. Clearing from the selector must empty both the list
 * and the DAO.
 */
package com.teltedor.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltedor.PassengerApp
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.settleUntil
import com.teltedor.startHome
import com.teltedor.tap
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.dialog.PassengerSelector
import com.teltedor.ui.fragment.ExpressFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PassengerTest {
    /**
     * Snapshots the fragments already attached before tapping, so the view returned belongs to the
     * selector this tap opened, not to one left from an earlier call. The wait also needs its
     * view, because requireView would throw without one.
     */
    private fun MainActivity.openSelector(creator: View): View {
        val shown = supportFragmentManager.fragments.toList()
        creator.findViewById<View>(R.id.tv_passenger).tap()
        settleUntil(20_000) { supportFragmentManager.fragments.any { it is PassengerSelector && it !in shown && it.view != null } }
        return supportFragmentManager.fragments.first { it is PassengerSelector && it !in shown }.requireView()
    }

    @Test
    fun aConfirmedPassengerIsKeptInTheHistory() {
        TestBackend.login("13900000401")
        val home = startHome()
        val creator = home.business(ExpressFragment::class.java).requireView().findViewById<View>(R.id.express_creator)

        fun confirm(name: String) {
            val selector = home.openSelector(creator)
            selector.findViewById<EditText>(R.id.et_name).setText(name)
            selector.findViewById<EditText>(R.id.et_phone).setText("13800138000")
            selector.findViewById<View>(R.id.btn_confirm).tap()
            settleUntil(20_000) { creator.findViewById<TextView>(R.id.tv_passenger).text == name }
        }
        confirm("王五")
        // The phone was typed as 13800138000 and comes back as 8613800138000, so the stored phone
        // carries the 86 prefix.
        assertEquals(listOf("8613800138000"), PassengerApp.historyDao.getAll().map { it.phone })
        // the same phone again: one row, with the name last confirmed
        confirm("王小五")
        assertEquals(listOf("王小五"), PassengerApp.historyDao.getAll().map { it.name })

        // The history list is opened fresh after both confirms, so its one item reflects the
        // merged row.
        val selector = home.openSelector(creator)
        val history = selector.findViewById<RecyclerView>(R.id.rv_history)
        assertEquals(1, history.adapter!!.itemCount)
        selector.findViewById<View>(R.id.btn_clear_history).performClick()
        settleUntil(20_000) { history.adapter!!.itemCount == 0 }
        assertEquals(0, PassengerApp.historyDao.getAll().size)
    }
}
