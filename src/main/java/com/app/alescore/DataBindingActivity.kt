/*
 * Base for screens whose layout comes from data binding: onCreate inflates the layout id a
 * subclass returns and makes the activity the binding's lifecycle owner. Reading dataBinding
 * before onCreate runs throws, because it is lateinit.
 */
package com.app.alescore

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class DataBindingActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var dataBinding: T

    /** The call form some screens use for [dataBinding]. */
    @JvmName("dataBindingOf")
    fun getDataBinding(): T = dataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, getContentLayoutId())
        dataBinding.lifecycleOwner = this
    }

    abstract fun getContentLayoutId(): Int

}
