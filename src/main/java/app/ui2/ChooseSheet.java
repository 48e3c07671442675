/*
 * Bottom-sheet version of the choose dialog. setupViews binds the title and list. onCreate reads
 * "Title" and "ChooseItemList" from the inherited savedState bundle, applies edge-to-edge to the
 * window and attaches a ChooseSheetAdapter. When an item is chosen, ChooseSheetItemClickListener
 * calls the public OnChooseListener, if one is set, and closes the sheet. The adapter is an inner
 * class because it needs the sheet's context to resolve the tint used for disabled icons.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.scanner.base.BaseBottomSheetDialog;
import com.elderex.scanner.base.BaseSelectableAdapter;
import com.elderex.scanner.util.EdgeToEdgeHelper;

import java.util.List;

import app.adapter.CallbackDispatcher;
import app.photo.info.FileRef;
import app.resources2.AttrResourceIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import app.util.CommonUtils;

/**
 * 选择菜单项对话框
 */
public final class ChooseSheet extends BaseBottomSheetDialog {
    /** 菜单项标题 */
    public TextView     titleView;
    /** 菜单列表 */
    public RecyclerView recyclerView;
    /** 菜单项监听器 */
    public OnChooseListener listener;
    /** 菜单适配器 */
    public ChooseSheetAdapter adapter;

    @Override
    public final void setupViews() {
        titleView = findViewById(ViewIds.tv_title);
        recyclerView = findViewById(ViewIds.rv_sort);
    }

    @Override
    public final int getLayoutResId() {
        return LayoutRes.sheet_choose;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Everything after super.onCreate reads titleView and recyclerView, so setupViews must
        // have run by the time the base call returns.
        new EdgeToEdgeHelper(getContext()).applyEdgeToEdge(getWindow());
        // 初始化标题
        Bundle arguments = savedState;
        String title = arguments.getString("Title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        adapter = new ChooseSheetAdapter();
        recyclerView.setAdapter(adapter);
        // Null when the key is absent from the bundle.
        List<FileRef> list = arguments.getParcelableArrayList("ChooseItemList");
        adapter.submitList(list);
        // Choosing an item goes through ChooseSheetItemClickListener, which notifies listener and
        // then dismisses this sheet.
        adapter.addListener(new ChooseSheetItemClickListener(this));
    }

    /** 菜单列表适配器 */
    public final class ChooseSheetAdapter extends BaseSelectableAdapter {

        public static final int defaultViewType = 0;

        public final ColorStateList iconTint;

        public ChooseSheetAdapter() {
            super(true, true);
            // The iconColor theme attribute is resolved once per adapter, with Color.BLACK passed
            // as the fallback value.
            iconTint = ColorStateList.valueOf(CommonUtils.resolveAttrValue(ChooseSheet.this.getContext(), AttrResourceIds.iconColor, Color.BLACK));
            setOnItemClickListener(new CallbackDispatcher(this, 6));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.item_choose, parent, false);
            return new ChooseSheetHolder(view);
        }

        @Override
        public final String getItemKey(Object item) {
            return ((FileRef) item).path;
        }

        @Override
        public final void onItemSelected(final RecyclerView.ViewHolder holder, Object item) {
            ChooseSheetHolder itemHolder = (ChooseSheetHolder) holder;
            itemHolder.itemView.setSelected(true);
            itemHolder.titleView.setSelected(true);
            itemHolder.checkView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onItemDeselected(final RecyclerView.ViewHolder holder, Object item) {
            ChooseSheetHolder itemHolder = (ChooseSheetHolder) holder;
            itemHolder.itemView.setSelected(false);
            itemHolder.titleView.setSelected(false);
            itemHolder.checkView.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object item) {
            ChooseSheetHolder holder = (ChooseSheetHolder) viewHolder;
            FileRef pItem = (FileRef) item;
            super.onBindViewHolder(holder, position, pItem);
            holder.titleView.setText(pItem.label);
            AppCompatImageView iconView = holder.iconView;
            int iconRes = pItem.index;
            if (iconRes > 0) {
                // Enabled items clear the tint (null) and keep the drawable's own colors; disabled
                // items get the theme icon tint. Tint is set on every bind with an icon, so a
                // recycled row does not keep the previous item's tint.
                ImageViewCompat.setImageTintList(iconView, pItem.enabled ? null : iconTint);
                iconView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(iconRes).into(iconView);
            } else {
                // Items with index 0 or below show no icon, and their tint is left untouched.
                iconView.setVisibility(View.GONE);
            }
        }
    }

    public ChooseSheet(Context context, Bundle arguments) {
        super(context, arguments);
    }

    /** 菜单视图持有者 */
    public static final class ChooseSheetHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView iconView;
        public final TextView           titleView;
        public final ImageView          checkView;

        public ChooseSheetHolder(View view) {
            super(view);
            iconView = view.findViewById(ViewIds.iv_icon);
            titleView = view.findViewById(ViewIds.tv_title);
            checkView = view.findViewById(ViewIds.iv_check);
        }
    }

    /** 菜单项选择监听器 */
    public interface OnChooseListener {
        void onChoose(FileRef noGallery);
    }
}
