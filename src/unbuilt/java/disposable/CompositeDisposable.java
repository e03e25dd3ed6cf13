package disposable;

import com.jalralix.twins.seasons.CoroutineHelpersKt;

import containers.DisposableContainer;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import util.ExceptionUtils;
import util.ObjectSparseArray;

/**
 * Holds onto a set of disposable components.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Volatile so the unlocked fast-path checks see a dispose made under the lock. Once true it
     * never goes back to false.
     */
    public volatile boolean disposed;
    /**
     * Created on the first add and set to null by clear and dispose; only touched under the lock.
     */
    public ObjectSparseArray<Disposable> disposables;

    /**
     * Creates an empty Group
     */
    public CompositeDisposable(){

    }

    /**
     * Add single disposable
     * @param disposable disposable
     * @return true on success in case when disposableGroup is not disposed, false otherwise
     * @throws NullPointerException if disposable is null
     */
    @Override
    public boolean add(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposable is null");
        }

        // The unlocked check skips the monitor once disposed. It is repeated under the lock
        // because dispose may win in between.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectSparseArray<Disposable> set = disposables;
                    
                    if (set == null) {
                        set = new ObjectSparseArray<Disposable>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }

        // Reached only when the group is already disposed. The argument is disposed at once so it
        // is not left dangling.
        disposable.dispose();

        return false;
    }

    /**
     * Removes and disposes the given disposable.
     * @param disposable the disposable to remove and dispose
     * @return true if the disposable was found in the group
     */
    @Override
    public boolean remove(Disposable disposable) {
        // Only a disposable that was actually removed gets disposed; an absent one is left
        // untouched.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Removes the disposable but doesn't dispose it.
     * @param disposable the disposable to remove
     * @return true if the disposable was found in the group
     */
    @Override
    public boolean delete(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }

        // After disposal nothing is held, so every delete returns false.
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            ObjectSparseArray<Disposable> set = disposables;
            if (set == null) {
                return false;
            }

            // Open-addressing lookup: golden-ratio hash of the element, then linear probing.
            Object[] keys = set.keys;
            int mask = set.mask;
            int hash = disposable.hashCode() * -1640531527;
            // XOR with the upper 16 bits mixes high hash bits into the masked low bits.
            int index = (hash ^ hash >>> 16) & mask;
            Object current = keys[index];
            // An empty slot ends the probe chain, so the element is not present.
            if (current == null) {
                return false;
            }
            while (!current.equals(disposable)) {
                index = (index + 1) & mask;
                current = keys[index];
                if (current == null) {
                    return false;
                }
            }
            set.removeAt(index, mask, keys);
            return true;
        }
    }

    /**
     * Empties the group and disposes the removed disposables.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        ObjectSparseArray<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }

            // Unlike dispose, clear leaves the group open, and later adds still succeed.
            set = disposables;
            disposables = null;
        }

        // Disposal runs outside the lock, so callbacks never hold this group's monitor.
        disposeAll(set);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        ObjectSparseArray<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Set before detaching, so a racing add sees it and disposes its own argument instead.
            disposed = true;

            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    public static void disposeAll(ObjectSparseArray<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        Object[] array = set.keys;
        // keys may hold empty null slots; instanceof skips them.
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Errors that rethrowIfFatal does not rethrow are collected, so the remaining
                    // entries still get disposed.
                    CoroutineHelpersKt.rethrowIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            // A single failure goes through ExceptionUtils.wrap; two or more become one
            // CompositeException.
            if (errors.size() == 1) {
                throw ExceptionUtils.wrap(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    /**
     * Returns the number of currently held disposables.
     * @return the number of currently held disposables
     */
    public int size() {
        // Returns 0 once disposed, even while the detached entries are still being disposed.
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            ObjectSparseArray<Disposable> set = disposables;
            int size = set != null ? set.size : 0;

            return size;
        }
    }
}
