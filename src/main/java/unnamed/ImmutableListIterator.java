package unnamed;

import java.util.ListIterator;

/** A list iterator whose set and add throw UnsupportedOperationException. */
public abstract class ImmutableListIterator<E> extends ImmutableIterator<E> implements ListIterator<E> {

  /**
   * Final like remove, so iterators in this family never change the list.
   */
  @Override
  public final void set(E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void add(E element) {
    throw new UnsupportedOperationException();
  }
}
