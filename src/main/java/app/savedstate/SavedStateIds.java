/*
 * Holds one static integer id named for the view-tree saved-state registry owner.
 */
package app.savedstate;

public final class SavedStateIds {
    public static int view_tree_saved_state_registry_owner = 2131297010;
}
