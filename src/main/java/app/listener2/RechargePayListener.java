package app.listener2;

import java.util.UUID;

import cn.ieclipse.pay.wxpay.WxPayment;

import com.elderex.scanner.activity.RechargeActivity;
import com.elderex.scanner.customview.XiaYiYeNestedScrollView;
import com.elderex.scanner.database.RechargeRecord;

import app.dialog.ArgumentBuilder;
import app.photo.info.FileRef;
import app.photo.info.VipPackage;
import app.resources2.StringResIds;
import app.ui2.ChooseSheet;
import app.ui2.LoadingDialog;
import pairs.Pair2;

/**
 * 充值页: 选定支付方式后下单 (订单记为 RechargeRecord, 以便"未到账"时自助恢复), 并持有滚动监听.
 * WeChat pays through WxPayment, whose answer WxPayResponseHandler shows; Alipay's order is
 * checked with the app server at once. Neither makes anyone VIP by itself: only the server's
 * payment check does.
 */
public final class RechargePayListener implements ChooseSheet.OnChooseListener, XiaYiYeNestedScrollView.OnScrollChangedListener {
    public final RechargeActivity rechargeActivity;

    public RechargePayListener(RechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    public final void onChoose(FileRef item) {
        RechargeActivity activity = rechargeActivity;
        VipPackage vipPackage = (VipPackage) activity.adapter.getFirstSelected();
        activity.isWechat = "wechat".equals(item.path);
        activity.orderId = UUID.randomUUID().toString().replace("-", "");
        new RechargeRecord(activity.orderId, item.path, vipPackage.title, System.currentTimeMillis()).save();
        // onResume checks this order with the server again, e.g. after returning from a pay app.
        activity.isChecking = true;
        if (activity.isWechat) {
            activity.paying = true;
            activity.loadingDialog = new LoadingDialog(activity, ArgumentBuilder.build(new Pair2<>("LoadingContentRes", StringResIds.paying)));
            activity.loadingDialog.showDialog();
            new WxPayment(activity).pay(activity.orderId, new WxPayResponseHandler(activity));
        } else {
            activity.checkPayResult();
        }
    }
}
