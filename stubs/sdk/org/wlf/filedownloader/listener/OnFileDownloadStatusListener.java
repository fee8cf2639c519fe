// Stand-in for FileDownloader (org.wlf.filedownloader.listener.OnFileDownloadStatusListener), which no
// registry serves: told each status change of a download, on the main thread. The app's code knows
// five of the callbacks by one-letter names, which this stand-in keeps: b preparing, c prepared,
// e waiting, g paused, h completed.
package org.wlf.filedownloader.listener;

import unnamed.DownloadItem;

public interface OnFileDownloadStatusListener {

    /** Preparing: connecting to the URL. */
    void b(DownloadItem downloadFileInfo);

    /** Prepared: connected, about to receive. */
    void c(DownloadItem downloadFileInfo);

    /** Waiting for a free download slot. */
    void e(DownloadItem downloadFileInfo);

    void onFileDownloadStatusDownloading(DownloadItem downloadFileInfo, float downloadSpeed, long remainingTime);

    /** Paused. */
    void g(DownloadItem downloadFileInfo);

    /** Completed: the file is at getFilePath(). */
    void h(DownloadItem downloadFileInfo);

    void onFileDownloadStatusFailed(String url, DownloadItem downloadFileInfo, FileDownloadStatusFailReason failReason);

    class FileDownloadStatusFailReason extends Exception {
        public FileDownloadStatusFailReason(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
