package unnamed;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Answers the GDT SDK's question before an ad starts an app download: the download goes ahead.
 */
public class DownloadConfirm {
    public static final DownloadConfirmListener LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, String infoUrl, DownloadConfirmCallBack callBack) {
            if (callBack != null) {
                callBack.onConfirm();
            }
        }
    };
}
