// Stands in for the GDT (Tencent) ad SDK: asks the app to confirm an app download started from an
// ad.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String infoUrl, DownloadConfirmCallBack callBack);
}
