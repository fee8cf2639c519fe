/*
 * Runs the football search screen: a search box on top and a child container that shows either
 * default suggestions or results. Typing only toggles the clear button and the search button's
 * text color. A search runs when the search button or the keyboard's search action is used with
 * non-blank text, or when a local broadcast delivers a history entry. startSearchNet hides the
 * keyboard and either hands the query to the result fragment already in the container or replaces
 * the container with a new one. Clearing the text, or focusing an empty box, brings back the
 * default fragment.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.alescore.databinding.FragmentSearchFootballBinding
import com.dxvs.android.R

import unnamed.AppUtils
import unnamed.KeyboardUtils

class FragmentSearchFootball : DataBindingFragment<FragmentSearchFootballBinding>() {

    override fun getLayoutResId(): Int = R.layout.fragment_search_football

    companion object {
        fun newInstance(showDatabase: Boolean): FragmentSearchFootball {
            val fragment = FragmentSearchFootball()
            val bundle = Bundle()
            bundle.putBoolean("showDatabase", showDatabase)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The keyboard and default panel are set up only the first time the user sees the fragment,
     * not on every return.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        val input = dataBinding.searchInput
        KeyboardUtils.showSoftInput(input)
        showDefault()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register in onViewCreated; the receiver stays active until the fragment
        // itself is destroyed, not just its view.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.clearIv.visibility = View.INVISIBLE
        dataBinding.clearIv.setOnClickListener {
            // The text watcher never hides the clear button, so clearing hides it here, empties
            // the box and restores the default panel.
            dataBinding.clearIv.visibility = View.INVISIBLE
            dataBinding.searchInput.setText("")
            showDefault()
        }
        dataBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Input of only spaces counts as empty. The clear button is shown here but never
                // hidden; hiding it is left to its click handler.
                val sText: String = s.toString().trim()
                if (sText.length > 0) {
                    dataBinding.clearIv.visibility = View.VISIBLE
                    dataBinding.startSearch.setTextColor(Color.parseColor("#FF0082E0"))
                } else {
                    dataBinding.startSearch.setTextColor(Color.parseColor("#FF999999"))
                }
            }
        })
        dataBinding.startSearch.setOnClickListener {
            val sText: String = dataBinding.searchInput.text.toString().trim()
            if (AppUtils.isNotEmptyString(sText)) {
                startSearchNet(sText)
            }
        }
        dataBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val sText: String = v.text.toString().trim()
                if (AppUtils.isNotEmptyString(sText)) {
                    startSearchNet(sText)
                }
            }
            // Returning true consumes every editor action, not only search, so no default action
            // runs afterwards.
            true
        }
        dataBinding.searchInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            dataBinding.searchView.setSelected(hasFocus)
            // Focus restores the default panel only when the box is blank, so shown results stay
            // while a query is being edited.
            if (hasFocus && dataBinding.searchInput.text.toString().trim().length == 0) {
                showDefault()
            }
        }
        val filter = IntentFilter()
        filter.addAction("ACTION_ON_FOOTBALL_SEARCH_LEAGUE_HISTORY_CLICK")
        // Unregistering first keeps a recreated view from registering the same receiver twice;
        // LocalBroadcastManager ignores removal of a receiver it does not hold.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
    }

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any broadcast carrying a content extra fills the box, moves the cursor to the end
            // and searches at once. Unlike the button paths, the text is neither trimmed nor
            // checked for blankness.
            val content = intent.getStringExtra("content")
            if (content != null) {
                val input = dataBinding.searchInput
                input.setText(content)
                Selection.setSelection(input.editableText, input.editableText.length)
                startSearchNet(content)
            }
        }
    }

    private fun showDatabase() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout, FragmentDataFootball.newInstance(true))
        transaction.commitAllowingStateLoss()
    }

    private fun showDefault() {
        // Skips the transaction when the default panel is already shown, so repeated focus or
        // clear events do not recreate it.
        if (childFragmentManager.findFragmentById(R.id.frameLayout) !is FragmentSearchFBDefault) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.frameLayout, FragmentSearchFBDefault.newInstance())
            // commitAllowingStateLoss lets the swap run even after state is saved, without
            // throwing; the change may then be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun startSearchNet(content: String) {
        // The keyboard is hidden first; a null input service is tolerated by the safe call.
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(dataBinding.searchInput.windowToken, 0)
        val hostFragment = childFragmentManager.findFragmentById(R.id.frameLayout)
        // An existing result fragment is reused and given the new query; otherwise a new one
        // receives the query through newInstance.
        if (hostFragment is FragmentSearchFBResult) {
            hostFragment.startSearch(content)
        } else {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.frameLayout, FragmentSearchFBResult.newInstance(content))
            transaction.commitAllowingStateLoss()
        }
    }

}
