/*
 * Keeps fragment arguments as a JSONObject that moves through Bundles as one JSON string under the
 * key "arguments". setArguments merges incoming entries into args and rewrites the bundle.
 * onCreate rebuilds args from saved state, or from the arguments bundle when there is none.
 * onSaveInstanceState writes args back out.
 */
package com.app.alescore.fragment

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

abstract class ArgumentsFragment : BaseFragment() {
    var args = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first, so changes made to args after creation survive recreation;
        // both branches empty args before reloading it.
        if (savedInstanceState != null) {
            args.clear()
            args.putAll(JSON.parseObject(savedInstanceState.getString("arguments")))
            savedInstanceState.clear()
        } else {
            arguments?.run {
                args.clear()
                args.putAll(JSON.parseObject(getString("arguments")))
                clear()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("arguments", args.toJSONString())
    }

    // Copies every entry into args and replaces the bundle's content with a single JSON string.
    override fun setArguments(args: Bundle?) {
        args?.run {
            keySet()?.forEach {
                val value = get(it)
                this@ArgumentsFragment.args[it] = value
            }
            clear()
            putString("arguments", this@ArgumentsFragment.args.toJSONString())
        }
        super.setArguments(args)
    }
}
