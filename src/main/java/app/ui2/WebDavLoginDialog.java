/*
 * Login dialog for a cloud account, built on BaseDialog. configureLayout binds the cloud card,
 * icon and label, the account and password fields and four buttons. setCloudType then restyles the
 * icon, label and account hint for the chosen provider. The dialog reports WebDav as its storage
 * key, and the nested CloudAdapter shows CloudItem entries by their label.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.scanner.base.BaseDialog;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.DrawableRes;
import app.resources2.StringResIds;

import app.photo.info.CloudItem;

public final class WebDavLoginDialog extends BaseDialog {
    public TextInputLayout accountLayout;
    public TextInputEditText accountInput;
    public TextInputEditText passwordInput;
    public MaterialButton moreButton, helpButton, cancelButton, confirmButton;
    public TextView cloudLabel;
    public ImageView cloudIcon;
    public CardView cloudCard;
    public int cloudType;

    public WebDavLoginDialog(Context context, Bundle arguments) {
        super(context, arguments);
    }

    @Override
    public final void configureLayout() {
        super.configureLayout();

        // 初始化视图
        cloudIcon = contentView.findViewById(ViewIds.iv_cloud);
        cloudCard = contentView.findViewById(ViewIds.card_cloud);
        cloudLabel = contentView.findViewById(ViewIds.tv_cloud);
        moreButton = contentView.findViewById(ViewIds.btn_more);
        helpButton = contentView.findViewById(ViewIds.btn_help);
        cancelButton = contentView.findViewById(ViewIds.btn_cancel);
        confirmButton = contentView.findViewById(ViewIds.btn_confirm);
        accountLayout = contentView.findViewById(ViewIds.til_account);
        TextInputLayout passwordLayout = contentView.findViewById(ViewIds.til_password);
        accountInput = contentView.findViewById(ViewIds.et_account);
        passwordInput = contentView.findViewById(ViewIds.et_password);

    }


    @Override
    public final String getStorageKey() {
        return "WebDav";
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.dialog_webdav_login;
    }

    /**
     * Needs configureLayout to have run first, since it writes to the bound views. Only type 1
     * selects the nut cloud icon, label and hint, and every other value, such as 0 or 2, falls
     * through to the Ali cloud ones.
     */
    public final void setCloudType(int type) {
        if (type == 1) {
            cloudIcon.setImageResource(DrawableRes.ic_nut_cloud);
            cloudLabel.setText(StringResIds.nut_cloud);
            accountLayout.setHint(StringResIds.nut_account);
        } else {
            cloudIcon.setImageResource(DrawableRes.ic_ali_cloud);
            cloudLabel.setText(StringResIds.ali_cloud);
            accountLayout.setHint(StringResIds.ali_account);
        }
    }

    /**
     * ArrayAdapter fills each row's text from the item's toString. getView replaces that text with
     * the item's label, but only when the row view is a TextView and the item is not null.
     * getDropDownView is not overridden, so drop-down rows keep the toString text.
     */
    public static final class CloudAdapter extends ArrayAdapter<CloudItem> {
        public CloudAdapter(Context context, int textViewResourceId, CloudItem[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Going through super keeps convertView recycling and the resource layout, and only
            // the text is changed afterwards.
            View view = super.getView(position, convertView, parent);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                CloudItem item = getItem(position);
                if (item != null) {
                    textView.setText(item.label);
                }
            }
            return view;
        }

    }
}
