/*
 * Holds a static counter and a static instance, plus a map from string keys to slots, each slot
 * holding one LoginCallback target.
 */
package listeners;

import java.util.HashMap;

import callback.LoginCallback;

public final class EntryRegistry {
    public static int counter;
    public static EntryRegistry instance;
    public final HashMap<String, Slot> entries = new HashMap<>();

    public static final class Slot {
        public LoginCallback target;
    }
}
