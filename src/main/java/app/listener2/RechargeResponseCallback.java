/*
 * Handles the server's reply to a recharge payment check. A status of "支付成功" (payment succeeded)
 * hands the returned vipTime to RechargeVipTask on the activity's handler; every other outcome,
 * including transport failure, goes to RechargeActivity.postError with a message.
 */
package app.listener2;

import com.elderex.scanner.activity.RechargeActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class RechargeResponseCallback implements Callback {
    public final RechargeActivity activity;

    public RechargeResponseCallback(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        boolean isSuccessful = response.isSuccessful();
        RechargeActivity rechargeActivity = this.activity;
        if (!isSuccessful) {
            RechargeActivity.postError(rechargeActivity, "请求失败");
            return;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            RechargeActivity.postError(rechargeActivity, "空响应");
            return;
        }
        try {
            String string = responseBody.string();
            System.out.println("result = " + string);
            JSONObject jSONObject = new JSONObject(string);
            // A missing status yields "未知原因" (unknown reason), which then reaches postError as the
            // message; a missing vipTime becomes 0.
            String optString = jSONObject.optString("status", "未知原因");
            long optLong = jSONObject.optLong("vipTime", 0L);
            if (optString.equals("支付成功")) {
                int i = RechargeActivity.DEFAULT_PAY_FLAG;
                // RechargeVipTask gets this callback, the VIP time and the constant 0, and runs
                // through the handler instead of on the network thread.
                rechargeActivity.handler.post(new RechargeVipTask(this, optLong, 0));
            } else {
                RechargeActivity.postError(rechargeActivity, optString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // JSON parse failures land here as well, and the message passed on may be null.
            RechargeActivity.postError(rechargeActivity, e.getMessage());
        }
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        RechargeActivity.postError(this.activity, iOException.getMessage());
    }
}
