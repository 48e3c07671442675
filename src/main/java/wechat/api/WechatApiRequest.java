/*
 * Concrete final WechatApi that only passes its callback to the superclass.
 */
package wechat.api;

import listeners.ApiCallback;

import wechat.sdk.WechatApi;

public final class WechatApiRequest extends WechatApi {
    public WechatApiRequest(ApiCallback callback) {
        super(callback);
    }
}
