/*
 * Runs a search screen whose lower area, the R.id.frameLayout container, swaps between a history
 * fragment (FragmentSearchExpertDefault) and a results fragment (FragmentSearchExpertResult). A
 * search starts from the start button, the keyboard's search action or a history tag; each hides
 * the keyboard and then reuses or creates the results child. Tag clicks arrive as a local
 * broadcast that is registered in onViewCreated and unregistered in onDestroyView. Clearing the
 * box, or focusing it while it is blank, brings the history child back.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.alescore.databinding.FragmentSearchExpertBinding
import com.dxvs.android.R

import unnamed.AppUtils
import unnamed.KeyboardUtils

class FragmentSearchExpert : DataBindingFragment<FragmentSearchExpertBinding>() {
    companion object {
        fun create(): FragmentSearchExpert {
            return FragmentSearchExpert()
        }
    }

    // Fills the input with a clicked history entry and searches for it
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without a "content" extra does nothing.
            intent.getStringExtra("content")?.let {
                dataBinding.searchInput.apply {
                    setText(it)
                    // Puts the cursor after the inserted text, so further typing appends to it.
                    Selection.setSelection(editableText, editableText.length)
                    startSearchNet(it)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_search_expert
    }

    override fun onDestroyView() {
        // Pairs with the registration at the end of onViewCreated, so a recreated view does not
        // add a second live receiver.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        super.onDestroyView()
    }

    /**
     * The receiver is registered in onViewCreated and removed in onDestroyView; removing it here
     * again has no effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        val instance = LocalBroadcastManager.getInstance(activity)
        instance.unregisterReceiver(localReceiver)
    }


    /**
     * Runs on first visibility only: it opens the keyboard on the input and puts the history list
     * in place.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        dataBinding.searchInput.apply {
            KeyboardUtils.showKeyboard(this)
        }
        showDefault()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the text watcher sees non-blank input.
        dataBinding.clearIv.visibility = View.INVISIBLE
        dataBinding.clearIv.setOnClickListener {
            dataBinding.clearIv.visibility = View.INVISIBLE
            dataBinding.searchInput.setText("")
            showDefault()
        }
        dataBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Non-blank text shows the clear icon and gives the start button its active color;
            // blank text only switches the button color, and the clear icon's visibility is left
            // as it was.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isNotEmpty()) {
                    dataBinding.clearIv.visibility = View.VISIBLE
                    dataBinding.startSearch.setTextColor(-0xff7d20)
                } else {
                    dataBinding.startSearch.setTextColor(-0x666667)
                }
            }

        })
        dataBinding.startSearch.setOnClickListener {
            val content = dataBinding.searchInput.text.toString().trim()
            // The text is trimmed first, so whitespace-only input starts no search.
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
            // Returns true for every editor action, so the event counts as handled even when it is
            // not IME_ACTION_SEARCH.
            return@setOnEditorActionListener true
        }
        dataBinding.searchInput.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // The search box's selected state tracks the input's focus, which lets its
                // background show focus.
                dataBinding.searchView.isSelected = hasFocus
                // Focusing an empty box goes back to the history list and leaves any result
                // screen.
                if (hasFocus && dataBinding.searchInput.text.toString().trim().isEmpty()) {
                    showDefault()
                }
            }
        }
        // The action constant comes from the history fragment, whose sendBroadcastSync calls reach
        // this receiver.
        val intentFilter = IntentFilter(FragmentSearchExpertDefault.ACTION_ON_SEARCH_EXPERT_HISTORY_CLICK)
        val instance = LocalBroadcastManager.getInstance(activity)
        instance.registerReceiver(localReceiver, intentFilter)
    }

    private fun showDefault(){
        // Replaces only when the current child is not already the history fragment, so repeated
        // calls do not recreate it and reload its tags.
        val auto = childFragmentManager.findFragmentById(R.id.frameLayout)
        if (auto !is FragmentSearchExpertDefault) {
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.frameLayout, FragmentSearchExpertDefault.create())
                    .commitAllowingStateLoss()
        }
    }

    private fun startSearchNet(content: String) {
        // Hides the soft keyboard before the results are shown.
        activity.getSystemService(Context.INPUT_METHOD_SERVICE)?.apply {
            (this as InputMethodManager).hideSoftInputFromWindow(dataBinding.searchInput.windowToken, 0)
        }
        // A result fragment that is already shown gets the new query through startSearch;
        // otherwise a new one is created with the query as its argument. commitAllowingStateLoss
        // means the swap does not throw after state has been saved.
        val auto = childFragmentManager.findFragmentById(R.id.frameLayout)
        if (auto != null && auto is FragmentSearchExpertResult) {
            auto.startSearch(content)
        } else {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout, FragmentSearchExpertResult.newInstance(content))
                .commitAllowingStateLoss()
        }
    }
}
