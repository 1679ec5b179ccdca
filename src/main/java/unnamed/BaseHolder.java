package unnamed;

/** Base of the holders of a single value. */
public abstract class BaseHolder {
}
