// Stand-in for PRDownloader (not served here): bytes received so far and the total (-1 if unknown).
package com.downloader;

public final class Progress {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
