package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** removeSymbols takes the symbols out of a text and keeps the rest. */
public class AppUtilsTest {
    @Test
    public void symbolsAreRemoved() {
        // The # and the ellipsis go; letters, digits and spaces stay.
        assertEquals("Top 10 Movies", AppUtils.INSTANCE.removeSymbols("Top 10 #Movies\u2026"));
    }
}
