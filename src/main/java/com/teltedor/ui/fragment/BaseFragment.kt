/*
 * Inflates a ViewBinding chosen by each subclass's generic type argument, then runs its setup
 * hooks. onCreateView finds the binding class by reflection and stores the inflated instance for
 * the binding accessor. onViewCreated then calls initUI before initData. Subclasses also share one
 * application-scoped AppViewModel.
 */
package com.teltedor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import com.teltedor.PassengerApp
import com.teltedor.viewmodel.AppViewModel

import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    var savedInstanceState: Bundle? = null
    private var _binding: VB? = null

    private var hasInitData = false

    /**
     * Kept in the application's ViewModelStore, so every fragment and activity gets the same
     * instance. The cast fails unless the application object is a PassengerApp.
     */
    val shareViewModel: AppViewModel by lazy {
        val viewModelStoreOwner = requireActivity().application as PassengerApp
        ViewModelProvider(
            viewModelStoreOwner, ViewModelProvider.AndroidViewModelFactory(viewModelStoreOwner)
        ).get(AppViewModel::class.java)
    }

    /**
     * Throws NullPointerException if read before onCreateView has run.
     */
    val binding get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding class is the first type argument; call its static inflate(LayoutInflater, ViewGroup, boolean)
        val type = javaClass.genericSuperclass as ParameterizedType
        // Works only when the subclass directly extends BaseFragment with a concrete binding type;
        // otherwise these casts fail.
        val vbClass = type.actualTypeArguments[0] as Class<VB>
        val method = vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        @Suppress("UNCHECKED_CAST")
        _binding = method.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initData()
    }

    abstract fun initUI()

    open fun initData() {
    }

}
