package app.keys;

import android.text.TextUtils;

import java.security.MessageDigest;


/**
 * A keyed option with a default value.
 *
 * @param <T> The type of the option.
 */
public final class Option<T> {

  /**
   * Updates a message digest with the key bytes and value of an option.
   *
   * @param <T> The type of the option this updater is able to update.
   */
  public interface OptionUpdater<T> {
    /**
     * @param keyBytes The cached bytes of the option key.
     * @param value The current Option value.
     * @param messageDigest The digest to update.
     */
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

  public final T defaultValue;
  /**
   * Filled lazily with the UTF-8 key bytes by Options.updateDigest and reused afterwards.
   */
  public volatile byte[] keyBytes;
  public final String key;
  public final OptionUpdater<T> updater;

  /**
   * Shared updater that leaves the digest unchanged.
   */
  public static final OptionUpdater<Object> NO_OP_UPDATER = new OptionUpdater<Object>() {
    @Override public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) { }
  };

  /**
   * Creates an option that does not change message digests.
   *
   * @param defaultValue The value used when the option is not set.
   * @param key The key to uniquely identify this Option.
   */
  public static Option memory(Object defaultValue, String key) {
    return new Option<>(key, defaultValue, NO_OP_UPDATER);
  }

  public Option(String key, T defaultValue,
      OptionUpdater<T> updater) {
    // A null or empty key is rejected, because the key alone defines equality.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }

    this.key = key;
    this.defaultValue = defaultValue;
    this.updater = updater;
  }

  /**
   * Only the key is compared, so options with the same key but different defaults or updaters are
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{key='" + key + "'}";
  }
}
