/*
 * Holds a MainViewModel scoped to the host activity; initUI sets up no views or observers.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.activityViewModels
import com.teltedor.databinding.FragmentConsumptionBinding
import com.teltedor.viewmodel.MainViewModel

class ConsumptionFragment : BaseFragment<FragmentConsumptionBinding>() {

    val viewModel: MainViewModel by activityViewModels()

    override fun initUI() {

    }
}
