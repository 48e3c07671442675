/*
 * Observable type with one static listener list shared by all instances.
 */
package listeners2;

import java.util.concurrent.CopyOnWriteArrayList;

import observable.ObservableBase;

public final class ListenerRegistry extends ObservableBase {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
