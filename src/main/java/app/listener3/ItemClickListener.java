/*
 * Routes item clicks from several adapters through one class: the int kind picks the branch and
 * the type that target is cast to. Kinds 0 and 1 open BrowseActivity on the clicked file, or
 * toggle that file's selection when the presenter is expanded. Kind 2 and every other kind pass
 * the clicked item to the select method of a chooser or sort adapter.
 */
package app.listener3;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.database.Files;

import java.util.ArrayList;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.adapter.FileSearchAdapter;
import app.adapter.FolderSelectAdapter;

import app.photo.info.FileRef;

import app.ui2.ChooseItemDialog;
import app.ui2.SortSheet;

import pairs.Pair2;


public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener,
		FolderSelectAdapter.FolderChangeListener, SortSheet.OnSortSelectedListener {

	/**
	 * 0 means HomePresenter, 1 means SearchPresenter, 2 means ChooseItemAdapter, and any other
	 * value means SortAdapter. The value must match target's runtime type, or the cast in onClick
	 * throws ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public ItemClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(BaseQuickAdapter fragment, View v, int position) {
		switch (kind) {
			case 0: {
				var presenter = (HomePresenter) target;
				var adapter = presenter.selectionTracker;
				var selectHelper = adapter.delegate;
				var item = (Files) adapter.getItems().get(position);
				// When not expanded, the whole item list is copied into an ArrayList for the
				// extra, so BrowseActivity gets every file plus the tapped index; tapping the
				// third row sends FilesPosition 2.
				if (!presenter.expanded) {
					var intent = new Intent(adapter.getContext(), BrowseActivity.class)
							.putParcelableArrayListExtra("FilesList", new ArrayList<>(adapter.getItems()))
							.putExtra("FilesPosition", position);
					adapter.getContext().startActivity(intent);
				} else {
					if (selectHelper.isSelected(item)) {
						selectHelper.unSelect(item);
					} else {
						selectHelper.select(item);
					}
				}
				break;
			}
			case 1: {
				// Unlike kind 0, the items and context come from the clicked adapter passed in,
				// which must be a FileSearchAdapter for the expanded-branch cast.
				var presenter = (SearchPresenter) target;
				if (!presenter.expanded) {
					var intent = new Intent(fragment.getContext(), BrowseActivity.class)
							.putParcelableArrayListExtra("FilesList", new ArrayList<>(fragment.getItems()))
							.putExtra("FilesPosition", position);
					fragment.getContext().startActivity(intent);
				} else {
					var item = (Files) fragment.getItem(position);
					var adapter = (FileSearchAdapter) fragment;
					var selectHelper = adapter.delegate;
					if (selectHelper.isSelected(item)) {
						selectHelper.unSelect(item);
					} else {
						selectHelper.select(item);
					}
				}
				break;
			}
			case 2: {
				var adapter = (ChooseItemDialog.ChooseItemAdapter) target;
				int DEFAULT_VIEW_TYPE = ChooseItemDialog.ChooseItemAdapter.defaultViewType;
				adapter.select((FileRef) adapter.getItem(position));
				break;
			}
			default: {
				var adapter = (SortSheet.SortAdapter) target;
				int DEFAULT_VIEW_TYPE = SortSheet.SortAdapter.DEFAULT_INDEX;
				adapter.select((Pair2) adapter.getItem(position));
				break;
			}
		}
	}

}
