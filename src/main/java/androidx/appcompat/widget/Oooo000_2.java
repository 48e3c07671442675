/*
 * Ties a spinner to its item data for the o0ooOOo_2 base. OooO0O0 hands back the stored item data,
 * and OooO0OO calls Ooooo00 with the spinner's text settings.
 */
package androidx.appcompat.widget;

import android.view.View;

public final class Oooo000_2 extends o0ooOOo_2 {

    public final AppCompatSpinner spinner;

    public final AppCompatSpinner.OooO_2 itemData;

    @Override
    public final androidx.appcompat.view.menu.o0OoOo0_2 OooO0O0() {
        return itemData;
    }

    @Override
    public final boolean OooO0OO() {
        AppCompatSpinner spinner = Oooo000_2.this.spinner;
        // The call runs only while the internal popup's OooO00o() reports false, and it passes the
        // current text direction and alignment.
        if (!spinner.getInternalPopup().OooO00o()) {
            int textDirection = spinner.getTextDirection();
            int textAlignment = spinner.getTextAlignment();
            spinner.Ooooo00.OooO0OO(textDirection, textAlignment);
        }
        // Returns true whether or not the call ran.
        return true;
    }

    public Oooo000_2(AppCompatSpinner spinner,View itemView, AppCompatSpinner.OooO_2 itemData) {
        super(itemView);
        this.spinner = spinner;
        this.itemData = itemData;
    }


}
