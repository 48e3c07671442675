/*
 * Shows the camera's shooting modes as a selectable strip. getModes supplies the values 1, 2 and
 * 4, and each is bound to a label from modeLabels. Selection toggles the label view's selected
 * state and slowly scrolls the list to the chosen mode.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.base.BaseSelectableAdapter;

import app.holder.ModeHolder;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;

import java.util.ArrayList;
import java.util.List;

public final class ShootModeAdapter extends BaseSelectableAdapter<Integer, ModeHolder> {
    /**
     * Index order matters: binding reads positions 0, 1 and 2 for modes 1, 2 and 4.
     */
    public static final int[] modeLabels = {
            StringResIds.single_shoot,
            StringResIds.multiple_shoot,
            StringResIds.idcard_scan
    };

    public ShootModeAdapter() {
        super(true, true);
        // The position comes from equality lookup of the boxed mode, so any Integer equal to a
        // listed mode finds it; SlowSmoothScroller2 moves at 150 ms per inch.
        addListener(new SelectionListenerAdapter<Integer>() {
            @Override public void onSelected(Integer num) {
                ShootModeAdapter fragment = ShootModeAdapter.this;
                RecyclerView.LayoutManager layoutManager = (LinearLayoutManager) fragment.getRecyclerView().getLayoutManager();
                if (layoutManager != null) {
                    RecyclerView.SmoothScroller scroller = new SlowSmoothScroller2(fragment.getContext());
                    scroller.setTargetPosition(fragment.getItems().indexOf(num));
                    layoutManager.startSmoothScroll(scroller);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ModeHolder holder, int i, Integer num) {
        super.onBindViewHolder(holder, i, num);
        int mode = num;
        int[] labels = modeLabels;
        // Modes 1, 2 and 4 map to their labels, any other mode falls back to the first one
        int text = mode != 1 ? mode != 2 ? mode != 4 ? labels[0] : labels[2] : labels[1] : labels[0];
        holder.modeView.setText(text);
    }

    @Override 
    public void onItemSelected(ModeHolder holder, Integer num) {

        // setSelected lets state-based drawables or colors on the label show the selection.
        holder.modeView.setSelected(true);
    }

    @Override
    public void onItemDeselected(ModeHolder holder, Integer num) {

        holder.modeView.setSelected(false);
    }

    @Override
    protected ModeHolder onCreateViewHolder(Context context, ViewGroup recyclerView, int i) {
        return new ModeHolder(LayoutInflater.from(context).inflate(LayoutRes.item_mode_camera, recyclerView, false));
    }

    @Override 
    public String getItemKey(Integer num) {
        return num.toString();
    }

    /**
     * Returns a new list on each call, so a caller can change it without affecting later calls.
     */
    public List<Integer> getModes() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(1));
        arrayList.add(Integer.valueOf(2));
        arrayList.add(Integer.valueOf(4));
        return arrayList;
    }
}
