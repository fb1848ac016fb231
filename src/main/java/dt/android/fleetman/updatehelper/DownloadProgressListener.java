/*
 * Callback for download progress: bytes read so far, total length, and a completion flag.
 */
package dt.android.fleetman.updatehelper;

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
