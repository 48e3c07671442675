package sync;

/** Marks a table field that cloud sync compares; nothing reads it. */
public @interface SyncField {
}
