/*
 * View holder carrying an optional data binding for its item view, null until assigned.
 */
package com.app.alescore.adapter

import android.view.View

import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseViewHolder

open class BindingHolder(view: View) : BaseViewHolder(view) {
    var dataBinding: ViewDataBinding? = null
}
