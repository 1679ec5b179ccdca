/*
 * Read-only random-access list whose reads go through size() and get(i), with positional add,
 * addAll, remove and set throwing. Factories build RegularImmutableList instances or return one
 * shared empty list, and slicing returns this list, the empty list or a SubList view. Searching,
 * equality, hashing and array copying are index loops over get.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {

  /**
   * Single iterator shared by every empty list, returned by listIterator for any empty instance.
   */
  public static final ImmutableListIterator<Object> EMPTY =
      new ImmutableListItr(RegularImmutableList.EMPTY, 0);

  public static <E> ImmutableList<E> empty() {
    return (ImmutableList) RegularImmutableList.EMPTY;
  }

  public static <E> ImmutableList<E> of(
          E e1, E e2, E e3, E e4, E e5, E e6, E e7, E e8) {
    Object[] array = { e1, e2, e3, e4, e5, e6, e7, e8 };
    // Nulls are rejected with their position, e.g. a null fifth argument reports at index 4.
    for (int i = 0; i < 8; i++) {
      if (array[i] == null) {
        throw new NullPointerException("at index " + i);
      }
    }
    return new RegularImmutableList<E>(array, 8);
  }

  public static <E> ImmutableList<E> copyOf(
          Object[] array) {
    // Length zero returns the shared empty list instead of a new instance.
    switch (array.length) {
      case 0:
        return empty();
    }
    return new RegularImmutableList<E>(array, array.length);
  }
  
  public ImmutableList<E> slice(int fromIndex, int toIndex) {
    Objects.checkFromToIndex(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    // Example: on five elements slice(1, 4) has length 3 and yields a SubList from index 1;
    // slice(0, 5) returns this list itself.
    if (length == size()) {
      return this;
    } else if (length == 0) {
      return empty();
    }
    return new SubList(this, fromIndex, length);
  }

  @Deprecated
  @Override
  public final void add(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final boolean addAll(int index, Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean contains(Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (!(object instanceof List)) {
      return false;
    }
    List that = (List) object;
    int size = size();
    if (size != that.size()) {
      return false;
    }
    // Random-access lists are compared by index; others by iterator, which must also be exhausted
    // at the end, so a longer list is unequal.
    if (that instanceof RandomAccess) {
      for (int i = 0; i < size; i++) {
        if (!Objects.equals(get(i), that.get(i))) {
          return false;
        }
      }
      return true;
    }
    Iterator thatIter = that.iterator();
    int i = 0;
    for (; i < size; i++) {
      if (!thatIter.hasNext()) {
        return false;
      }
      Object element = get(i);
      Object thatElement = thatIter.next();
      if (!Objects.equals(element, thatElement)) {
        return false;
      }
    }
    return !thatIter.hasNext();
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    int size = size();
    for (int i = 0; i < size; i++) {
      // The double complement leaves the value as is, giving the List hashCode formula 31*h +
      // element hash.
      hashCode = ~~(31 * hashCode + get(i).hashCode());
    }
    return hashCode;
  }

  @Override
  public int indexOf(Object target) {
    // A null target gives -1 without scanning.
    if (target == null) {
      return -1;
    }
    int size = size();
    for (int i = 0; i < size; i++) {
      if (target.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public Iterator iterator() {
    return immutableIterator();
  }

  @Override
  public int lastIndexOf(Object target) {
    if (target == null) {
      return -1;
    }
    for (int i = size() - 1; i >= 0; i--) {
      if (target.equals(get(i))) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public ListIterator listIterator(int index) {
    // A start position may equal the size, so an empty list can be iterated too.
    Objects.checkIndex(index, size() + 1);
    // Empty lists, where only index 0 passes the check, get the shared EMPTY iterator.
    if (isEmpty()) {
      return EMPTY;
    }
    return new ImmutableListItr(this, index);
  }

  @Deprecated
  @Override
  public final E remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final E set(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List subList(int fromIndex, int toIndex) {
    return slice(fromIndex, toIndex);
  }
  
  @Override
  public ListIterator listIterator() {
    return listIterator(0);
  }
  
  @Override
  public final ImmutableIterator<E> immutableIterator() {
    // Relies on listIterator() returning an ImmutableListIterator; an override returning anything
    // else makes this cast throw.
    return (ImmutableListIterator) listIterator();
  }

  @Override
  public int copyIntoArray(Object[] array, int offset) {
    int size = size();
    for (int i = 0; i < size; i++) {
      // Fills array from offset onward and returns the next free slot: offset 2 with three
      // elements fills 2..4 and returns 5.
      array[offset + i] = get(i);
    }
    return offset + size;
  }

}
