/*
 * An EventBus event with no fields; its type alone is the message.
 */
package app.event;

public final class MediaStoreRequestEvent {
}
