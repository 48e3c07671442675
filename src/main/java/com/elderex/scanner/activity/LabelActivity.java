/*
 * Shows the stored labels in a list with an empty-state row, and keeps that list in step with
 * label changes that arrive as LabelEvents on the main thread. Each added or updated label is read
 * again from labelDao by uuid before it goes into the adapter. The adapter's selection pair holds
 * a uuid and a list index, which lets a removed label return at its old position.
 */
package com.elderex.scanner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.BaseTable;
import com.elderex.scanner.database.Label;

import app.listener2.LabelAddClickListener;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.adapter.LabelAdapter;

import app.data2.LabelLookup;

import app.event.LabelEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LabelActivity extends BaseActivity {
  public static final int DEFAULT_MODE;
  public final LabelLookup labelDao;
  public RecyclerView labelRecycler;
  public FloatingActionButton addButton;
  public LabelAdapter labelAdapter;

  public LabelActivity() {
    new LabelLookup();
    labelDao = new LabelLookup();
  }

  @Override
  public final void initViews() {
    super.initViews();
    labelRecycler = findViewById(ViewIds.rv_label);
    addButton = findViewById(ViewIds.fab_add);
  }

  @Override
  public final int getLayoutId() {
    return LayoutRes.activity_label;
  }

  @Override
  public final boolean isAboutPage() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initToolbarNavigation();
    addButton.setOnClickListener(new LabelAddClickListener(this));

    labelAdapter = new LabelAdapter();
    // Inflated against a throwaway FrameLayout without attaching, so its layout params resolve but
    // the view stays free for the adapter to hold.
    View emptyLayout = LayoutInflater.from(this).inflate(LayoutRes.empty_label, new FrameLayout(this), false);
    // The empty row shows once both the empty view and the flag are set.
    labelAdapter.setEmptyView(emptyLayout);
    labelAdapter.setEmptyViewEnable(true);

    labelRecycler.setAdapter(labelAdapter);
    // selection is cleared before loading, so no earlier restore record applies to the fresh
    // list.
    labelAdapter.selection = null;
    labelAdapter.submitList(labelAdapter.selectedSet.findAll());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLabelEvent(LabelEvent event) {
    Label stored;
    BaseTable table = event.label;
    switch (event.type) {
      case 2:
        stored = labelDao.findByUuid(table.getUuid());
        // itemIndexOfFirst gives -1 when the label isn't shown. For example, a stored label found
        // at row 3 is replaced there, while one not found is appended at the end.
        int index = labelAdapter.itemIndexOfFirst(stored);
        if (index >= 0) {
          labelAdapter.set(index, stored);
        } else {
          labelAdapter.add(stored);
        }
          break;
      case 1:
          stored = labelDao.findByUuid(table.getUuid());
          labelAdapter.add(stored);
          break;
      case 3:
      case 6:
          // If the label isn't in the list, only a pending selection with the same uuid is
          // cleared, so a later recover event for it does nothing.
          int position = labelAdapter.itemIndexOfFirst((Label) table);
          if (position == -1) {
            if (labelAdapter.selection != null && TextUtils.equals(table.getUuid(), labelAdapter.selection.first)) {
              labelAdapter.selection = null;
            }
          } else {
            labelAdapter.removeAt(position);
          }
          break;
      case 5:
          BaseTable recovered = labelDao.findByUuid(table.getUuid());
          Log.i("LabelRVAdapter", "recover: \u6062\u590d\u4fe1\u606f\u4e3a" + labelAdapter.selection);
          Log.i("LabelRVAdapter", "recover: \u6062\u590d\u4e3a" + recovered);
          // Recovery only applies to the label held in selection. It is reinserted at the saved
          // index (second), and the selection is cleared so the same record can't restore it
          // twice.
          if (labelAdapter.selection != null && TextUtils.equals(recovered.getUuid(), labelAdapter.selection.first)) {
            labelAdapter.add(labelAdapter.selection.second.intValue(), (Label) recovered);
            labelAdapter.selection = null;
          }
          break;
    }
  }

  static {
    DEFAULT_MODE = 0;
  }
}
