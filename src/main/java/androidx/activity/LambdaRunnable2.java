package androidx.activity;

/**
 * The app's merged Runnable lambdas (no library holds this class): each kind is one small task of
 * the owner passed as target.
 */
public final class LambdaRunnable2 implements Runnable {
    public final Object target;
    public final int kind;

    public LambdaRunnable2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27: {
                // RechargeActivity: the payment check could not reach the server
                com.elderex.scanner.activity.RechargeActivity rechargeActivity = (com.elderex.scanner.activity.RechargeActivity) target;
                rechargeActivity.loadingDialog.dismissDialog();
                com.elderex.scanner.util.UiUtil.showToastText(rechargeActivity, "网络连接失败");
                break;
            }
            case 28:
                // Settings write-off: the server deleted the account
                com.elderex.scanner.util.UiUtil.showToastRes(((com.elderex.scanner.activity.WriteOffClickListener.WriteOffResultCallback) target).owner.activity, app.resources2.StringResIds.account_write_off_success);
                break;
            case 26: {
                // PdfExportActivity: one page of the Word export could not be read
                com.elderex.scanner.activity.PdfExportActivity a = (com.elderex.scanner.activity.PdfExportActivity) target;
                com.elderex.scanner.util.UiUtil.showSnackbarWithRes(a.contentChild, app.resources2.StringResIds.failed_to_read_image, 1500, app.resources2.StringResIds.knew);
                break;
            }
            case 24: {
                // BrowseActivity: once laid out, the indicator and title follow the snapped page.
                com.elderex.scanner.activity.BrowseActivity a = (com.elderex.scanner.activity.BrowseActivity) target;
                a.updatePageIndicator();
                a.updateTitle();
                break;
            }
            default:
                break;
        }
    }
}
