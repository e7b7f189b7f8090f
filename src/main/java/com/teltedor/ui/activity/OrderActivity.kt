/*
 * Shows a user's orders in two lists, unfinished and finished, each fed by its own LiveData from
 * the view model and bound to its own lazily built adapter. Each observer toggles its header and
 * list visibility and then either fills or diffs its adapter. Tapping an order routes it through
 * openTravelPage, which picks a trip screen and mode from the order's user type, order type and
 * status. The options menu adds an invoicing entry.
 */
package com.teltedor.ui.activity

import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import com.teltedor.R
import com.teltedor.databinding.ActivityOrderBinding
import com.teltedor.ui.adapter.OrderAdapter
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.model.OrderInfo
import org.jetbrains.anko.startActivity

//行程记录
class OrderActivity : BaseActivity<MainViewModel, ActivityOrderBinding>(),
    ToolbarManager {

    override val toolbar by lazy { binding.layoutToolbar.root }

    /**
     * Built on first access inside the observer, at which point it also attaches itself to its
     * RecyclerView. Because item identity includes status, an order whose status changes is
     * treated as removed and re-inserted, and since contents always compare equal an unchanged id
     * and status never triggers a rebind.
     */
    private val unfinishedOrdersAdapter: OrderAdapter by lazy {
        OrderAdapter().apply {
            binding.rvUnfinishedOrders.adapter = this
            setDiffCallback(object : DiffUtil.ItemCallback<OrderInfo>() {
                override fun areItemsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                    return oldItem.id == newItem.id && oldItem.status == newItem.status
                }

                override fun areContentsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                    return true
                }
            })
            setOnItemClickListener { _, _, position ->
                openTravelPage(data[position])
            }
        }
    }

    /**
     * Same setup as the unfinished adapter but bound to the finished list, so both lists diff and
     * route clicks identically.
     */
    private val finishedOrdersAdapter: OrderAdapter by lazy {
        OrderAdapter().apply {
            binding.rvFinishedOrders.adapter = this
            setDiffCallback(object : DiffUtil.ItemCallback<OrderInfo>() {
                override fun areItemsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                    return oldItem.id == newItem.id && oldItem.status == newItem.status
                }

                override fun areContentsTheSame(oldItem: OrderInfo, newItem: OrderInfo): Boolean {
                    return true
                }
            })
            setOnItemClickListener { _, _, position ->
                openTravelPage(data[position])
            }
        }
    }

    /**
     * Branches are checked top to bottom, so a usertype of 5 wins over any order type. An order
     * type with no branch opens nothing.
     */
    fun openTravelPage(data: OrderInfo) {
        Log.e("TAG", "openTravelPage: ${data.orderType}  ${data.status}")
        when {
            data.usertype == 5 -> TripActivity.open(this, 3, data.id)
            data.orderType == 1 -> {
                when {
                    // Example: order type 1 with a non-empty seatPriceType and status -2 opens
                    // mode 1, while status 2 opens mode 0. An empty seatPriceType always gives
                    // mode 0.
                    data.seatPriceType.isNotNullAndEmpty() -> {
                        when (data.status) {
                            -4, -3, -2, -1, 1, 0 ->
                                TripActivity.open(this, 1, data.id)
                            else ->
                                TripActivity.open(this, 0, data.id)
                        }
                    }
                    else -> TripActivity.open(this, 0, data.id)
                }
            }
            data.orderType == 2 -> TripActivity.open(this, 0, data.id)
            data.orderType == 3 -> {
                // Only status -4 opens mode 2; every other status of this order type opens mode 0.
                when (data.status) {
                    -4 -> TripActivity.open(
                        this,
                        2,
                        data.id
                    )
                    else -> TripActivity.open(this, 0, data.id)
                }
            }
            data.orderType == 4 -> TripActivity.open(this, 0, data.id)
            data.orderType == 5 -> TripActivity.open(this, 0, data.id)
            data.orderType == 6 -> {
                // This order type goes to a separate screen, passing the id under the "orderId"
                // extra.
                startActivity<HitchActivity>("orderId" to data.id)//顺风车
            }
        }
    }


    override fun initUI() {
        initToolbar(this,getString(R.string.trip_record))

        // The safe call means no observer is registered when the LiveData itself is null. A null
        // or empty list hides both the header and the list.
        viewModel.unfinishedOrdersData?.observe(this, Observer {
            binding.tvUnfinished.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else View.VISIBLE
            binding.rvUnfinishedOrders.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else View.VISIBLE
            // The first delivery to an empty adapter sets the list directly, and later deliveries
            // go through the diff callback so only changed rows animate.
            if (unfinishedOrdersAdapter.data.isEmpty()) {
                unfinishedOrdersAdapter.setList(it)
            } else {
                unfinishedOrdersAdapter.setDiffNewData(it as MutableList<OrderInfo>?)
            }
        })

        viewModel.finishedOrdersData?.observe(this, Observer {
            binding.tvFinished.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.rvFinishedOrders.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            } else View.VISIBLE
            if (finishedOrdersAdapter.data.isEmpty()) {
                finishedOrdersAdapter.setList(it)
            } else {
                finishedOrdersAdapter.setDiffNewData(it as MutableList<OrderInfo>?)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles only the invoicing item and defers every other item to the base class.
        if (item.itemId == R.id.item_invoicing) {
            startActivity<InvoiceActivity>()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the invoicing menu whose item is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_invoice, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
