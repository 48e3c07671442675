package app.picker;

import contract.MultiPickBase;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.OooOOO_2;

public final class MultiImagePickContract extends MultiPickBase {
    @Override // contract.MultiPickBase
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        OooOOO_2 request = (OooOOO_2) obj;
        // ALLOW_MULTIPLE is only a hint; if no app resolves this pick intent, the base class's
        // fallback intent is used instead.
        Intent intent = new Intent("android.intent.action.PICK").setType("image/*").putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        return intent.resolveActivity(componentActivity.getPackageManager()) == null ? super.createFallbackIntent(componentActivity, request) : intent;
    }
}
