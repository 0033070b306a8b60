package app.keys;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A set of values keyed by {@link Option}.
 */
public final class Options implements CacheKey {

  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  /**
   * Returns the value for the given option if set, or the default value
   * otherwise.
   *
   * @param option The option to look up.
   * @param <T> The type of the option value to return.
   */
  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    SimpleArrayMap<Option<?>, Object> map = values;
    // The containsKey check returns a value explicitly set to null as null, rather than the
    // default.
    return map.containsKey(option) ? (T) map.getOrDefault(option, null) : option.defaultValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Two sets are equal only when they hold the same option-value pairs.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    SimpleArrayMap<Option<?>, Object> map = values;
    // Each stored option passes its key bytes and value to its own updater, in the map's index
    // order.
    for (int i = 0; i < map.size(); i++) {
      Option option = (Option) map.keyAt(i);
      Object value = values.valueAt(i);
      Option.OptionUpdater updater = option.updater;
      // The key bytes are computed once and cached on the option.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CacheKey.UTF8);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  @Override
  public String toString() {
    return "Options{" +
        "values=" + values +
        '}';
  }
}
