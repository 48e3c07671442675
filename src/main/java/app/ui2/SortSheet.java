/*
 * Bottom sheet for choosing a sort order. onCreate applies the stored edge-to-edge setting and
 * fills a SortAdapter with four fixed sort values labelled by MediaUtils.getSortLabel. It
 * preselects the value from savedState or the first entry, registers IntChoiceClick and adds
 * spaced dividers. SortAdapter turns selection changes into view state through onItemSelected and
 * onItemDeselected, and SortViewHolder supplies the title and check icon that they toggle.
 */
package app.ui2;

import app.camera2.CallbackDispatcher2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.google.android.material.internal.EdgeToEdgeUtils;
import com.elderex.scanner.base.BaseBottomSheetDialog;
import com.elderex.scanner.base.BaseSelectableAdapter;
import com.elderex.scanner.base.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.resources2.ViewIds;

import app.listener3.ItemClickListener;

import app.media.MediaUtils;


import pairs.Pair2;

/**
 * 功能：排序选择底部弹窗
 */
public final class SortSheet extends BaseBottomSheetDialog {

    public TextView titleView;
    public RecyclerView recyclerView;

    public OnSortSelectedListener listener;
    public SortAdapter adapter;

    public SortSheet(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public final int getLayoutResId() {
        return LayoutRes.sheet_sort;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        CallbackDispatcher2 insetsListener = new CallbackDispatcher2(21);
        Window window = getWindow();
        // 根据偏好设置启用边到边显示
        SharedPreferences preferences = context.getSharedPreferences("window_preferences", 0);
        int sdkInt = Build.VERSION.SDK_INT;
        // Edge to edge defaults to on from API 29 when the preference is unset, the same rule
        // PhotoNameSheet uses.
        EdgeToEdgeUtils.applyEdgeToEdge(window, preferences.getBoolean("edge_to_edge_enabled", sdkInt >= 29));
        View decorView = window.getDecorView();
        // With edge to edge off, null is passed so that no insets listener stays on the decor
        // view.
        CallbackDispatcher2 appliedListener = !context.getSharedPreferences("window_preferences", 0)
                .getBoolean("edge_to_edge_enabled", sdkInt >= 29) ? null : insetsListener;
        ViewCompat.setOnApplyWindowInsetsListener(decorView, appliedListener);

        titleView.setText(StringResIds.sort_order);

        // 初始化适配器 选择监听器
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        // 将所有排序选项封装成列表（值+名称），由适配器负责绑定与点击
        List<Pair2<Integer, String>> sortList = new ArrayList<>(4);
        // The list shows these values in this order; each value becomes the first member of its
        // pair and, through getItemKey, the source of the item's key.
        int[] sortTypes = {-2147483647, 1, 4, -2147483644};
        for (int i : sortTypes) {
            sortList.add(new Pair2<>(i, MediaUtils.getSortLabel(i)));
        }
        adapter.setItems(sortList);

        // 优先使用传入的排序值；未传入时选中第一项
        if (savedState != null && 
                savedState.containsKey("SortFlag") && 
                savedState.containsKey("SortContent")) {
            int sortFlag = savedState.getInt("SortFlag");
            String content = savedState.getString("SortContent");
            // The restored pair carries the saved label rather than one from getSortLabel, but
            // getItemKey reads only the integer, so it gets the same key as the listed entry with
            // that value.
            adapter.select(new Pair2<>(sortFlag, content));
        } else {
            // With no saved choice, the first value in sortTypes is preselected.
            adapter.select((Pair2) adapter.getItem(0));
        }
        // The click listener is added after the first select call, so it is not yet registered
        // while that preselection runs.
        adapter.addListener(new IntChoiceClick(this));

        // 分割线设置
        int horizontalSpace = (int) AppUtils.dpToPx(getContext(), 8.0F);
        int verticalSpace = (int) AppUtils.dpToPx(getContext(), 6.0F);
        DividerItemDecoration decoration = new DividerItemDecoration();
        decoration.dividerStartMargin = horizontalSpace;
        decoration.dividerPaint = null;
        decoration.dividerOffset = 0;
        decoration.paddingLeft = 0;
        decoration.paddingRight = 0;
        decoration.dividerEndMargin = horizontalSpace;
        decoration.dividerSpacing = verticalSpace;
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public final void setupViews() {
        titleView = this.findViewById(ViewIds.tv_title);
        recyclerView = this.findViewById(ViewIds.rv_sort);
    }

    public interface OnSortSelectedListener {
    }

    /** 排序项适配器：展示文案与选中标记，支持选中高亮与回调 */
    public final class SortAdapter extends BaseSelectableAdapter {
        public static final int DEFAULT_INDEX = 0;
        
        public SortAdapter() {
            super(true, true);
            // This ItemClickListener is the one imported from app.listener3, because a single-type
            // import shadows the class of the same name in this package.
            setOnItemClickListener(new ItemClickListener(this, 4));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            // Rows inflate item_choose with attachToRoot false, so the RecyclerView attaches each
            // row itself.
            View view = LayoutInflater.from(context).inflate(LayoutRes.item_choose, parent, false);
            return new SortViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
            SortViewHolder viewHolder = (SortViewHolder) holder;
            Pair2<Integer, String> sortItem = (Pair2<Integer, String>) item;
            // The base bind runs first, and then the title is set from the pair's second member.
            super.onBindViewHolder(viewHolder, position, sortItem);
            viewHolder.titleView.setText(sortItem.second);
        }

        @Override
        public final void onItemSelected(RecyclerView.ViewHolder holder, Object item) {
            SortViewHolder viewHolder = (SortViewHolder) holder;
            Pair2<Integer, String> sortItem = (Pair2<Integer, String>) item;
            // The selected state is set on both the row and the title, so that state-based
            // drawables or colours on either can change.
            viewHolder.itemView.setSelected(true);
            viewHolder.titleView.setSelected(true);
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onItemDeselected(RecyclerView.ViewHolder holder, Object item) {
            SortViewHolder viewHolder = (SortViewHolder) holder;
            Pair2<Integer, String> sortItem = (Pair2<Integer, String>) item;
            viewHolder.itemView.setSelected(false);
            viewHolder.titleView.setSelected(false);
            // INVISIBLE rather than GONE keeps the icon's space, so the row text does not shift
            // when the selection moves.
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        @Override
        public final String getItemKey(final Object o) {
            Pair2<Integer, String> sortItem = (Pair2<Integer, String>) o;
            return sortItem.first.toString();
        }
    }

    /**
     * 功能：排序项容器，包含图标与标题
     */
    public final class SortViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView checkIcon;

        public SortViewHolder(View view) {
            super(view);
            titleView = view.findViewById(ViewIds.tv_title);
            checkIcon = view.findViewById(ViewIds.iv_check);
        }
    }
}
