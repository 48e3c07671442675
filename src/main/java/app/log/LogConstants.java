/*
 * Shared constants: 1024, used as FileLogger's char-buffer size and flush threshold, and the logs
 * subdirectory under the SDK directory.
 */
package app.log;

import java.io.File;

import wechat.sdk.WechatConstants;

public final class LogConstants {

    public static final String logDirPath;
    public static final int bufferSize;

    static {
        String separator = File.separator;
        bufferSize = 1024;
        logDirPath = WechatConstants.opensdkDir + separator + "logs";
    }

}
