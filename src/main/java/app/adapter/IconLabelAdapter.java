/*
 * Lists icon buttons for Pair2 items, where first is the item's key and second its icon resource
 * id. Each button's tints are restyled whenever the base adapter selects or deselects it, and
 * clicks go to a CallbackDispatcher built with this adapter.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.scanner.base.BaseSelectableAdapter;

import app.camera2.CallbackDispatcher;
import app.holder.IconButtonHolder;
import com.google.android.material.R;
import app.resources2.AttrResourceIds;
import app.resources2.LayoutRes;
import app.util.CommonUtils;
import pairs.Pair2;

public final class IconLabelAdapter extends BaseSelectableAdapter<Pair2, IconButtonHolder> {

    public static final int NO_ICON = 0;

    public IconLabelAdapter() {
        super(true, true);
        setOnItemClickListener(new CallbackDispatcher(this, 28));
    }

    @Override 
    public String getItemKey(Pair2 obj) {
        return String.valueOf(((Pair2) obj).first);
    }

    @Override
    public void onBindViewHolder(IconButtonHolder viewHolder, int i, Pair2 obj) {
        IconButtonHolder holder = (IconButtonHolder) viewHolder;
        Pair2 value = (Pair2) obj;
        super.onBindViewHolder(holder, i, value);
        // second has to be a non-null Integer; it is unboxed and set as the button's icon after
        // the base bind.
        int icon = (Integer) value.second;
        holder.iconButton.setIconResource(icon);
    }

    @Override 
    public void onItemSelected(IconButtonHolder viewHolder, Pair2 obj) {
        IconButtonHolder holder = (IconButtonHolder) viewHolder;
        Pair2 value = (Pair2) obj;
        ColorStateList list;

        // Selected buttons take the theme's colorPrimary as their background and colorOnPrimary as
        // their icon tint, each resolved through CommonUtils.resolveAttrValue with a fixed color
        // as the extra argument.
        holder.iconButton.setBackgroundTintList(ColorStateList.valueOf(CommonUtils.resolveAttrValue(getContext(), R.attr.colorPrimary, Color.parseColor("#353535"))));

        list = ColorStateList.valueOf(CommonUtils.resolveAttrValue(getContext(), R.attr.colorOnPrimary, Color.parseColor("#515151")));

        holder.iconButton.setIconTint(list);
    }

    @Override 
    public void onItemDeselected(IconButtonHolder viewHolder, Pair2 obj) {
        IconButtonHolder holder = (IconButtonHolder) viewHolder;
        Pair2 value = (Pair2) obj;
        ColorStateList list;

        // Deselected buttons return to themeContainerColor and iconColor2; the -1 passed with the
        // container color is opaque white as an ARGB int.
        holder.iconButton.setBackgroundTintList(ColorStateList.valueOf(CommonUtils.resolveAttrValue(getContext(), AttrResourceIds.themeContainerColor, -1)));

        list = ColorStateList.valueOf(CommonUtils.resolveAttrValue(getContext(), AttrResourceIds.iconColor2, Color.parseColor("#515151")));

        holder.iconButton.setIconTint(list);
    }

    @Override
    public IconButtonHolder onCreateViewHolder(Context context, ViewGroup recyclerView, int i) {
        // Inflates item_icon_label for each holder without attaching it.
        return new IconButtonHolder(LayoutInflater.from(context).inflate(LayoutRes.item_icon_label, recyclerView, false));
    }
}
