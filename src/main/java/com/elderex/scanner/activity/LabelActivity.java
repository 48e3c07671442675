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

import app.data2.LabelCache;
import app.data2.LabelLookup;

import app.event.LabelEvent;

import app.webdav2.o00OOOOo_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists labels and keeps the list in step with LabelEvent updates.
 */
public class LabelActivity extends BaseActivity {
  public static final int DEFAULT_MODE;
  public final LabelLookup labelDao;
  public RecyclerView labelRecycler;
  public FloatingActionButton addButton;
  public LabelAdapter labelAdapter;

  /**
   * Only labelDao is kept; the other two instances are discarded.
   */
  public LabelActivity() {
    new LabelLookup();
    new LabelCache();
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
    View emptyLayout = LayoutInflater.from(this).inflate(LayoutRes.empty_label, new FrameLayout(this), false);
    // Notify the adapter whether the empty row appeared, disappeared or changed
    boolean wasShown = labelAdapter.isEmptyViewVisible(labelAdapter.getItems());
    labelAdapter.emptyView = emptyLayout;
    boolean isShown = labelAdapter.isEmptyViewVisible(labelAdapter.getItems());
    if (wasShown && !isShown) {
      labelAdapter.Oooo0(0);
    } else if (isShown && !wasShown) {
      labelAdapter.OooOo0O(0);
    } else if (wasShown && isShown) {
      labelAdapter.OooOo00(0, 0);
    }
    // The row shows only once both emptyView and emptyViewEnabled are set, so visibility is
    // compared again around the flag. Each change becomes a remove, insert or change at position
    // 0.
    wasShown = labelAdapter.isEmptyViewVisible(labelAdapter.getItems());
    labelAdapter.emptyViewEnabled = true;
    isShown = labelAdapter.isEmptyViewVisible(labelAdapter.getItems());
    if (wasShown && !isShown) {
      labelAdapter.Oooo0(0);
    } else if (isShown && !wasShown) {
      labelAdapter.OooOo0O(0);
    } else if (wasShown && isShown) {
      labelAdapter.OooOo00(0, 0);
    }

    labelRecycler.setAdapter(labelAdapter);
    // recoverInfo is cleared before loading, so no earlier restore record applies to the fresh
    // list.
    labelAdapter.recoverInfo = null;
    labelAdapter.setItems(labelAdapter.selectedSet.findAll());
  }

  @o00OOOOo_2(threadMode = ThreadMode.MAIN)
  public void onLabelEvent(LabelEvent event) {
    Label stored;
    BaseTable table = event.label;
    // Type 2 updates a label in place, or adds it if absent. Type 1 adds. Types 3 and 6 select the
    // label if listed; otherwise a pending restore record for that uuid is dropped. Type 5
    // reinserts the label.
    switch (event.type) {
      case 2:
        stored = labelDao.findByUuid(table.getUuid());
        int index = labelAdapter.indexOf(stored);
        if (index >= 0) {
          labelAdapter.updateItem(index, stored);
        } else {
          labelAdapter.addItem(stored);
        }
          break;
      case 1:
          stored = labelDao.findByUuid(table.getUuid());
          labelAdapter.addItem(stored);
          break;
      case 3:
      case 6:
          int position = labelAdapter.indexOf(table);
          if (position == -1) {
            if (labelAdapter.recoverInfo != null && TextUtils.equals(table.getUuid(), labelAdapter.recoverInfo.first)) {
              labelAdapter.recoverInfo = null;
            }
          } else {
            labelAdapter.selectPosition(position);
          }
          break;
      case 5:
          BaseTable recovered = labelDao.findByUuid(table.getUuid());
          Log.i("LabelRVAdapter", "recover: \u6062\u590d\u4fe1\u606f\u4e3a" + labelAdapter.recoverInfo);
          Log.i("LabelRVAdapter", "recover: \u6062\u590d\u4e3a" + recovered);
          if (labelAdapter.recoverInfo != null && TextUtils.equals(recovered.getUuid(), labelAdapter.recoverInfo.first)) {
            // The label is reinserted at the index saved in recoverInfo.second. The record is then
            // cleared, so a repeated event cannot insert it twice.
            labelAdapter.insertItem(labelAdapter.recoverInfo.second.intValue(), recovered);
            labelAdapter.recoverInfo = null;
          }
          break;
    }
  }

  static {
    DEFAULT_MODE = 0;
  }
}
