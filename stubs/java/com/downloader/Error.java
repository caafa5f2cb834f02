// Stand-in for PRDownloader (not served here): why a download failed.
package com.downloader;

public class Error {

    private final boolean serverError;
    private final boolean connectionError;
    private final String message;

    public Error(boolean serverError, boolean connectionError, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.message = message;
    }

    /** True for a non-2xx HTTP response. */
    public boolean isServerError() {
        return serverError;
    }

    /** True when the connection or the transfer failed with an I/O error. */
    public boolean isConnectionError() {
        return connectionError;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error(" + message + ")";
    }
}
