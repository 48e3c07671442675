/*
 * Keys for the report and landscape options plus the opensdk directory path.
 */
package wechat.sdk;

import util.FormatUtils;

import java.io.File;

public final class WechatConstants {
    public static final String restoreLandscapeKey = "key_restore_landscape";
    public static final String opensdkDir;
    public static final String passReportViaParamKey = "key_pass_report_via_param";
    public static final String passReportViaTimelyKey = "key_pass_report_via_timely";

    static {
        // Joins tencent, mobileqq and opensdk with File.separator between each pair, once at class
        // load.
        opensdkDir = FormatUtils.appendParts(new StringBuilder("tencent")
                , File.separator, "mobileqq"
                , File.separator, "opensdk");
    }
}
