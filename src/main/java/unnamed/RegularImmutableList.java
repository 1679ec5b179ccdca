/*
 * ImmutableList over an array where only the first size slots count; EMPTY shares one zero-length
 * instance.
 */
package unnamed;

import java.util.Objects;

/** An ImmutableList backed by the first size slots of an array. */
public final class RegularImmutableList<E> extends ImmutableList<E> {
  public static final ImmutableList<Object> EMPTY = new RegularImmutableList<>(new Object[0], 0);

  public final Object[] array;
  public final int size;

  public RegularImmutableList(Object[] array, int size) {
    this.array = array;
    this.size = size;
  }

  @Override
  @SuppressWarnings("unchecked")
  public E get(int index) {
    // Checked against size, not array.length: with an eight-slot array and size 3, get(3) throws
    // IndexOutOfBoundsException.
    Objects.checkIndex(index, size);
    return (E) array[index];
  }

  @Override
  public int size() {
    return size;
  }
}
