// Stand-in for FileDownloader (org.wlf.filedownloader.listener.OnDetectBigUrlFileListener), which no
// registry serves: told whether a URL is already a download, a new file to download, or unreachable.
package org.wlf.filedownloader.listener;

public interface OnDetectBigUrlFileListener {

    void onDetectUrlFileExist(String url);

    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    class DetectBigUrlFileFailReason extends Exception {
        public DetectBigUrlFileFailReason(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
