/*
 * Observer tied to one BaseActivity that acts only when OooOO0o receives ON_RESUME. When
 * o00000OO_2.OooOO0O() is true, it fetches the activity's helper, sets the helper's OooO0oo
 * visibility to 4 and posts an o000_2 built from that helper and 2 onto it. Otherwise it passes
 * itself to the activity's OoooOoO_2.OooO0OO.
 */
package com.elderex.scanner.global;

import com.elderex.scanner.base.BaseActivity;

import o00Ooo0.o000_2;

import oo00oO.o00000OO_2;

class BootTaskExecutor$1 implements androidx.lifecycle.OooOOO_2 {
    public final BaseActivity activity;

    BootTaskExecutor$1(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void OooOO0o(androidx.lifecycle.OooOo00_2 source, androidx.lifecycle.OooOO0_2.OooO00o_2 event) {
        if (event == androidx.lifecycle.OooOO0_2.OooO00o_2.ON_RESUME) {
            if (o00000OO_2.OooOO0O()) {
                o00000OO_2 helper = o00000OO_2.OooOO0(this.activity);
                helper.OooO0oo.setVisibility(4);
                helper.OooO0oo.post(new o000_2(helper, 2));
            } else {
                // Stop observing once there is nothing left to show on resume
                this.activity.OoooOoO_2.OooO0OO(this);
            }
        }
    }
}
