package app.file.ui;

import android.view.View;

import app.resources2.StringResIds;

import click.DebouncedClickListener;

import com.elderex.scanner.util.PermissionUtil;

import contract.CallbackDispatcher;

/**
 * Debounced click that opens the image picker for text recognition.
 */
public final class TextRecognitionClickListener2 extends DebouncedClickListener {
    public final HomeFragment host;

    public TextRecognitionClickListener2(HomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onDebouncedClick(View view) {
        HomeFragment home = host;
        // The picker opens only when the image permission check returns true; otherwise this click
        // does nothing more.
        if (PermissionUtil.hasImagePermission(home.Oooo0O0(), StringResIds.text_recognition)) {
            androidx.fragment.app.o000oOoO_2 launcher = home.imagePickerLauncher;
            CallbackDispatcher.CallbackHandler callback = CallbackDispatcher.CallbackHandler.DEFAULT_CALLBACK;
            androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest();
            // The request uses the default media type callback.
            request.mediaType = callback;
            launcher.OooO00o(request);
        }
    }
}
