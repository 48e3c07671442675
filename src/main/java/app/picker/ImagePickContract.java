package app.picker;

import contract.SinglePickBase;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.OooOOO_2;

public final class ImagePickContract extends SinglePickBase {
    @Override // contract.SinglePickBase
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        OooOOO_2 request = (OooOOO_2) obj;
        Intent intent = new Intent("android.intent.action.PICK").setType("image/*");
        // When no installed app handles ACTION_PICK for images, the base class's fallback intent
        // is returned instead, so the launch never targets nothing.
        return intent.resolveActivity(componentActivity.getPackageManager()) == null ? super.createFallbackIntent(componentActivity, request) : intent;
    }
}
