package app.keys;

/**
 * Writes resource data to a file.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends FileEncoder<v2.w<T>> {
  /**
   * Returns how this encoder encodes the resource.
   *
   * @param options the options to apply when encoding.
   */
	EncodeStrategy getEncoder(Options options);
}
