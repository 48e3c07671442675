/*
 * Bottom sheet for renaming photos. onCreate fits the window edge to edge when the stored
 * preference allows it, wires the cancel and save buttons, and builds a PhotoNameAdapter from the
 * timestamp, folder id and photo list in savedState. Existing non-empty names are seeded into the
 * adapter's position-keyed names map, which ConfirmPhotoNameListener later writes back into the
 * items. onCreate uses the fields that setupViews assigns, so they must be bound by the time
 * super.onCreate returns.
 */
package app.ui2;

import app.camera2.CallbackDispatcher2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.EdgeToEdgeUtils;
import com.google.android.material.textfield.LambdaClickListener2;
import com.elderex.scanner.base.BaseBottomSheetDialog;
import com.elderex.scanner.util.CollectionUtils;

import java.util.List;
import java.util.WeakHashMap;


import androidx.core.view.ViewCompat;

import app.adapter.PhotoNameAdapter;

import app.photo.info.PhotoInfo;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

/**
 * 功能：照片名称编辑底部弹窗
 */
public final class PhotoNameSheet extends BaseBottomSheetDialog {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public MaterialButton cancelButton;
    public MaterialButton saveButton;
    public PhotoNameAdapter photoAdapter;
    /**
     * Receives the saved names; ConfirmPhotoNameListener treats it as a CallbackDispatcher and
     * skips the activity update when it is null.
     */
    public OnPhotoNameListener listener;

    public PhotoNameSheet(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public final int getLayoutResId() {
        return LayoutRes.sheet_photo_name;
    }


    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        CallbackDispatcher2 insetsListener = new CallbackDispatcher2(21);
        Window window = getWindow();
        // Position counter for the names map; it advances for every item, including ones with no
        // name, so the keys match list positions.
        int index = 0;
        // 根据偏好设置启用边到边显示
        SharedPreferences preferences = context.getSharedPreferences("window_preferences", 0);
        int sdkInt = Build.VERSION.SDK_INT;
        // Edge to edge defaults to on from API 29 when the preference is unset; for example, on
        // API 28 with no stored value it stays off.
        EdgeToEdgeUtils.applyEdgeToEdge(window, preferences.getBoolean("edge_to_edge_enabled", sdkInt >= 29), null, null);
        View decorView = window.getDecorView();
        // The insets listener is installed only when edge to edge is enabled; otherwise null is
        // passed, so no insets listener stays on the decor view.
        CallbackDispatcher2 appliedListener = !context.getSharedPreferences("window_preferences", 0)
                .getBoolean("edge_to_edge_enabled", sdkInt >= 29) ? null : insetsListener;
        ViewCompat.setOnApplyWindowInsetsListener(decorView, appliedListener);

        cancelButton.setOnClickListener(new LambdaClickListener2(this, 12));
        saveButton.setOnClickListener(new ConfirmPhotoNameListener(this));

        // 初始化适配器，收集每个 PhotoInfo 的非空名称
        long tsDefault = System.currentTimeMillis();
        // A missing TimeStamp falls back to the current time. savedState is read with no null
        // check, so it must be non-null here.
        long ts = savedState.getLong("TimeStamp", tsDefault);
        String uuid = savedState.getString("FolderUUID");
        photoAdapter = new PhotoNameAdapter(ts, uuid);
        List<PhotoInfo> items = savedState.getParcelableArrayList("PhotoInfoList");
        PhotoNameAdapter adapter = photoAdapter;
        if (!CollectionUtils.isEmpty(items)) {
            int size = CollectionUtils.sizeOf(items);
            // The map is replaced only for a non-empty list; for a null or empty list the adapter
            // keeps whatever names map it was built with.
            adapter.names = new SparseArray<>(size);
            for (PhotoInfo info : items) {
                // Null or empty names are skipped; for example, names "x", "", "y" produce entries
                // at keys 0 and 2.
                if (!TextUtils.isEmpty(info.name)) {
                    adapter.names.put(index, info.name);
                }
                index++;
            }
        }
        photoAdapter.setItems(items);
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public final void setupViews() {
        recyclerView = this.findViewById(ViewIds.rv_name);
        cancelButton = this.findViewById(ViewIds.btn_cancel);
        saveButton = this.findViewById(ViewIds.btn_save);
    }
    
    public interface OnPhotoNameListener {
        
    }
}
