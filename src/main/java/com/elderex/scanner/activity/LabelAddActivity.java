/*
 * Edits an existing label or creates a new one through a name field, a six-icon picker and a save
 * button. onCreate settles the mode first, because the toolbar title, the name text and the button
 * text all read isEditMode. In edit mode it loads the label by uuid and ends the activity if none
 * is found. The text watcher and the save listener receive this activity to reach its fields.
 */
package com.elderex.scanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.scanner.base.BaseActivity;
import com.elderex.scanner.base.GridSpacingItemDecoration;
import com.elderex.scanner.database.Label;

import java.util.ArrayList;

import app.util2.AppUtils;

import app.listener2.LabelNameTextWatcher;
import app.listener2.LabelSaveClickListener;

import app.resources2.StringResIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.adapter.IconLabelAdapter;

import app.scanner.LabelIconMapper;

import app.data2.LabelLookup;

import app.webdav2.WebDavDataSource;

import pairs.Pair2;

public class LabelAddActivity extends BaseActivity {
  public final WebDavDataSource storageManager;
  public final LabelLookup labelRepository;
  public TextInputLayout nameLayout;
  public TextInputEditText nameInput;
  public Toolbar toolbar2;
  public RecyclerView iconRecycler;
  public MaterialButton saveButton;
  public IconLabelAdapter iconAdapter;
  /**
   * Set in onCreate. It is true for any Action extra other than Action_Add, and once onCreate gets
   * past its check, label is non-null whenever this is true.
   */
  public boolean isEditMode;
  public Label label;

  public LabelAddActivity() {
    storageManager = new WebDavDataSource(7);
    labelRepository = new LabelLookup();
  }

  @Override
  public final void initViews() {
    super.initViews();
    toolbar2 = findViewById(ViewIds.toolbar);
    nameLayout = findViewById(ViewIds.til_name);
    nameInput = findViewById(ViewIds.et_name);
    iconRecycler = findViewById(ViewIds.rv_icon);
    saveButton = findViewById(ViewIds.btn_save);
  }

  @Override
  public final void initToolbarNavigation() {
    super.initToolbarNavigation();
    // Padding is cleared and the title is chosen from isEditMode, so this must run only after
    // onCreate has set the mode.
    toolbar2.setPadding(0, 0, 0, 0);
    toolbar2.setTitle(isEditMode ? StringResIds.edit_label : StringResIds.add_label);
  }

  @Override
  public final int getLayoutId() {
    return LayoutRes.activity_label_add;
  }

  @Override
  public final boolean isAboutPage() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 解析参数
    Intent intent = getIntent();
    // TextUtils.equals treats a missing extra as unequal, so an intent without Action opens in
    // edit mode and then needs a valid LabelUUID.
    isEditMode = !TextUtils.equals(intent.getStringExtra("Action"), "Action_Add");
    if(isEditMode){
      String labelUuid = intent.getStringExtra("LabelUUID");
      // An empty uuid, or one with no stored label, ends the screen. Returning here skips all view
      // setup that would otherwise call label.getName() on a null label.
      if (TextUtils.isEmpty(labelUuid) || (label = labelRepository.findByUuid(labelUuid)) == null) {
          finish();
          return;
      }
    }

    // 初始化标题栏
    initToolbarNavigation();
    nameInput.addTextChangedListener(new LabelNameTextWatcher(this));
    nameInput.setText(isEditMode ? label.getName() : "");
    saveButton.setText(isEditMode ? StringResIds.save : StringResIds.add);
    saveButton.setOnClickListener(new LabelSaveClickListener(this));
    iconAdapter = new IconLabelAdapter();
    iconRecycler.setAdapter(iconAdapter);

    // 初始化数据
    ArrayList<Pair2<Integer, Integer>> iconItems = new ArrayList<>(6);
    // Six icon choices pair index 0 to 5 with iconIds, so that array needs at least six
    // entries.
    for (int i = 0; i < 6; i++) {
      iconItems.add(new Pair2<>(i, LabelIconMapper.iconIds[i]));
    }
    iconAdapter.submitList(iconItems);
    // Edit mode preselects a pair built from the label's icon type and its mapped icon id. Add
    // mode preselects the first item, index 0.
    iconAdapter.select(isEditMode ? new Pair2<Integer, Integer>(label.getIconType(), LabelIconMapper.getIconId(label.getIconType())) : (Pair2<Integer, Integer>) iconAdapter.getItem(0));
    // Grid spacing uses 16 dp converted to pixels by AppUtils.dpToPx.
    iconRecycler.addItemDecoration(
            new GridSpacingItemDecoration(4, (int) AppUtils.dpToPx(this, 16.0F), false));
  }
}
