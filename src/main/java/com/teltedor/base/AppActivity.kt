package com.teltedor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.teltedor.common.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Base of the screens built on BaseViewModel: inflates VB (the first type argument) as the
 * content, makes VM (the second), then runs initialize, observerData and lazyLoadData once;
 * needRefreshData runs on every resume.
 */
abstract class AppActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var viewModel: VM

    abstract fun initialize(savedInstanceState: Bundle?)

    open fun lazyLoadData() {}

    open fun observerData() {}

    open fun needRefreshData() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        binding = (types[0] as Class<VB>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(types[1] as Class<VM>)
        initialize(savedInstanceState)
        observerData()
        lazyLoadData()
    }

    override fun onResume() {
        super.onResume()
        needRefreshData()
    }

    /**
     * Replaces what the back key does on this screen.
     */
    fun setOnBackEvent(onBack: () -> Unit) {
        onBackPressedDispatcher.addCallback(this) { onBack() }
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
