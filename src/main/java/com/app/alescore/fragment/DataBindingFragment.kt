/*
 * Inflates the layout given by getLayoutResId through data binding and returns its root as the
 * fragment's view. Subclasses reach views through dataBinding, which is only set once onCreateView
 * has run.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DataBindingFragment<T : ViewDataBinding> : LazyFragment() {
    lateinit var dataBinding: T

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding =
            DataBindingUtil.inflate<T>(inflater, getLayoutResId(), container, false).apply {
                // Lets bound LiveData expressions follow this fragment's lifecycle.
                lifecycleOwner = this@DataBindingFragment
            }
        return dataBinding.root
    }

    abstract fun getLayoutResId(): Int
}
