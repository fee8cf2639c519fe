// Stand-in for FileDownloader's FileDownloadConfiguration and its Builder, which no registry serves,
// under the names the app's code uses for them (k30, k30.b, and one-letter setters: l download
// folder, k task count, m retry count, j debug log, i connect timeout, h build).
package unnamed;

import android.content.Context;

public class k30 {

    final Context context;
    final String downloadDir;
    final int downloadTaskSize;
    final int retryDownloadTimes;
    final boolean debugMode;
    final int connectTimeout;

    private k30(b builder) {
        context = builder.context;
        downloadDir = builder.downloadDir;
        downloadTaskSize = builder.downloadTaskSize;
        retryDownloadTimes = builder.retryDownloadTimes;
        debugMode = builder.debugMode;
        connectTimeout = builder.connectTimeout;
    }

    public static class b {
        private final Context context;
        private String downloadDir;
        private int downloadTaskSize = 2;
        private int retryDownloadTimes = 0;
        private boolean debugMode;
        private int connectTimeout = 15000;

        public b(Context context) {
            this.context = context.getApplicationContext();
            this.downloadDir = this.context.getFilesDir() + "/download/";
        }

        /** The folder new files go to. */
        public b l(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        /** How many downloads run at once. */
        public b k(int downloadTaskSize) {
            this.downloadTaskSize = downloadTaskSize;
            return this;
        }

        /** How many times a failed download is tried again. */
        public b m(int retryDownloadTimes) {
            this.retryDownloadTimes = retryDownloadTimes;
            return this;
        }

        public b j(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /** Connect timeout in milliseconds. */
        public b i(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public k30 h() {
            return new k30(this);
        }
    }
}
