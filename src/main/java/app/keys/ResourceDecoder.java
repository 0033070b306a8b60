package app.keys;

import java.io.IOException;

/**
 * Decodes resource data into some decoded type.
 *
 * @param <T> The type of the source data.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns whether this decoder is able to decode the given source.
   *
   * @param options The options to apply when decoding.
   */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Returns a resource containing the decoded data.
   *
   * @param source The data to decode.
   * @param width The width of the decoded data.
   * @param height The height of the decoded data.
   * @param options The options to apply when decoding.
   */
  com.bumptech.glide.load.engine.Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
