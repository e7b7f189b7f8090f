package com.teltedor.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.teltedor.PassengerApp
import com.teltedor.viewmodel.AppViewModel
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens: VM (the first type argument) is made from the activity's store, VB (the
 * second) is inflated as the content, then initUI runs.
 */
abstract class BaseActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {
    var savedInstanceState: Bundle? = null
    lateinit var binding: VB

    private val types get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy { ViewModelProvider(this).get(types[0] as Class<VM>) }

    /**
     * Scoped to the application, so every screen gets the same AppViewModel.
     */
    val shareViewModel: AppViewModel by lazy { (application as PassengerApp).shareViewModel }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        binding = (types[1] as Class<VB>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        initUI()
    }

    abstract fun initUI()
}
