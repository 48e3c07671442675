/*
 * Static slot for a single IWXAPI instance shared across the process.
 */
package wechat.login;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WechatApiHolder {
    public static IWXAPI api;
}
