package unnamed;

/**
 * A {@link Binder} that binds a key and a associated value.
 *
 */
public final class KeyValueEntryBinder implements Binder {
  public final String key;
  public final String value;

  public KeyValueEntryBinder(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final void bind(Object object) {
    EntryEditor entryEditor = (EntryEditor) object;
    entryEditor.putEntry(key, value);
  }
}
