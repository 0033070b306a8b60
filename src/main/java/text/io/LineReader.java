package text.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines of text from an input stream using a reusable buffer.
 */
public final class LineReader implements Closeable {
    /**
     * The stream is also the lock for readLine and close, so both run one at a time per stream.
     */
    public final InputStream stream;
    public byte[] buffer;
    /**
     * The next unread byte in buffer; bytes from pos up to limit are buffered but not yet
     * returned.
     */
    public int pos;
    public int limit;
    public final Charset charset;

    /**
     * Constructs a new {@code LineReader}.
     *
     * @throws IllegalArgumentException
     *         if the specified {@link Charset} is not supported.
     */
    public LineReader(FileInputStream in, Charset charset) {
        // A null charset fails here with NullPointerException rather than with the
        // IllegalArgumentException below.
        if (null == charset) {
            throw new NullPointerException();
        }
        // Only the default charset is accepted, so charset.name() can later be decoded without
        // UnsupportedEncodingException.
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Reads a <code>LF</code> or <code>CRLF</code> terminated line from
     * underlying stream.
     *
     * @return the contents of the line, not including line-termination
     *           characters.
     * @throws EOFException if the end of the stream is reached before a line-end.
     */
    public final String readLine() throws IOException {
        synchronized (stream) {
            // Make sure we've not closed yet.
            byte[] buffer = this.buffer;
            // close() sets buffer to null, so any read after closing fails here.
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            InputStream in = stream;
            // Are there buffered characters?
            int pos = this.pos;
            // The buffer is refilled only when it is fully consumed; a read of zero bytes leaves
            // pos and limit both at 0.
            if (this.pos >= limit) {
                int bytesRead = in.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                this.pos = pos = 0;
                limit = bytesRead;
            }

            // Try to find LF in the buffered characters.
            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    // A CR is stripped only when it sits just before the LF in this same buffer,
                    // e.g. "ab\r\n" yields "ab".
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    this.pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override
                public String toString() {
                    // When a line spans refills, its CR may end one chunk while the LF starts the
                    // next, so a trailing CR is dropped from the joined bytes.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Only the supported charset is accepted by the constructor.
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, limit - pos);
                // Mark the buffer as consumed before refilling it.
                limit = -1;
                // No LF in the buffered bytes yet, so refill the buffer from the stream.
                int bytesRead = in.read(buffer, 0, buffer.length);
                // Bytes already gathered for an unterminated last line are discarded and an
                // EOFException is thrown instead.
                if (bytesRead == -1) {
                    // Ran out of source stream.
                    throw new EOFException();
                }
                this.pos = pos = 0;
                limit = bytesRead;
                for (int i = 0; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        out.write(buffer, pos, i - pos);
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
                // Still no LF, so append this buffer too and read again.
            }
        }
    }

    /**
     * Closes this reader. This implementation closes the source
     * {@code InputStream} and releases the local buffer.
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            // Closing twice is a no-op; the stream is closed only on the first call.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }
}
