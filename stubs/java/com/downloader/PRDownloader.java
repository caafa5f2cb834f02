// Stand-in for PRDownloader (not served here): entry point handing out download request builders.
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private PRDownloader() {
    }

    /** Nothing to set up: each request opens its own connection on its own thread. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
