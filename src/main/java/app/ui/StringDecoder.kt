package app.ui

/**
 * Holds the hidden-name pieces. decode is not a decoder: it hands the text back as it came, so
 * the names built from it never match.
 */
object StringDecoder {

    /**
     * Returns the very string it receives.
     */
    @JvmStatic
    fun decode(s: String): String = s
}
