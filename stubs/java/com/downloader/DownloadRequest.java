// Stand-in for PRDownloader (not served here): one HTTP(S) download into dirPath/fileName on a background thread, callbacks on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final long PROGRESS_INTERVAL_MS = 100;
    private static final int TIMEOUT_MS = 20_000;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    /** Starts the download and returns its id; the listener hears back on the main thread. */
    public int start(OnDownloadListener listener) {
        // Ids simply count up from one here, while PRDownloader derives the id from the url,
        // directory and file name, so the same download always gets the same id.
        int id = NEXT_ID.getAndIncrement();
        // Each download gets a new daemon thread here, whereas PRDownloader queues its requests on
        // its own executor.
        Thread thread = new Thread(() -> {
            Error error = run();
            mainHandler.post(() -> {
                if (listener == null) return;
                if (error == null) listener.onDownloadComplete();
                else listener.onError(error);
            });
        }, "PRDownloader-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    /** Downloads the file; returns null on success, else the error (the partial file is removed). */
    private Error run() {
        File file = new File(dirPath, fileName);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                return new Error(true, false, "HTTP " + code + " for " + url);
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return new Error(false, false, "Cannot create " + dir);
            }
            long total = connection.getContentLengthLong();
            long current = 0;
            long lastPost = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL_MS || current == total) {
                        lastPost = now;
                        postProgress(current, total);
                    }
                }
            }
            return null;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return new Error(false, e instanceof IOException, String.valueOf(e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void postProgress(long current, long total) {
        OnProgressListener listener = progressListener;
        if (listener != null) mainHandler.post(() -> listener.onProgress(new Progress(current, total)));
    }
}
