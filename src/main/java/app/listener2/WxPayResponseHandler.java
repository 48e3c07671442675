/*
 * Receives the WeChat Pay result for the recharge screen and ends its paying state.
 */
package app.listener2;

import cn.ieclipse.pay.wxpay.WxPayment;

import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.util.UiUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxPayResponseHandler implements WxPayment.PayResultCallback {
    public final RechargeActivity activity;

    public WxPayResponseHandler(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    public final void onPayResp(BaseResp baseResp) {
        RechargeActivity rechargeActivity = this.activity;
        // For any response passed in, the paying flag is cleared and the loading dialog dismissed
        // before the "支付失败" (payment failed) toast is shown.
        rechargeActivity.paying = false;
        System.out.println("resp = " + baseResp);
        rechargeActivity.loadingDialog.dismissDialog();
        rechargeActivity.getClass();
        UiUtil.showToastText(rechargeActivity, "支付失败");
    }
}
