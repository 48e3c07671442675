package wechat.sdk;

import android.content.pm.PackageInfo;

/**
 * Holds one PackageInfo reference in a final field set at construction.
 */
public final class PackageInfoHolder{
    public final PackageInfo packageInfo;
    public PackageInfoHolder(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
