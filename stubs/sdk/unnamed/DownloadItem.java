// Stand-in for FileDownloader's DownloadFileInfo, which no registry serves, under the name the app's
// code uses for it: one download, its URL, target file, sizes and status.
package unnamed;

import java.io.File;

public class DownloadItem {

    public static final int STATUS_WAITING = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PREPARED = 3;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSED = 6;
    public static final int STATUS_ERROR = 7;

    private final String url;
    private final String saveDir;
    private final String fileName;
    volatile long fileSize;
    volatile long downloadedSize;
    volatile int status = STATUS_WAITING;

    DownloadItem(String url, String saveDir, String fileName) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return new File(saveDir, fileName).getAbsolutePath();
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public int getStatus() {
        return status;
    }
}
