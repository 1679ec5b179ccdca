/*
 * Checks ImmutableList against the java.util List contract. The fixture repeats "a" at both ends
 * so first and last index differ, 0 and 7, and the matching Arrays.asList copy is the reference
 * for equality, hash codes and iteration order. Slices are tested for indexes relative to their
 * own start and bounds limited to their own range.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

public class ImmutableListTest {
    List<String> letters = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "a");
    ImmutableList<String> list = ImmutableList.of("a", "b", "c", "d", "e", "f", "g", "a");

    @Test
    public void factoriesAndReads() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ImmutableList.of("a", "b", "c", null, "e", "f", "g", "h"));
        // A null element is rejected with a message naming its position: the fourth argument gives
        // index 3.
        assertEquals("at index 3", e.getMessage());
        // An empty copy returns the one shared empty list, which the slice test relies on too.
        assertSame(ImmutableList.empty(), ImmutableList.copyOf(new Object[0]));
        assertEquals(Arrays.asList(1, 2), ImmutableList.copyOf(new Object[]{1, 2}));
        assertEquals("b", list.get(1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(8));
        assertEquals(0, list.indexOf("a"));
        assertEquals(7, list.lastIndexOf("a"));
        assertEquals(-1, list.indexOf("z"));
        assertFalse(list.contains(null));
    }

    @Test
    public void slices() {
        // Half-open range: indexes 2, 3 and 4 give c, d and e, renumbered from 0 within the slice.
        ImmutableList<String> middle = list.slice(2, 5);
        assertEquals(Arrays.asList("c", "d", "e"), middle);
        assertEquals("e", middle.get(2));
        // get(3) fails even though the full list has more elements past the slice.
        assertThrows(IndexOutOfBoundsException.class, () -> middle.get(3));
        assertEquals(Arrays.asList("d"), middle.subList(1, 2));
        // A range covering the whole list returns the list itself, and an empty range returns the
        // shared empty list.
        assertSame(list, list.subList(0, 8));
        assertSame(ImmutableList.empty(), list.slice(3, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.slice(5, 2));
    }

    @Test
    public void equalsAndHashCode() {
        assertEquals(list, letters);
        assertTrue(list.equals(new LinkedList<>(letters)));
        LinkedList<String> longer = new LinkedList<>(letters);
        longer.add("h");
        assertNotEquals(list, longer);
        // Same length with only the last element different must compare unequal.
        assertNotEquals(list, ImmutableList.of("a", "b", "c", "d", "e", "f", "g", "h"));
        // The hash must match any List holding the same elements in order.
        assertEquals(letters.hashCode(), list.hashCode());
    }

    @Test
    public void iteration() {
        assertEquals(letters, new LinkedList<>(list));
        // Starting at index 8, one past the end, previous() returns the last "a" at index 7, so
        // previousIndex is then 6.
        ListIterator<String> fromEnd = list.listIterator(8);
        assertEquals("a", fromEnd.previous());
        assertEquals(6, fromEnd.previousIndex());
        assertFalse(ImmutableList.empty().iterator().hasNext());
        assertFalse(ImmutableList.empty().listIterator(0).hasNext());
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(9));
        Object[] array = new Object[11];
        // Copying b and c into slot 8 fills slots 8 and 9 and returns 10, the next free slot; slot
        // 7 stays null.
        assertEquals(10, list.slice(1, 3).copyIntoArray(array, 8));
        assertEquals(Arrays.asList(null, "b", "c"), Arrays.asList(array).subList(7, 10));
    }

    @Test
    public void mutatorsThrow() {
        // Every mutator throws, including those reached through an iterator or list iterator.
        for (Runnable change : new Runnable[]{() -> list.add("x"), () -> list.add(0, "x"), () -> list.remove(0),
                () -> list.set(0, "x"), list::clear, () -> list.iterator().remove(), () -> list.listIterator().set("x")}) {
            assertThrows(UnsupportedOperationException.class, change::run);
        }
    }
}
