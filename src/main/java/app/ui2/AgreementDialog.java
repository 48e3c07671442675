/*
 * Agreement dialog for the dialog_agreement layout, with a checkbox, user-agreement and
 * privacy-agreement buttons, and cancel and confirm buttons. configureLayout looks these views up
 * in contentView and stores them in public fields so callers can attach behavior. getStorageKey
 * returns the fixed "GlobalConfig". The listener and callback fields use the two nested
 * interfaces, which declare no methods.
 */
package app.ui2;

import android.content.Context;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.elderex.scanner.base.BaseDialog;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

/**
 * 协议对话框
 */
public final class AgreementDialog extends BaseDialog {
    /** 协议选择框 */
    public MaterialCheckBox agreementCheckBox;
    /** 用户使用协议按钮 */
    public MaterialButton userAgreementButton;
    /** 隐私协议按钮 */
    public MaterialButton privacyAgreementButton;
    /** 取消按钮 */
    public MaterialButton cancelButton;
    /** 确定按钮 */
    public MaterialButton confirmButton;

    /** 协议弹窗监听器 */
    public AgreementListener listener;
    /** 协议弹窗回调 */
    public AgreementCallback callback;

    @Override
    public final void configureLayout() {
        // Base configuration runs before the lookups below, which all read from the inherited
        // contentView.
        super.configureLayout();
        agreementCheckBox = contentView.findViewById(ViewIds.ck_agreement);
        userAgreementButton = contentView.findViewById(ViewIds.btn_userAgreement);
        privacyAgreementButton = contentView.findViewById(ViewIds.btn_privacyAgreement);
        cancelButton = contentView.findViewById(ViewIds.btn_cancel);
        confirmButton = contentView.findViewById(ViewIds.btn_confirm);
    }

    @Override
    public final int getLayoutId() {
        return LayoutRes.dialog_agreement;
    }

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    public final String getStorageKey() {
        // Fixed key, so every instance of this dialog reports the same storage key.
        return "GlobalConfig";
    }

    /** 协议弹窗监听器 */
    public interface AgreementListener {}

    /** 协议弹窗回调 */
    public interface AgreementCallback {}
}
