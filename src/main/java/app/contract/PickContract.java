/*
 * An ActivityResultContract that opens the system picker for images in the shared external media
 * store. It takes no input.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/** Opens the system picture picker and hands back its whole result. */
public final class PickContract extends ActivityResultContract<Void, ActivityResult> {
    @Override
    public Intent createIntent(Context context, Void input) {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The result code and intent are passed through unchanged, so the caller must check for
        // RESULT_OK itself and read the chosen picture's Uri from the intent.
        return new ActivityResult(resultCode, intent);
    }
}
