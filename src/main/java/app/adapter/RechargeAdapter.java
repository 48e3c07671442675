/*
 * Lists VIP packages as radio rows showing title, info and price. Selection is handled by
 * BaseSelectableAdapter, with each package's title as its key. The onItemSelected and
 * onItemDeselected hooks check or uncheck the row's radio button. Each radio button also reports
 * its own check changes through a CheckChangeListener of kind 4, which calls select or deselect on
 * this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.camera2.CallbackDispatcher;
import app.holder.RadioHolder;
import app.photo.info.VipPackage;
import app.resources2.LayoutRes;
import com.elderex.scanner.base.BaseSelectableAdapter;

import java.text.DecimalFormat;

public final class RechargeAdapter extends BaseSelectableAdapter {
    public static final DecimalFormat PRICE_FORMAT;

    static {
        // "#.0" keeps one decimal digit and drops a leading zero: 30 formats as "30.0", 29.9 as
        // "29.9" and 0.5 as ".5".
        PRICE_FORMAT = new DecimalFormat("#.0");
    }

    {
        // Item clicks go to a CallbackDispatcher created with this adapter and code 29.
        setOnItemClickListener(new CallbackDispatcher(this, 29));
    }

    public RechargeAdapter() {
        super(true, true);
    }

    @Override
    public String getItemKey(Object item) {
        // Packages are keyed by title, so two packages with the same title share one key.
        VipPackage vipPackage = (VipPackage) item;
        return vipPackage.title;
    }

    @Override
    public void onItemSelected(@NonNull RecyclerView.ViewHolder holder, Object o) {
        RadioHolder h = (RadioHolder) holder;
        VipPackage vipPackage = (VipPackage) o;
        h.radioButton.setChecked(true);
    }

    @Override
    public void onItemDeselected(@NonNull RecyclerView.ViewHolder holder, Object o) {
        RadioHolder h = (RadioHolder) holder;
        VipPackage vipPackage = (VipPackage) o;
        h.radioButton.setChecked(false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, Object item) {
        RadioHolder h = (RadioHolder) holder;
        VipPackage recharge = (VipPackage) item;
        // The base bind runs first, and then the title, info and price text are filled in.
        super.onBindViewHolder(h, position, recharge);
        h.titleView.setText(recharge.title);
        h.infoView.setText(recharge.info);
        h.moneyView.setText("¥"+PRICE_FORMAT.format(recharge.money));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        RadioHolder holder = new RadioHolder(LayoutInflater.from(context).inflate(LayoutRes.item_recharge, parent, false));
        // Kind 4 falls to the default branch of CheckChangeListener, which is the branch that
        // handles RechargeAdapter rows.
        holder.radioButton.setOnCheckedChangeListener(new CheckChangeListener(4, holder, this));
        return holder;
    }
}
