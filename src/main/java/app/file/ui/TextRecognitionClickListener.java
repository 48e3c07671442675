package app.file.ui;

import android.view.View;

import androidx.activity.result.OooOOO_2;

import com.elderex.scanner.util.PermissionUtil;

import app.resources2.StringResIds;
import click.DebouncedClickListener;

public final class TextRecognitionClickListener extends DebouncedClickListener {
    public final SearchDefaultFragment fragment;

    public TextRecognitionClickListener(SearchDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        SearchDefaultFragment fragment = this.fragment;
        // This uses hasImagePermission, not the requesting variant used elsewhere; the launcher
        // starts only when it returns true.
        if (PermissionUtil.hasImagePermission(fragment.Oooo0O0(), StringResIds.text_recognition)) {
            OooOOO_2 request = new OooOOO_2();
            request.OooO00o = OooO0O0.OooOO0O_2.OooO0OO_2.OooO00o;
            fragment.importLauncher.OooO00o(request);
        }
    }
}
