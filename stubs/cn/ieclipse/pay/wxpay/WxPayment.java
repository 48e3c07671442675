package cn.ieclipse.pay.wxpay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Stand-in for cn.ieclipse af-pay's WeChat payment (not served). A billing stand-in: no payment
 * is made, every payment answers that it failed.
 */
public class WxPayment {

    public interface PayResultCallback {
        void onPayResp(BaseResp resp);
    }

    public final Activity activity;

    public WxPayment(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderId, PayResultCallback callback) {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.errStr = "WeChat Pay is not available";
        resp.extData = orderId;
        callback.onPayResp(resp);
    }
}
