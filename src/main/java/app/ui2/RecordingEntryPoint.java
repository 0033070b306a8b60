package app.ui2;

/**
 * Activity injection: recording screen.
 */
public interface RecordingEntryPoint {
    /**
     * Takes no argument; nothing is passed in to fill.
     */
    void injectRecording();
}
