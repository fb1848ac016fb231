/*
 * A mutable holder for one download's sizes and progress. Only progress can be read back, because
 * the two sizes have setters but no getters.
 */
package dt.android.fleetman.updatehelper;

/**
 * Progress of one update download.
 */
public class Download {

    private long totalFileSize;
    private long currentFileSize;
    private int progress;

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No range is checked here; the caller decides what scale progress uses.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
