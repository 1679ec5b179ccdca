package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * A collection that can't be changed: every mutator throws UnsupportedOperationException.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E> {

  public abstract ImmutableIterator<E> immutableIterator();

  /** Writes the elements into array from offset on and returns the next free index. */
  public abstract int copyIntoArray(Object[] array, int offset);

  /**
   * Each mutator is final, so subclasses can't reopen the collection to changes.
   */
  @Override
  public final boolean add(E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean remove(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection<? extends E> newElements) {
    // Throws even when nothing would change, such as adding an empty collection or clearing an
    // empty one.
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean removeAll(Collection<?> oldElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean retainAll(Collection<?> elementsToKeep) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }
}
