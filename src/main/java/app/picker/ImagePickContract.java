package app.picker;


import android.content.Intent;

import android.content.Context;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

public final class ImagePickContract extends ActivityResultContracts.PickVisualMedia {
    @Override
    public final Intent createIntent(Context componentActivity, PickVisualMediaRequest request) {
        Intent intent = new Intent("android.intent.action.PICK").setType("image/*");
        // The request argument only matters on the fallback path; the ACTION_PICK intent ignores
        // it.
        return intent.resolveActivity(componentActivity.getPackageManager()) == null ? super.createIntent(componentActivity, request) : intent;
    }
}
