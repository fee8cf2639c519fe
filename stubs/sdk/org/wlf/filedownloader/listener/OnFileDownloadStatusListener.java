// Stand-in for FileDownloader (org.wlf.filedownloader.listener.OnFileDownloadStatusListener), which no
// registry serves: told each status change of a download, on the main thread.
package org.wlf.filedownloader.listener;

import unnamed.DownloadItem;

public interface OnFileDownloadStatusListener {

    /** Preparing: connecting to the URL. */
    void onFileDownloadStatusPreparing(DownloadItem downloadFileInfo);

    /** Prepared: connected, about to receive. */
    void onFileDownloadStatusPrepared(DownloadItem downloadFileInfo);

    /** Waiting for a free download slot. */
    void onFileDownloadStatusWaiting(DownloadItem downloadFileInfo);

    void onFileDownloadStatusDownloading(DownloadItem downloadFileInfo, float downloadSpeed, long remainingTime);

    /** Paused. */
    void onFileDownloadStatusPaused(DownloadItem downloadFileInfo);

    /** Completed: the file is at getFilePath(). */
    void onFileDownloadStatusCompleted(DownloadItem downloadFileInfo);

    void onFileDownloadStatusFailed(String url, DownloadItem downloadFileInfo, FileDownloadStatusFailReason failReason);

    class FileDownloadStatusFailReason extends Exception {
        public FileDownloadStatusFailReason(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
