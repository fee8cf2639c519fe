// Stand-in for FileDownloader (org.wlf.filedownloader.listener.OnDeleteDownloadFileListener), which no
// registry serves: told when a download record (and maybe its file) has been deleted.
package org.wlf.filedownloader.listener;

import unnamed.DownloadItem;

public interface OnDeleteDownloadFileListener {
    void onDeleteDownloadFileSuccess(DownloadItem downloadFileDeleted);
}
