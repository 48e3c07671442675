/*
 * Immutable holder pairing an int index with a value of any type.
 */
package app.photo.info;

public final class IndexedValue<T> {
  public final int index;
  public final T value;

  public IndexedValue(int index, T value) {
    this.index = index;
    this.value = value;
  }
}
