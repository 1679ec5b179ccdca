package unnamed;

/** A pool of reusable objects. */
public interface Pool<T> {

  /** An object from the pool, or null when it is empty. */
  T acquire();

  /** Puts the object back; false when the pool is full. */
  boolean release(T element);
}
