// Stand-in for FileDownloader's FileDownloadConfiguration and its Builder, which no registry serves.
package org.wlf.filedownloader;

import android.content.Context;

/**
 * Holds download settings read once from a Builder, which starts from two concurrent tasks, no
 * retries, debug off, a 15000 ms connect timeout and a download folder under the app's files
 * directory, each changeable before build().
 */
public class FileDownloadConfiguration {

    private final Context context;
    private final String downloadDir;
    private final int downloadTaskSize;
    private final int retryDownloadTimes;
    private final boolean debugMode;
    private final int connectTimeout;

    private FileDownloadConfiguration(Builder builder) {
        context = builder.context;
        downloadDir = builder.downloadDir;
        downloadTaskSize = builder.downloadTaskSize;
        retryDownloadTimes = builder.retryDownloadTimes;
        debugMode = builder.debugMode;
        connectTimeout = builder.connectTimeout;
    }

    public String getFileDownloadDir() {
        return downloadDir;
    }

    /** How many downloads run at once. */
    public int getDownloadTaskSize() {
        return downloadTaskSize;
    }

    public int getRetryDownloadTimes() {
        return retryDownloadTimes;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {
        private final Context context;
        private String downloadDir;
        private int downloadTaskSize = 2;
        private int retryDownloadTimes = 0;
        private boolean debugMode;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
            this.downloadDir = this.context.getFilesDir() + "/download/";
        }

        /** The folder new files go to. */
        public Builder configFileDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        /** How many downloads run at once. */
        public Builder configDownloadTaskSize(int downloadTaskSize) {
            this.downloadTaskSize = downloadTaskSize;
            return this;
        }

        /** How many times a failed download is tried again. */
        public Builder configRetryDownloadTimes(int retryDownloadTimes) {
            this.retryDownloadTimes = retryDownloadTimes;
            return this;
        }

        public Builder configDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /** Connect timeout in milliseconds. */
        public Builder configConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
