/*
 * Checks formatSize just below, at and above the switch, where exactly 1024 MB still prints in MB.
 * Checks formatDuration on milliseconds, on null (empty text) and on non-numeric input (zeros).
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Sizes switch from MB to GB above 1024 MB; durations print as hh:mm:ss. */
public class FileUtilsTest {
    @Test
    public void sizeUnitAndDurationText() {
        assertEquals("1.5 MB", FileUtilsKt.formatSize(1572864f));
        assertEquals("1024.0 MB", FileUtilsKt.formatSize(1024f * 1024f * 1024f));
        assertEquals("3.0 GB", FileUtilsKt.formatSize(3221225472f));
        assertEquals("01:02:05", FileUtilsKt.formatDuration("3725000"));
        assertEquals("", FileUtilsKt.formatDuration(null));
        assertEquals("00:00:00", FileUtilsKt.formatDuration("abc"));
    }
}
