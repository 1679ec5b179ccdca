package unnamed;

/** Typed access to a bundle of values. */
public interface BundleStore {
  void putString(String key, String val);

  /**
   * The boxed return types leave room for null when a key holds nothing.
   */
  Integer getInt(String key);

  Long getLong(String key);

  String getString(String key);

  boolean getBoolean(String key, boolean dfalt);

  boolean containsKey(String key);

  void putLong(String key, Long val);

  Object getBundle();
}
