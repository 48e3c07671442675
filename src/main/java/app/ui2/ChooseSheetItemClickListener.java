/*
 * Selection listener for ChooseSheet: it passes the chosen FileRef to the sheet's OnChooseListener
 * when one is set, then dismisses the sheet.
 */
package app.ui2;

import com.elderex.scanner.base.BaseSelectableAdapter;

import app.photo.info.FileRef;

/**
 * 选择对话框点击监听器
 */
public final class ChooseSheetItemClickListener extends BaseSelectableAdapter.SelectionListenerAdapter {
    public final ChooseSheet sheet;

    public ChooseSheetItemClickListener(ChooseSheet chooseSheet) {
        this.sheet = chooseSheet;
    }

    @Override
    public final void onSelected(Object item) {
        FileRef noGallery = (FileRef) item;
        ChooseSheet.OnChooseListener chooseSheetListener = sheet.listener;
        if (chooseSheetListener != null) chooseSheetListener.onChoose(noGallery);
        // The sheet is dismissed even when no listener is set, so a selection always closes it.
        sheet.dismiss();
    }
}
