/*
 * Opens MyExplorerMessageInfoActivity for the id it receives. When the id is null it does nothing.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import com.app.alescore.MyExplorerMessageInfoActivity

class ChatAgreementProfileOpener(private val activity: BaseActivity) : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        if (it != null) {
            MyExplorerMessageInfoActivity.startActivity(activity, it)
        }
    }

}
