/*
 * Pages through a list of files one at a time: onCreate takes the folder and the file list from
 * the intent, shows the files in a snapping RecyclerView, scrolls to the requested position and
 * wires the toolbar, page buttons and bottom-bar buttons to listeners built with this activity.
 * The current page is the view the PagerSnapHelper reports as snapped, and updatePageIndicator and
 * updateTitle read it after each change. FilesEvent messages handled on the main thread keep the
 * shown list in step with stored data: they reload or replace files by uuid, or remove files while
 * the adapter remembers their positions so a later event can put them back.
 */
package com.elderex.scanner.activity;

import app.camera2.ActivityCallbacks;

import app.filter.FilesFilter;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.material.button.MaterialButton;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.scanner.database.Files;
import com.elderex.scanner.database.Folder;
import com.elderex.scanner.util.CollectionUtils;
import com.elderex.scanner.util.MenuIconUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import com.elderex.scanner.util.FileUtils;

import app.listener2.ControlsFadeListener;
import app.listener2.DeleteClickListener;
import app.listener2.EditClickListener;
import app.listener2.ItemClickListener2;
import app.listener2.ListScrollListener;
import app.listener2.ShareClickListener;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import app.folder.usecase.FilesUseCase;

import app.photo.info.IndexedValue;


import app.event.FilesEvent;

import org.greenrobot.eventbus.Subscribe;

import app.adapter.FileBrowseAdapter;

import app.data2.FilesDataSource;

import anim.AnimationUpdateListener;

import org.greenrobot.eventbus.ThreadMode;

import com.elderex.scanner.base.BaseActivity;

public class BrowseActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    public final FilesUseCase fileLoader = new FilesUseCase();
    public final FilesDataSource fileQuery = new FilesDataSource();
    /**
     * Filled from the FilesList extra in onCreate and handed to the adapter as its first list;
     * later changes go to the adapter, not to this field.
     */
    public ArrayList<Files> filesList = new ArrayList<>();
    /**
     * Decides which item counts as the current page; getCurrentPosition asks it for the snapped
     * view.
     */
    public PagerSnapHelper snapHelper;
    public MaterialButton prevPageButton;
    public TextView pageText;
    public MaterialButton nextPageButton;
    public RecyclerView browseList;
    public FileBrowseAdapter filesAdapter;
    public boolean loading = false;
    public ConstraintLayout bottomBar;
    public MaterialButton deleteButton;
    public MaterialButton editButton;
    public MaterialButton shareButton;
    /**
     * Animates a value from 1 to 0 over 300 ms; its update listener and a second listener are
     * attached in onCreate.
     */
    public ValueAnimator fadeAnimator;

    @Override
    public final void initViews() {
        super.initViews();
        browseList = findViewById(ViewIds.rv_browse);
        prevPageButton = findViewById(ViewIds.btn_page_pre);
        pageText = findViewById(ViewIds.tv_page);
        nextPageButton = findViewById(ViewIds.btn_page_next);

        bottomBar = findViewById(ViewIds.cl_bottomBar);
        deleteButton = findViewById(ViewIds.btn_delete);
        editButton = findViewById(ViewIds.btn_edit);
        shareButton = findViewById(ViewIds.btn_share);
    }

    @Override
    public final void initToolbarNavigation() {
        super.initToolbarNavigation();

        toolbar.setOnMenuItemClickListener(new ActivityCallbacks(this, 20));

        Resources res = getResources();
        Menu menu = toolbar.getMenu();

        // When the menu is AndroidX's MenuBuilder, optional icons are switched on directly;
        // otherwise the framework's internal MenuBuilder class is looked up by name and its
        // setOptionalIconsVisible is called by reflection before the icon insets are applied.
        if (menu instanceof MenuBuilder) {
            MenuBuilder menuBuilder = (MenuBuilder) menu;
            menuBuilder.setOptionalIconsVisible(true);
            MenuIconUtil.applyIconInsetsToMenuBuilder(res, menuBuilder);
        } else {
            try {
                Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
                if (clazz.isAssignableFrom(menu.getClass())) {
                    Method methodSetOptionalIconsVisible = clazz.getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    methodSetOptionalIconsVisible.setAccessible(true);
                    methodSetOptionalIconsVisible.invoke(menu, true);
                    MenuIconUtil.applyIconInsetsToMenu(res, menu);
                }
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        // The toolbar may have no overflow icon, so the tint is applied only when one exists.
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) {
            overflow.setTint(Color.WHITE); // 设置为白色
        }
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.activity_browse;
    }

    @Override
    public final void configureImmersionBar(ImmersionBar immersionBar) {
        BarParams barParams = immersionBar.getBarParams();
        barParams.statusBarColor = 0;
        barParams.navigationBarColor = 0;
        barParams.fullScreen = true;
        immersionBar.fitsSystemWindows(false);
    }

    public final void updatePageIndicator() {
        // Example: with 5 items and position 2, page is 3, the label reads 3/5 and both buttons
        // are on; at position 0 the previous button turns off and at position 4 the next one does.
        // With position 4 and only 3 items, page 5 is clamped to 3/3 and the label drops to 30%
        // alpha. If nothing is snapped, position -1 gives page 0.
        int count = filesAdapter.getItemCount();
        int page = getCurrentPosition(true) + 1;
        pageText.setText(Math.min(page, count) + "/" + count);
        pageText.setAlpha(page <= count ? 1 : 0.3f);
        prevPageButton.setEnabled(page != 1);
        nextPageButton.setEnabled(page < count);
    }

    public final int getCurrentPosition(boolean retry) {
        // Returns the adapter position of the snapped view, or -1 when the snap helper finds no
        // view.
        View centerView = snapHelper.findSnapView(browseList.getLayoutManager());
        if (centerView != null) {
            int position = browseList.getChildViewHolder(centerView).getBindingAdapterPosition();
            // the snapped view may have no position yet; nudge the list once and ask again
            if (position < 0 && retry) {
                browseList.scrollBy(5, 0);
                // Passing false bounds the nudge to one extra call, so a view that still has no
                // position returns its negative value instead of recursing.
                return getCurrentPosition(false);
            }
            return position;
        }
        return -1;
    }

    public final void updateTitle() {
        // The item at the current page supplies the title through FileUtils.getBaseName of its
        // file name; when getItem gives null the title is cleared.
        Files files = (Files) filesAdapter.getItem(getCurrentPosition(true));
        if (files != null) {
            toolbar.setTitle(FileUtils.getBaseName(files.getFilename()));
        } else {
            toolbar.setTitle("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Folder curFolder = IntentCompat.getParcelableExtra(getIntent(), "CurFolder", Folder.class);
        filesList = IntentCompat.getParcelableArrayListExtra(getIntent(), "FilesList", Files.class);

        initToolbarNavigation();

        prevPageButton.setOnClickListener(new com.google.android.material.textfield.LambdaClickListener2(this, 1));
        nextPageButton.setOnClickListener(new com.google.android.material.datepicker.LambdaClickListener(this, 4));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        editButton.setOnClickListener(new EditClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));

        filesAdapter = new FileBrowseAdapter();
        // Clicks on the image view inside each item go to a listener built with this activity.
        filesAdapter.addOnItemChildClickListener(ViewIds.iv_image, new ItemClickListener2(this, 0));
        filesAdapter.submitList(filesList);
        browseList.setAdapter(filesAdapter);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(browseList);

        // The default of 0 opens the first file; the bounds check below keeps select from reading
        // a missing index, so position 7 with 5 files scrolls but selects nothing.
        int position = getIntent().getIntExtra("FilesPosition", 0);
        browseList.scrollToPosition(position);
        browseList.addOnScrollListener(new ListScrollListener(this));

        if (position < filesAdapter.getItemCount()) {
            filesAdapter.select((Files) filesAdapter.getItem(position));
        }

        // Indicator and title are computed once here before any scroll has happened; afterwards
        // they are refreshed in the FilesEvent branches.
        updatePageIndicator();
        updateTitle();

        // Posting defers the runnable until the current message, including the rest of onCreate,
        // has finished.
        handler.post(new androidx.activity.LambdaRunnable2(this, 24));

        // 初始化动画
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(300);
        // The update listener receives each animated value and the second listener is attached to
        // the animation's lifecycle events.
        fadeAnimator.addUpdateListener(new AnimationUpdateListener(this, 5));
        fadeAnimator.addListener(new ControlsFadeListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilesEvent(FilesEvent event) {
        List list = event.filesList;
        // Each branch ends by refreshing the page label and the title, because the item count or
        // the current item may have changed.
        switch (event.type) {
            case 1: {
                // Type 1 re-reads the event's files by uuid and replaces the whole list with the
                // result; an empty query result leaves the list as it was.
                FilesFilter filter = new FilesFilter();
                filter.uuids = CollectionUtils.uuidsOf(list);
                filter.flag = 524304;
                ArrayList queryFilesList = fileQuery.queryFiles(filter, null, null);
                if (!CollectionUtils.isEmpty(queryFilesList)) {
                    filesAdapter.submitList(queryFilesList);
                }
                updatePageIndicator();
                updateTitle();
                break;
            }
            case 2:
            case 4: {
                // Types 2 and 4 re-read the files by uuid and put each one in place at the index
                // of its first match; files not in the adapter are skipped, so order and count
                // stay the same.
                FilesFilter filter = new FilesFilter();
                filter.uuids = CollectionUtils.uuidsOf(list);
                filter.flag = 524304;
                ArrayList queryFilesList = fileQuery.queryFiles(filter, null, null);
                if (!CollectionUtils.isEmpty(queryFilesList)) {
                    for (Files files : (ArrayList<Files>) queryFilesList) {
                        int index = filesAdapter.itemIndexOfFirst(files);
                        if (index >= 0) {
                            filesAdapter.set(index, files);
                        }
                    }
                }
                updatePageIndicator();
                updateTitle();
                break;
            }
            case 3:
            case 7: {
                // When removed positions are already held and the event carries the same files as
                // baseItems, only baseItems is reset, and the shown list and selectedItems stay as
                // they are.
                if (!CollectionUtils.isEmpty(filesAdapter.selectedItems)
                        && CollectionUtils.sameItems(filesAdapter.baseItems, list)) {
                    filesAdapter.baseItems = new ArrayList<>();
                } else {
                    // Otherwise the event list becomes baseItems and the shown list is rebuilt
                    // without those files; an empty event list only clears the remembered
                    // positions.
                    filesAdapter.baseItems = list;
                    if (!CollectionUtils.isEmpty(list)) {
                        // take the removed files out of the shown list and remember where each one was
                        LinkedList filters = new LinkedList<>(list);
                        filesAdapter.selectedItems = new ArrayList<>(filters.size());
                        AbstractList result = new LinkedList<>(filesAdapter.getItems());
                        ListIterator iterator1 = result.listIterator();
                        while (iterator1.hasNext() && filesAdapter.selectedItems.size() != filters.size()) {
                            // The index comes from the copy as it shrinks, so it is the slot the
                            // file held after earlier removals; removing B from A, B, C records
                            // index 1 and leaves A, C.
                            int index = iterator1.nextIndex();
                            Files file = (Files) iterator1.next();
                            Iterator iterator2 = filters.iterator();
                            while (iterator2.hasNext()) {
                                if (((Files) iterator2.next()).equals(file)) {
                                    iterator1.remove();
                                    iterator2.remove();
                                    filesAdapter.selectedItems.add(new IndexedValue(index, file));
                                }
                            }
                        }
                        filesAdapter.submitList(result);
                    } else {
                        filesAdapter.selectedItems = new ArrayList<>();
                    }
                }
                updatePageIndicator();
                updateTitle();
                break;
            }
            case 6: {
                // Files are restored only when the event carries the same files as baseItems;
                // otherwise just the indicator and title refresh.
                if (CollectionUtils.sameItems(list, filesAdapter.baseItems)) {
                    // put the removed files back at their remembered positions, last removed first
                    ArrayList restored = new ArrayList<>(filesAdapter.getItems());
                    for (int i = filesAdapter.selectedItems.size() - 1; i >= 0; i--) {
                        IndexedValue indexedItem = (IndexedValue) filesAdapter.selectedItems.get(i);
                        // Continuing the example, inserting B at index 1 into A, C gives back A,
                        // B, C.
                        restored.add(indexedItem.index, (Files) indexedItem.value);
                    }
                    filesAdapter.submitList(restored);
                    // Both stores are cleared after the restore so the same positions cannot be
                    // inserted a second time.
                    filesAdapter.baseItems = new ArrayList<>();
                    filesAdapter.selectedItems = new ArrayList<>();
                }
                updatePageIndicator();
                updateTitle();
                break;
            }
        }
    }
}
