/*
 * Runs the basketball search screen: a search box above a container that holds either
 * FragmentSearchBKDefault or FragmentSearchBKResult. A search can start from the search button,
 * from the keyboard's search action, or from a local broadcast
 * "ACTION_ON_BK_SEARCH_LEAGUE_HISTORY_CLICK" that carries the text under "content". All three go
 * through startSearchNet. Clearing the text, focusing an empty box, or the page first becoming
 * visible brings back the default panel through showDefault. Both helpers reuse the child fragment
 * already in the container when it has the needed type.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isInvisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.alescore.databinding.FragmentSearchFootballBinding
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.KeyboardUtils

class FragmentSearchBasketball : DataBindingFragment<FragmentSearchFootballBinding>() {

    companion object {
        fun newInstance(showDatabase: Boolean = true): FragmentSearchBasketball {
            return FragmentSearchBasketball().apply {
                arguments = Bundle().apply {
                    putBoolean("showDatabase", showDatabase)
                }
            }
        }
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val content = intent.getStringExtra("content")
            if (content != null) {
                dataBinding.searchInput.setText(content)
                // Moves the cursor to the end of the inserted text before the search runs; a
                // broadcast without content is ignored.
                Selection.setSelection(dataBinding.searchInput.editableText, dataBinding.searchInput.editableText.length)
                startSearchNet(content)
            }
        }
    }

    private fun showDatabase() {
        showDefault()
    }

    private fun showDefault() {
        // Replacing only when another fragment is shown keeps an existing default panel.
        // commitAllowingStateLoss lets this run after state is saved, but the change may then be
        // lost on restore.
        if (childFragmentManager.findFragmentById(R.id.frameLayout) !is FragmentSearchBKDefault) {
            childFragmentManager.beginTransaction().replace(R.id.frameLayout, FragmentSearchBKDefault.newInstance()).commitAllowingStateLoss()
        }
    }

    private fun startSearchNet(content: String) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
            hideSoftInputFromWindow(dataBinding.searchInput.windowToken, 0)
        }
        childFragmentManager.findFragmentById(R.id.frameLayout).also {
            // An existing result fragment is told to search again; otherwise a new one is created
            // with the text as its argument.
            if (it is FragmentSearchBKResult) {
                it.startSearch(content)
            } else {
                childFragmentManager.beginTransaction().replace(R.id.frameLayout, FragmentSearchBKResult.newInstance(content)).commitAllowingStateLoss()
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_search_football

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the end of onViewCreated.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Runs only on the first visible showing, so the keyboard is not forced open again on
        // later returns to the page.
        KeyboardUtils.showKeyboard(dataBinding.searchInput)

        showDefault()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The clear button starts hidden and is shown only after non-blank text is typed.
        dataBinding.clearIv.isInvisible = true
        dataBinding.clearIv.setOnClickListener {
            dataBinding.clearIv.isInvisible = true
            dataBinding.searchInput.setText("")

            showDefault()
        }

        dataBinding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Non-blank text shows the clear button and sets the search label to its active
                // color. Blank text only greys the label and leaves the clear button as it was.
                if (s.toString().trim().length > 0) {
                    dataBinding.clearIv.isInvisible = false
                    // toInt is needed because this ARGB literal exceeds the Int range and is typed
                    // as Long.
                    dataBinding.startSearch.setTextColor(0xFF0082E0.toInt())
                } else {
                    dataBinding.startSearch.setTextColor(0xFF999999.toInt())
                }
            }
        })

        dataBinding.startSearch.setOnClickListener {
            val content = dataBinding.searchInput.text.toString().trim()
            if (AppUtils.isNotEmptyString(content)) {
                startSearchNet(content)
            }
        }
        dataBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = v.text.toString().trim()
                if (AppUtils.isNotEmptyString(content)) {
                    startSearchNet(content)
                }
            }
            // Returns true for every action, not only search, so the editor treats all of them as
            // handled.
            return@setOnEditorActionListener true
        }

        dataBinding.searchInput.setOnFocusChangeListener { v, hasFocus ->
            dataBinding.searchView.isSelected = hasFocus
            if (hasFocus) {
                val keyword = dataBinding.searchInput.text.toString().trim()
                // Focusing a box that holds text keeps the current results instead of switching
                // back.
                if (keyword.length == 0) {
                    showDefault()
                }
            }
        }

        // Unregistering first keeps a recreated view from adding a second registration of the same
        // receiver; unregistering a receiver that is not registered has no effect.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, IntentFilter("ACTION_ON_BK_SEARCH_LEAGUE_HISTORY_CLICK"))
    }
}
