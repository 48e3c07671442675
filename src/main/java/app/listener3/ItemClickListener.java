package app.listener3;

import android.content.Intent;
import android.view.View;

import com.elderex.scanner.activity.BrowseActivity;
import com.elderex.scanner.database.Files;

import java.util.ArrayList;

import recycler.BaseFragment2;

import app.adapter.FileSearchAdapter;
import app.adapter.FolderSelectAdapter;

import app.photo.info.FileRef;

import app.ui2.ChooseItemDialog;
import app.ui2.SortSheet;

import pairs.Pair2;

import org.apache.poi.sl.usermodel.FillStyle;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.ss.usermodel.Table;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xslf.usermodel.XSLFSimpleShape;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheetSource;

/**
 * One object serves several callback interfaces. `kind` decides how `target` is cast, so only call
 * the methods that match the kind the instance was built with.
 */
public final class ItemClickListener implements BaseFragment2.PopupListener,
		FolderSelectAdapter.FolderChangeListener, SortSheet.OnSortSelectedListener,
		FillStyle, XSSFPivotTable.PivotTableReferenceConfigurator {

	public final int kind;
	public final Object target;

	public ItemClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onItemClick(BaseFragment2 fragment, View v, int position) {
		// Kind 0 expects a HomePresenter, 1 a SearchPresenter and 2 a ChooseItemAdapter. Every
		// other value, 7 included, is taken as a SortAdapter. A target of the wrong type throws
		// ClassCastException.
		switch (kind) {
			case 0: {
				var presenter = (HomePresenter) target;
				var adapter = presenter.selectionTracker;
				var selectHelper = adapter.selectHelper;
				var item = adapter.files.get(position);
				if (!presenter.selectionMode) {
					// The viewer gets its own copy of the list plus the tapped position, not the
					// adapter's live list.
					var intent = new Intent(adapter.getContext(), BrowseActivity.class)
							.putParcelableArrayListExtra("FilesList", new ArrayList<>(adapter.files))
							.putExtra("FilesPosition", position);
					adapter.getContext().startActivity(intent);
				} else {
					// In selection mode a tap toggles the item's selection instead of opening the
					// viewer.
					if (selectHelper.isSelected(item)) {
						selectHelper.unSelect(item);
					} else {
						selectHelper.select(item);
					}
				}
				break;
			}
			case 1: {
				var presenter = (SearchPresenter) target;
				if (!presenter.selectionMode) {
					var intent = new Intent(fragment.getContext(), BrowseActivity.class)
							.putParcelableArrayListExtra("FilesList", new ArrayList<>(fragment.getFiles()))
							.putExtra("FilesPosition", position);
					fragment.getContext().startActivity(intent);
				} else {
					// In this branch the fragment itself must be a FileSearchAdapter.
					var item = (Files) fragment.getItem(position);
					var adapter = (FileSearchAdapter) fragment;
					var selectHelper = adapter.selectHelper;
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
				int DEFAULT_VIEW_TYPE = SortSheet.SortAdapter.DEFAULT_VIEW_TYPE;
				adapter.select((Pair2) adapter.getItem(position));
				break;
			}
		}
	}

	@Override
	public void configureReference(CTWorksheetSource wsSource) {
		// Kind 7 expects a Table as target; any other kind expects an AreaReference.
		switch (kind) {
			case 7 -> XSSFSheet.OooOO0O((Table) target, wsSource);
			default -> XSSFSheet.OooO0oo((AreaReference) target, wsSource);
		}
	}

	@Override
	public PaintStyle getPaint() {
		return ((XSLFSimpleShape) target).getFillPaint();
	}
}
