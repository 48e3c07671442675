package app.camera2;

/**
 * The app's merged Runnable lambdas (no library holds this class): each kind is one small task of
 * the owner passed as target, with one argument.
 */
public final class SearchFragment implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public SearchFragment(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27: {
                // RechargeActivity: the payment check answered something other than paid
                com.elderex.scanner.activity.RechargeActivity rechargeActivity = (com.elderex.scanner.activity.RechargeActivity) target;
                if (rechargeActivity.loadingDialog != null) {
                    rechargeActivity.loadingDialog.dismissDialog();
                }
                com.elderex.scanner.util.UiUtil.showToastText(rechargeActivity, (String) arg);
                break;
            }
            case 29: {
                // SettingsActivity: the backup could not be restored
                com.elderex.scanner.activity.SettingsActivity settingsActivity = (com.elderex.scanner.activity.SettingsActivity) target;
                ((app.ui2.LoadingDialog) arg).dismissDialog();
                com.elderex.scanner.util.UiUtil.showSnackbarWithRes(settingsActivity.contentChild, app.resources2.StringResIds.failed_to_recover_data, 1500, app.resources2.StringResIds.knew);
                break;
            }
            default:
                break;
        }
    }
}
