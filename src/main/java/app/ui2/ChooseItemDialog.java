/*
 * Modal dialog that shows a single-choice list of FileRef entries read from its Bundle arguments,
 * with an optional "Title". The constructor fills the header, builds a ChooseItemAdapter, submits
 * the "ChooseItemList" entries and registers a DialogResultForwarder as the adapter's listener.
 * The adapter keys rows by path and switches each row's selected look on and off. ChooseItemHolder
 * caches the row's subviews. itemChooseListener is a public hook for the caller.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseDialog;
import com.elderex.scanner.base.BaseSelectableAdapter;

import java.util.List;

import app.listener3.ItemClickListener;
import app.photo.info.FileRef;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

/**
 * 选择菜单项对话框
 */
public final class ChooseItemDialog extends BaseDialog {

    /** 菜单项标题 */
    public TextView  titleView;
    /** 菜单项列表 */
    public RecyclerView recyclerView;

    /** 菜单适配器 */
    public final ChooseItemAdapter adapter;

    /** 菜单项选择监听器 */
    public OnItemChooseListener itemChooseListener;

    public ChooseItemDialog(BaseActivity activity, Bundle bundle) {
        // The base constructor must leave titleView and recyclerView bound by configureLayout,
        // because the lines below use them at once; for the same reason these fields carry no
        // initializer that would reset them.
        super(activity, bundle);
        // 初始化标题
        String title = arguments.getString("Title");
        // A null or empty Title hides the header (GONE) instead of showing an empty line.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        adapter = new ChooseItemAdapter();
        recyclerView.setAdapter(adapter);
        // Bundle returns null when "ChooseItemList" is absent.
        List<FileRef> list = arguments.getParcelableArrayList("ChooseItemList");
        adapter.submitList(list);
        // Added after the list is submitted; selection events then go to a DialogResultForwarder
        // that holds this dialog.
        adapter.addListener(new DialogResultForwarder(this));
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.dialog_choose;
    }

    @Override
    public final void configureLayout() {
        super.configureLayout();
        titleView = contentView.findViewById(ViewIds.tv_title);
        recyclerView = contentView.findViewById(ViewIds.rv_sort);
    }

    /**
     * 菜单项选择监听器接口
     */
    public interface OnItemChooseListener {
        void onItemChosen(FileRef item);
    }

    /** 菜单列表适配器 */
    public static final class ChooseItemAdapter extends BaseSelectableAdapter {

        public static final int defaultViewType = 0;

        public ChooseItemAdapter() {
            super(true, true);
            setOnItemClickListener(new ItemClickListener(this, 2));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(LayoutRes.item_choose, parent, false);
            return new ChooseItemHolder(view);
        }

        @Override
        public final String getItemKey(Object item) {
            // Rows are identified by FileRef.path, so two entries with the same path produce the
            // same key.
            return ((FileRef) item).path;
        }

        @Override
        public final void onItemSelected(RecyclerView.ViewHolder holder, Object item) {
            ChooseItemHolder itemHolder = (ChooseItemHolder) holder;
            // Both the row and its title get the selected state so selector backgrounds or text
            // colors on either can change, and the check mark is shown.
            itemHolder.itemView.setSelected(true);
            itemHolder.titleView.setSelected(true);
            itemHolder.checkView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onItemDeselected(RecyclerView.ViewHolder holder, Object item) {
            ChooseItemHolder itemHolder = (ChooseItemHolder) holder;
            itemHolder.itemView.setSelected(false);
            itemHolder.titleView.setSelected(false);
            // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
            // shift when selection changes.
            itemHolder.checkView.setVisibility(View.INVISIBLE);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object item) {
            ChooseItemHolder holder = (ChooseItemHolder) viewHolder;
            FileRef fileRef = (FileRef) item;
            // The base bind runs first with the same holder and item, then the row content is
            // filled in.
            super.onBindViewHolder(holder, position, fileRef);
            holder.titleView.setText(fileRef.label);
            AppCompatImageView iconView = holder.iconView;
            // index is loaded through Glide as the icon resource: any value above 0 shows the
            // icon; for example, index 0 or -1 sets the icon to GONE.
            int iconRes = fileRef.index;
            if (iconRes > 0) {
                iconView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(iconRes).into(iconView);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /** 菜单项视图持有者 */
    public static final class ChooseItemHolder extends RecyclerView.ViewHolder {

        /** 菜单项图标 */
        public final AppCompatImageView iconView;
        /** 菜单项标题 */
        public final TextView  titleView;
        /** 菜单项选中标记 */
        public final ImageView checkView;

        public ChooseItemHolder(View view) {
            super(view);
            iconView = view.findViewById(ViewIds.iv_icon);
            titleView = view.findViewById(ViewIds.tv_title);
            checkView = view.findViewById(ViewIds.iv_check);
        }
    }
}
