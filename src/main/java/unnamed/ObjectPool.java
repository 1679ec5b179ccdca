/*
 * Fixed-capacity pool keeping released objects in an array used as a stack, so acquire returns the
 * most recently released one.
 */
package unnamed;

public class ObjectPool<T> implements Pool<T> {

    public int size;
    public final Object[] pool;

    public ObjectPool(int maxCapacity) {
        if (maxCapacity <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }

        this.pool = new Object[maxCapacity];
    }

    @Override
    public T acquire() {
        // An empty pool returns null rather than creating anything.
        if (this.size > 0) {
            final int lastPooledIndex = this.size - 1;
            final T element = (T)this.pool[lastPooledIndex];
            // Nulling the slot drops the pool's reference to the handed-out object.
            this.pool[lastPooledIndex] = null;

            this.size--;
            return element;
        }

        return null;
    }

    @Override
    public boolean release(T element) {
        boolean alreadyInPool = false;
        // Identity scan over pooled slots; releasing the same object twice throws.
        for (int i = 0; i < this.size; i++) {
            if (this.pool[i] == element) {
                alreadyInPool = true;
                break;
            }
        }
        if (alreadyInPool) {
            throw new IllegalStateException("Already in the pool!");
        }

        // When full, e.g. capacity 2 with two objects pooled, the element is not stored and false
        // is returned.
        if (this.size < this.pool.length) {
            this.pool[this.size] = element;
            this.size++;
            return true;
        } else {
            return false;
        }
    }
}
