/*
 * Read-only list iterator over an ImmutableList that keeps only a cursor. position is the index
 * that next() returns, and previous() steps back first. On a three-element list at position 3,
 * hasNext() is false and previous() returns index 2, leaving position at 2.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Walks an ImmutableList by index, starting before the element at the given position. */
public final class ImmutableListItr<E> extends ImmutableListIterator<E> {
  public final ImmutableList<E> list;
  public int position;

  public ImmutableListItr(ImmutableList<E> list, int position) {
    this.list = list;
    this.position = position;
  }

  @Override
  public boolean hasNext() {
    return position < list.size();
  }

  @Override
  public E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return list.get(position++);
  }

  @Override
  public boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return list.get(--position);
  }

  @Override
  public int nextIndex() {
    return position;
  }

  @Override
  public int previousIndex() {
    return position - 1;
  }
}
