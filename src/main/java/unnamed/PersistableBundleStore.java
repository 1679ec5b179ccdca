/*
 * Adapts a PersistableBundle, either new or supplied, to the BundleStore interface by forwarding
 * each call to it.
 */
package unnamed;

import android.os.PersistableBundle;

public class PersistableBundleStore implements BundleStore {

    public PersistableBundle bundle;

    public PersistableBundleStore() {
        this.bundle = new PersistableBundle();
    }

    public PersistableBundleStore(PersistableBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void putString(String key, String val) {
        this.bundle.putString(key, val);
    }

    @Override
    public Integer getInt(String key) {
        // PersistableBundle returns 0 for a missing key, so this and getLong never return null.
        return this.bundle.getInt(key);
    }

    @Override
    public Long getLong(String key) {
        return this.bundle.getLong(key);
    }

    @Override
    public String getString(String key) {
        return this.bundle.getString(key);
    }

    @Override
    public boolean getBoolean(String key, boolean dfalt) {
        return this.bundle.getBoolean(key, dfalt);
    }

    @Override
    public boolean containsKey(String key) {
        return this.bundle.containsKey(key);
    }

    @Override
    public void putLong(String key, Long val) {
        // A null val throws NullPointerException when unboxed for the bundle.
        this.bundle.putLong(key, val);
    }

    @Override
    public Object getBundle() {
        // Returns the live bundle, so puts made later stay visible through it.
        return this.bundle;
    }
}
