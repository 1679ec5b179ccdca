package unnamed;

import java.util.Objects;

/** A view of length elements of another ImmutableList, starting at offset. */
public final class SubList<E> extends ImmutableList<E> {
  public final ImmutableList<E> list;
  public final int offset;
  public final int length;

  public SubList(ImmutableList<E> list, int offset, int length) {
    this.list = list;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public E get(int index) {
    // Checked against length first, so with offset 5, index 2 reads element 7 of the backing list
    // and never goes past the view.
    Objects.checkIndex(index, length);
    return list.get(offset + index);
  }

  @Override
  public int size() {
    return length;
  }
}
