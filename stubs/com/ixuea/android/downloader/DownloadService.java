package com.ixuea.android.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import download.DownloadController;

/**
 * Stand-in for com.ixuea android-downloader's service (not served): the service the app starts
 * before downloading, holding the one download manager.
 */
public class DownloadService extends Service {

    public static DownloadController downloadManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
