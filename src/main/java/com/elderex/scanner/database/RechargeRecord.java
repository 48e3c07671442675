package com.elderex.scanner.database;

import org.litepal.crud.LitePalSupport;

//充值订单: 下单时记下, VIP 生效后全部删除; "未到账" 自助恢复时全部提交给 checkPayList
public class RechargeRecord extends LitePalSupport {
    private String orderId;//订单号
    private String payType;//wechat 或 ali
    private String packageName;//会员套餐
    private long createTime;//下单时间

    public RechargeRecord() {
    }

    public RechargeRecord(String orderId, String payType, String packageName, long createTime) {
        this.orderId = orderId;
        this.payType = payType;
        this.packageName = packageName;
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }
}
