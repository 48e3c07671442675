package com.google.android.material.textfield;

import android.view.View;

/**
 * The app's merged click lambdas (no library holds this class): each kind is one small listener of
 * the owner passed as target.
 */
public final class LambdaClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LambdaClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 15: {
                // HomeFragment's PDF tool: a sheet offers PDF to pictures ("0") and pictures to PDF ("1")
                app.file.ui.HomeFragment home = (app.file.ui.HomeFragment) target;
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putParcelableArrayList("ChooseItemList", com.elderex.scanner.util.CollectionUtils.asList(new app.photo.info.FileRef[]{new app.photo.info.FileRef("0", home.getString(app.resources2.StringResIds.pdf_to_pic), 0, false), new app.photo.info.FileRef("1", home.getString(app.resources2.StringResIds.pic_to_pdf), 0, false)}));
                app.ui2.ChooseSheet sheet = new app.ui2.ChooseSheet(home.requireContext(), bundle);
                sheet.listener = new app.file.ui.ExportResultListener(home, 0);
                sheet.show();
                break;
            }
            case 14:
                // WebDavLoginDialog: the more button opens the cloud picker
                ((androidx.appcompat.widget.ListPopupWindow) target).show();
                break;
            case 2:
            {
                com.elderex.scanner.activity.CropActivity a = (com.elderex.scanner.activity.CropActivity) target;
                a.cropRecyclerView.smoothScrollToPosition(Math.max(0, a.getCurrentPosition() - 1));
            }
                break;
            case 4:
            {
                com.elderex.scanner.activity.FilterActivity a = (com.elderex.scanner.activity.FilterActivity) target;
                a.displayRecycler.smoothScrollToPosition(a.getCurrentPosition() + 1);
            }
                break;
            case 7:
            {
                com.elderex.scanner.activity.ScanBrowseActivity a = (com.elderex.scanner.activity.ScanBrowseActivity) target;
                a.recyclerView.smoothScrollToPosition(a.getCurrentPosition() + 1);
            }
                break;
            case 5:
                // LoginActivity: the user agreement opens in WebActivity
                com.elderex.scanner.activity.LoginActivity loginActivity = (com.elderex.scanner.activity.LoginActivity) target;
                loginActivity.startActivity(new android.content.Intent(loginActivity, com.elderex.scanner.activity.WebActivity.class)
                        .putExtra("Title", loginActivity.getString(app.resources2.StringResIds.user_agreement))
                        .putExtra("WebUrl", loginActivity.getString(app.resources2.StringResIds.url_user_agreement)));
                break;
            case 6:
                // RechargeActivity: help mails the feedback address
                ((com.elderex.scanner.activity.RechargeActivity) target).sendFeedbackEmail();
                break;
            case 8:
                // SettingsActivity: the cloud sync row opens the WebDAV screen (login and VIP first)
                com.elderex.scanner.activity.SettingsActivity settingsActivity = (com.elderex.scanner.activity.SettingsActivity) target;
                if (app.scanner.LoginHelper.checkLogin(settingsActivity)) {
                    settingsActivity.startActivity(new android.content.Intent(settingsActivity, com.elderex.scanner.activity.WebdavActivity.class));
                }
                break;
            case 10:
                // WebdavActivity: the auto-sync row toggles its switch
                ((com.elderex.scanner.activity.WebdavActivity) target).swAutoSync.toggle();
                break;
            case 13: {
                // WebDavLoginDialog: help
                android.content.Context context = ((app.ui2.WebDavLoginDialog) target).context;
                context.startActivity(new android.content.Intent(context, com.elderex.scanner.activity.WebActivity.class)
                        .putExtra("Title", context.getString(app.resources2.StringResIds.help_and_feedback))
                        .putExtra("WebUrl", context.getString(app.resources2.StringResIds.url_help)));
                break;
            }
            case 9: {
                // TextRecogActivity: the proofread button shows or hides the picture beside the text
                androidx.constraintlayout.widget.Group group = ((com.elderex.scanner.activity.TextRecogActivity) target).groupProofread;
                group.setVisibility(group.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            }
            case 1: {
                // BrowseActivity: previous page.
                com.elderex.scanner.activity.BrowseActivity a = (com.elderex.scanner.activity.BrowseActivity) target;
                int position = a.getCurrentPosition(true);
                if (position > 0) {
                    a.browseList.smoothScrollToPosition(position - 1);
                }
                break;
            }
            case 3: {
                // EditActivity: Word export of this picture on the export screen.
                ((com.elderex.scanner.activity.EditActivity) target).exportCurrentPicture(2);
                break;
            }
            default:
                break;
        }
    }
}
