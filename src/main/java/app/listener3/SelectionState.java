/*
 * Holds two public lists, selectedItems and selectedKeys, with no behavior.
 */
package app.listener3;

import java.util.ArrayList;

public final class SelectionState {
    public ArrayList selectedItems;
    public ArrayList selectedKeys;
}
