/*
 * Settings record type that adds nothing to its base record.
 */
package app.storage;

public final class SettingsRecord extends BaseRecord {
}
