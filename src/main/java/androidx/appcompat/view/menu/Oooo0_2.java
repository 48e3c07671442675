/*
 * Declares a method that takes a menu, and a nested contract that takes and returns item data.
 */
package androidx.appcompat.view.menu;

public interface Oooo0_2 {
    void OooO00o(OooOOO0_2 menu);

    interface OooO00o_2 {
        void OooO0O0(OooOOOO_2 itemData);
        OooOOOO_2 getItemData();
    }
}
