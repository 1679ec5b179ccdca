package unnamed;

import java.util.Iterator;

/** An iterator whose remove throws UnsupportedOperationException. */
public abstract class ImmutableIterator<E> implements Iterator<E> {

  /**
   * Final, so no subclass can make removal work through an iterator.
   */
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
