package app.picker;


import android.content.Intent;

import android.content.Context;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

public final class MultiImagePickContract extends ActivityResultContracts.PickMultipleVisualMedia {
    @Override // contract.MultiPickBase
    public final Intent createIntent(Context componentActivity, PickVisualMediaRequest request) {
        Intent intent = new Intent("android.intent.action.PICK").setType("image/*").putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        // Whether several images can really be chosen on the ACTION_PICK path depends on the
        // activity that handles it.
        return intent.resolveActivity(componentActivity.getPackageManager()) == null ? super.createIntent(componentActivity, request) : intent;
    }
}
