package app.keys;

/**
 * Writes resource data to a file.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends FileEncoder<com.bumptech.glide.load.engine.Resource<T>> {
  /**
   * Returns how this encoder encodes the resource.
   *
   * @param options the options to apply when encoding.
   */
	com.bumptech.glide.load.EncodeStrategy getEncoder(Options options);
}
