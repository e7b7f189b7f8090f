/*
 * Fragment whose layout comes from FragmentAboutBinding; it holds the activity-scoped
 * MainViewModel, and its initUI does nothing.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.activityViewModels

import com.teltedor.databinding.FragmentAboutBinding
import com.teltedor.viewmodel.MainViewModel

class AboutFragment : BaseFragment<FragmentAboutBinding>() {

    val viewModel by activityViewModels<MainViewModel>()
    override fun initUI() {

    }

}
