package com.google.android.material.datepicker;

import android.view.View;

/**
 * The app's merged click lambdas (no library holds this class): each kind is one small listener of
 * the owner passed as target.
 */
public final class LambdaClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LambdaClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 13:
                // FileDetailDialog: confirm
                ((app.ui2.FileDetailDialog) target).dismissDialog();
                break;
            case 14:
                // LabelSelectDialog: cancel
                ((app.ui2.LabelSelectDialog) target).dismissDialog();
                break;
            case 17: {
                // HomeFragment: ID card scan opens the camera in ID card mode (CameraFlag 4)
                app.file.ui.HomeFragment home = (app.file.ui.HomeFragment) target;
                if (com.elderex.scanner.util.PermissionUtil.requestImageAndCameraPermission((com.elderex.scanner.base.BaseActivity) home.requireActivity(), app.resources2.StringResIds.idcard_scan)) {
                    home.startActivity(new android.content.Intent(home.requireContext(), com.elderex.scanner.activity.CameraActivity.class).putExtra("CameraFlag", 4).putExtra("ForeActivity", com.elderex.scanner.MainActivity.class));
                }
                break;
            }
            case 15:
                // WebDavLoginDialog: cancel
                ((com.elderex.scanner.base.BaseDialog) target).dismissDialog();
                break;
            case 16:
                // WebDavLoginDialog: the cloud card opens the cloud picker
                ((androidx.appcompat.widget.ListPopupWindow) target).show();
                break;
            case 5:
            ((com.elderex.scanner.activity.CameraActivity) target).onBackPressed();
                break;
            case 6:
            {
                com.elderex.scanner.activity.CropActivity a = (com.elderex.scanner.activity.CropActivity) target;
                a.cropRecyclerView.smoothScrollToPosition(a.getCurrentPosition() + 1);
            }
                break;
            case 9:
            {
                com.elderex.scanner.activity.FilterActivity a = (com.elderex.scanner.activity.FilterActivity) target;
                a.displayRecycler.smoothScrollToPosition(Math.max(0, a.getCurrentPosition() - 1));
            }
                break;
            case 10:
            {
                com.elderex.scanner.activity.ScanBrowseActivity a = (com.elderex.scanner.activity.ScanBrowseActivity) target;
                a.recyclerView.smoothScrollToPosition(Math.max(0, a.getCurrentPosition() - 1));
            }
                break;
            case 12: {
                // AgreementDialog: confirm needs the box ticked; then the agreement is stored and
                // the start continues
                app.ui2.AgreementDialog agreementDialog = (app.ui2.AgreementDialog) target;
                if (!agreementDialog.agreementCheckBox.isChecked()) {
                    com.elderex.scanner.util.UiUtil.showToastRes(agreementDialog.context, app.resources2.StringResIds.please_read_and_agree_agreement_and_policy);
                    break;
                }
                agreementDialog.kvStore.encode("agreementVersion", 1);
                agreementDialog.dismissDialog();
                // MainActivity.onAgreementEvent adds the tabs
                org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.IdleEvent());
                ((Runnable) agreementDialog.listener).run();
                break;
            }
            case 4: {
                // BrowseActivity: next page.
                com.elderex.scanner.activity.BrowseActivity a = (com.elderex.scanner.activity.BrowseActivity) target;
                int position = a.getCurrentPosition(true);
                if (position + 1 < a.filesAdapter.getItemCount()) {
                    a.browseList.smoothScrollToPosition(position + 1);
                }
                break;
            }
            case 7:
                // DisplayActivity: a tap on the picture closes it with the shared-element transition.
                ((com.elderex.scanner.activity.DisplayActivity) target).supportFinishAfterTransition();
                break;
            case 11:
                // Label row: the more button opens the row's menu.
                ((app.holder.DragHolder) target).moreMenu.show();
                break;
            case 8: {
                // EditActivity: PDF export of this picture on the export screen.
                ((com.elderex.scanner.activity.EditActivity) target).exportCurrentPicture(1);
                break;
            }
            default:
                break;
        }
    }
}
