/*
 * Forwards each accepted value to a listener assigned later through the public field, after
 * checking that one is set.
 */
package app.render;

import checks.KotlinChecks;

import pairs.ResultConsumer;

public final class DelegatingConsumer<T> implements ResultConsumer<T> {
    public ResultConsumer<T> listener;

    @Override
    public final void accept(final T t) {
        KotlinChecks.checkNotNull(this.listener, "Listener is not set.");
        this.listener.accept(t);
    }
}
