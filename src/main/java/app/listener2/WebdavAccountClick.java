/*
 * Handles the account button of WebdavActivity in one of two ways, chosen by
 * cloudState.isLoggedIn(). When logged in, it asks whether to leave the current account and hands
 * a confirm to a DialogActionListener with code 9. When logged out, it builds a WebDavLoginDialog
 * and fills it from the dialog's kvStore. It then wires the dialog's buttons and a ListPopupWindow
 * for choosing the cloud type, and shows the dialog only after all of this is set.
 */
package app.listener2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.datepicker.LambdaClickListener;
import com.google.android.material.textfield.LambdaClickListener2;
import com.elderex.scanner.activity.WebdavActivity;

import click.DebouncedClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.photo.info.CloudItem;
import app.resources2.LayoutRes;
import app.resources2.StringResIds;
import app.ui2.ItemClickListener;
import app.ui2.WebDavLoginDialog;
import app.ui2.WebDavLoginListener;

public final class WebdavAccountClick extends DebouncedClickListener {
    public final WebdavActivity activity;

    public WebdavAccountClick(WebdavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View itemView) {
        WebdavActivity activity = this.activity;
        if (activity.cloudState.isLoggedIn()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(StringResIds.hint);
            builder.setMessage(StringResIds.whether_exit_current_account);
            // A null listener on cancel only closes the dialog and leaves the account untouched.
            builder.setNegativeButton(StringResIds.cancel, null);
            builder.setPositiveButton(StringResIds.confirm, new DialogActionListener(this, 9));
            builder.show();
        } else {
            WebDavLoginDialog dialog = new WebDavLoginDialog(activity, null);
            // The inputs start out filled with the account and password last stored in the
            // dialog's kvStore.
            dialog.accountInput.setText(dialog.kvStore.decodeString("account"));
            dialog.passwordInput.setText(dialog.kvStore.decodeString("password"));
            dialog.helpButton.setOnClickListener(new LambdaClickListener2(dialog, 13));
            dialog.cancelButton.setOnClickListener(new LambdaClickListener(dialog, 15));
            dialog.confirmButton.setOnClickListener(new WebDavLoginListener(dialog));

            // serverType defaults to 1 when nothing is stored. The value is kept in the dialog's
            // cloudType field and also applied through setCloudType.
            int cloud_type = dialog.kvStore.decodeInt("serverType", 1);
            dialog.cloudType = cloud_type;
            dialog.setCloudType(cloud_type);

            Context context = dialog.context;
            ListPopupWindow popup = new ListPopupWindow(context);

            // The popup lists a single entry, the nut_cloud string, drawn with the
            // popupitem_webdav layout.
            CloudItem[] cloudItems = new CloudItem[1];
            cloudItems[0] = new CloudItem(context.getString(StringResIds.nut_cloud));
            WebDavLoginDialog.CloudAdapter adapter = new WebDavLoginDialog.CloudAdapter(context, LayoutRes.popupitem_webdav, cloudItems);
            popup.setAdapter(adapter);

            // The popup is positioned against cloudCard, and the cloudCard and moreButton
            // listeners below both hold this same popup.
            popup.setAnchorView(dialog.cloudCard);

            // 项目点击监听器
            popup.setOnItemClickListener(new ItemClickListener(dialog, adapter, popup));

            // 云盘选择按钮点击事件
            dialog.cloudCard.setOnClickListener(new LambdaClickListener(popup, 16));

            // 更多内容点击事件
            dialog.moreButton.setOnClickListener(new LambdaClickListener2(popup, 14));
            dialog.showDialog();
        }
    }
}
