// Stand-in for FileDownloader (org.wlf.filedownloader.FileDownloader), which no registry serves, under the
// name the app's code uses for it. Downloads a URL over HTTP into the configured folder on
// background threads, at most the configured number at once, resumes a paused file with a Range request,
// and tells the registered status listeners each change on the main thread. The records live as long
// as the process.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * All state is static and process-wide, so init must run first: detect and createAndStart throw
 * through config() without it, and start needs the executor it creates. createAndStart records the
 * item under its URL and calls start, which reports WAITING and queues download on the pool.
 * download reports PREPARING and PREPARED, DOWNLOADING at most every 300 ms, then COMPLETED,
 * PAUSED or ERROR, and change and downloading post each report to the main looper. Pausing is
 * cooperative: pause and delete put a flag in pauseRequests, which the worker removes and checks
 * before connecting and before writing each buffer.
 */
public class DownloadHelper {

    private static final String TAG = "FileDownloader";

    private static FileDownloadConfiguration configuration;
    private static ExecutorService executor;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, DownloadItem> downloads = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> pauseRequests = new ConcurrentHashMap<>();
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized void init(FileDownloadConfiguration config) {
        configuration = config;
        executor = Executors.newFixedThreadPool(Math.max(1, config.getDownloadTaskSize()));
        new File(config.getFileDownloadDir()).mkdirs();
    }

    private static FileDownloadConfiguration config() {
        if (configuration == null) {
            throw new IllegalStateException("FileDownloader is not initialised");
        }
        return configuration;
    }

    private static void log(String message) {
        if (configuration != null && configuration.isDebugMode()) {
            Log.d(TAG, message);
        }
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    public static DownloadItem getDownloadFile(String url) {
        return url == null ? null : downloads.get(url);
    }

    /** Asks whether url is known, or else what file it serves (name and size), on a background thread. */
    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        final FileDownloadConfiguration config = config();
        if (downloads.containsKey(url)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDetectUrlFileExist(url);
                }
            });
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(config.getConnectTimeout());
                    connection.setRequestMethod("GET");
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + code);
                    }
                    final long size = connection.getContentLengthLong();
                    String name = android.net.Uri.parse(url).getLastPathSegment();
                    final String fileName = TextUtils.isEmpty(name) ? "download" : name;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectNewDownloadFile(url, fileName, config.getFileDownloadDir(), size);
                        }
                    });
                } catch (final Exception e) {
                    log("detect failed: " + url + " " + e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectUrlFileFailed(url,
                                    new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(e.getMessage(), e));
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /** Makes a new download of url into saveDir/fileName and starts it. */
    public static void createAndStart(String url, String saveDir, String fileName) {
        config();
        DownloadItem item = new DownloadItem(url, TextUtils.isEmpty(saveDir) ? config().getFileDownloadDir() : saveDir, fileName);
        downloads.put(url, item);
        new File(item.getFilePath()).delete();
        start(url);
    }

    public static void start(String url) {
        final DownloadItem item = downloads.get(url);
        if (item == null || item.status == DownloadItem.STATUS_DOWNLOADING
                || item.status == DownloadItem.STATUS_PREPARING) {
            return;
        }
        if (item.status == DownloadItem.STATUS_COMPLETED) {
            item.downloadedSize = 0;
            new File(item.getFilePath()).delete();
        }
        pauseRequests.remove(url);
        change(item, DownloadItem.STATUS_WAITING, null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(item, config().getRetryDownloadTimes());
            }
        });
    }

    public static void resume(String url) {
        start(url);
    }

    public static void pause(String url) {
        DownloadItem item = downloads.get(url);
        if (item == null) {
            return;
        }
        if (item.status == DownloadItem.STATUS_WAITING) {
            pauseRequests.put(url, true);
            change(item, DownloadItem.STATUS_PAUSED, null);
        } else if (item.status == DownloadItem.STATUS_PREPARING || item.status == DownloadItem.STATUS_PREPARED
                || item.status == DownloadItem.STATUS_DOWNLOADING) {
            pauseRequests.put(url, true);
        }
    }

    /** Forgets url's download; deleteDownloadedFile also removes the file. */
    public static void delete(String url, boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        pauseRequests.put(url, true);
        final DownloadItem item = downloads.remove(url);
        if (item != null && deleteDownloadedFile) {
            new File(item.getFilePath()).delete();
        }
        if (item != null && listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeleteDownloadFileSuccess(item);
                }
            });
        }
    }

    private static void download(DownloadItem item, int retries) {
        if (Boolean.TRUE.equals(pauseRequests.remove(item.getUrl()))) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            change(item, DownloadItem.STATUS_PREPARING, null);
            File file = new File(item.getFilePath());
            file.getParentFile().mkdirs();
            long offset = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(item.getUrl()).openConnection();
            connection.setConnectTimeout(config().getConnectTimeout());
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            long length = connection.getContentLengthLong();
            item.fileSize = length < 0 ? -1 : offset + length;
            item.downloadedSize = offset;
            change(item, DownloadItem.STATUS_PREPARED, null);
            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(offset);
                out.seek(offset);
                byte[] buffer = new byte[8192];
                long lastReport = 0;
                long start = System.currentTimeMillis();
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Boolean.TRUE.equals(pauseRequests.remove(item.getUrl()))) {
                        change(item, DownloadItem.STATUS_PAUSED, null);
                        return;
                    }
                    out.write(buffer, 0, read);
                    item.downloadedSize += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 300) {
                        lastReport = now;
                        float seconds = Math.max(1, now - start) / 1000f;
                        float speed = (item.downloadedSize - offset) / 1024f / seconds;
                        long remaining = speed > 0 && item.fileSize > 0
                                ? (long) ((item.fileSize - item.downloadedSize) / 1024f / speed) : -1;
                        downloading(item, speed, remaining);
                    }
                }
            }
            if (item.fileSize < 0) {
                item.fileSize = item.downloadedSize;
            }
            downloading(item, 0, 0);
            change(item, DownloadItem.STATUS_COMPLETED, null);
        } catch (Exception e) {
            log("download failed: " + item.getUrl() + " " + e);
            if (retries > 0) {
                download(item, retries - 1);
            } else {
                change(item, DownloadItem.STATUS_ERROR,
                        new OnFileDownloadStatusListener.FileDownloadStatusFailReason(e.getMessage(), e));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void downloading(final DownloadItem item, final float speed, final long remaining) {
        item.status = DownloadItem.STATUS_DOWNLOADING;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : listeners) {
                    listener.onFileDownloadStatusDownloading(item, speed, remaining);
                }
            }
        });
    }

    private static void change(final DownloadItem item, final int status,
                               final OnFileDownloadStatusListener.FileDownloadStatusFailReason reason) {
        item.status = status;
        log("status " + status + ": " + item.getUrl());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : listeners) {
                    switch (status) {
                        case DownloadItem.STATUS_WAITING:
                            listener.onFileDownloadStatusWaiting(item);
                            break;
                        case DownloadItem.STATUS_PREPARING:
                            listener.onFileDownloadStatusPreparing(item);
                            break;
                        case DownloadItem.STATUS_PREPARED:
                            listener.onFileDownloadStatusPrepared(item);
                            break;
                        case DownloadItem.STATUS_PAUSED:
                            listener.onFileDownloadStatusPaused(item);
                            break;
                        case DownloadItem.STATUS_COMPLETED:
                            listener.onFileDownloadStatusCompleted(item);
                            break;
                        case DownloadItem.STATUS_ERROR:
                            listener.onFileDownloadStatusFailed(item.getUrl(), item, reason);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
}
