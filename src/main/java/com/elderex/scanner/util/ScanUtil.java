/*
 * Helpers for the scanning pipeline. They prepare the cache and temp directories, translate stored
 * filter codes to FilterMode values and build the matrix that maps one rectangle onto another.
 * They also run on-device text recognition over stored files. recognizeText shares an atomic
 * counter with releaseWhenDone, so the analyzer is stopped only after every file has finished or
 * failed.
 */
package com.elderex.scanner.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;
import com.elderex.scanner.database.Files;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.adapter.CallbackDispatcher;

import app.data2.FilesDataSource;

import app.filter.FilesFilter;

import app.scanner.StoragePaths;

import scanengine.PermissionChecker;

import com.elderex.scanner.util.FileUtils;

public final class ScanUtil {

    public static void createAppDirectories() {
        final String cacheScan = StoragePaths.cacheScanDir;
        FileUtils.ensureDir(cacheScan);
        FileUtils.createFile(cacheScan);
        // A runtime failure while ensuring the temp directory is ignored, and the .nomedia marker
        // is still attempted.
        try {
            FileUtils.ensureDir(StoragePaths.tempDir);
        } catch (RuntimeException e) {
        }
        final String temp = StoragePaths.tempDir;
        FileUtils.createFile(temp);
        // A .nomedia file keeps the media scanner from indexing this directory.
        FileUtils.createFile(temp + "/.nomedia");
    }

    public static PermissionChecker.FilterMode toFilterMode(int filterModeInt) {
        switch (filterModeInt) {
            case 1: return PermissionChecker.FilterMode.BIN;
            case 2: return PermissionChecker.FilterMode.DEMOIRE;
            case 3: return PermissionChecker.FilterMode.COLOR;
            case 4: return PermissionChecker.FilterMode.GRAY;
            // Codes outside 1 to 4, including 0, fall back to RAW.
            default: return PermissionChecker.FilterMode.RAW;
        }
    }

    // Maps the first rect's corners onto the second's, with the target corners shifted by the rotation.
    public static Matrix buildCropMatrix(int degrees,
                                         Rect resolutionRectOfMobile,
                                         Rect resolutionRectOfCamera) {
        Matrix matrix = new Matrix();
        float[] points = {
                resolutionRectOfMobile.left, resolutionRectOfMobile.top,
                resolutionRectOfMobile.right, resolutionRectOfMobile.top,
                resolutionRectOfMobile.right, resolutionRectOfMobile.bottom,
                resolutionRectOfMobile.left, resolutionRectOfMobile.bottom,
        };

        float[] cameraFrameArray = {
                resolutionRectOfCamera.left, resolutionRectOfCamera.top,
                resolutionRectOfCamera.right, resolutionRectOfCamera.top,
                resolutionRectOfCamera.right, resolutionRectOfCamera.bottom,
                resolutionRectOfCamera.left, resolutionRectOfCamera.bottom,
        };
        // Each 90 degrees shifts the target list by one corner (two floats), and integer division
        // drops partial turns. For example, 90 gives offset 2 and maps the first rect's top-left
        // to the second's top-right, 180 gives 4 and maps it to bottom-right, and 360 wraps back
        // to no shift.
        final int offset = degrees / 90 * 2;
        // Shifting in place would read entries already overwritten, so reads come from a copy.
        float[] copied = cameraFrameArray.clone();
        for (int index = 0; index < cameraFrameArray.length; index++) {
            cameraFrameArray[index] = copied[(index + offset) % 8];
        }
        // Four point pairs give a full perspective mapping.
        matrix.setPolyToPoly(points, 0, cameraFrameArray, 0, 4);
        return matrix;
    }

    public static void recognizeText(Context context) {
        FilesDataSource dataSource = new FilesDataSource();
        FilesFilter filter = new FilesFilter();
        filter.uuid = null;
        filter.uuids = null;
        // Only the flag and delete=false narrow the query; every other criterion is cleared.
        filter.flag = 131088;
        filter.createTimeStart = null;
        filter.createTimeEnd = null;
        filter.delete = false;
        filter.deleteTimeStart = null;
        filter.deleteTimeEnd = null;
        filter.filename = null;
        filter.dirPath = null;
        filter.dirPathPrefix = null;
        filter.folderUUIDs = null;
        filter.uriId = 0L;
        filter.uriType = 0;
        filter.syncFlag = 0;
        filter.fileModifyTime = 0L;
        filter.labels = null;
        filter.recogText = null;
        filter.isRecognize = false;
        filter.hasRecognize = false;
        ArrayList<Files> filesList = dataSource.queryFiles(filter, null, null);
        // An empty result returns before any analyzer is created, so nothing needs stopping.
        if (CollectionUtils.isEmpty(filesList)) {
            return;
        }
        MLLocalTextSetting setting = new MLLocalTextSetting.Factory()
                .setOCRMode(1)
                .setLanguage(Locale.CHINESE.getLanguage())
                .create();
        MLTextAnalyzer textAnalyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting);
        // One pending slot per file; each slot is released once, either on task completion or on a
        // frame load failure.
        final AtomicInteger pending = new AtomicInteger(filesList.size());
        for (Files files : filesList) {
            Uri uri = files.buildUri();
            try {
                MLFrame mlFrame = MLFrame.fromFilePath(context, uri);
                // The completion listener runs after success and after failure, so a failed
                // analysis still releases its slot; successful results go to CallbackDispatcher
                // with the file.
                textAnalyzer.asyncAnalyseFrame(mlFrame).addOnSuccessListener(new CallbackDispatcher(files, 9))
                        .addOnCompleteListener(task -> releaseWhenDone(pending, textAnalyzer));
            } catch (IOException e) {
                Log.e("ScanUtil", "handleTextRecognize: 文本识别失败", e);
                releaseWhenDone(pending, textAnalyzer);
            }
        }
    }

    private static void releaseWhenDone(AtomicInteger pending, MLTextAnalyzer textAnalyzer) {
        // Only the call that brings the count to zero stops the analyzer; with three files, the
        // third release stops it whatever order they finish in.
        if (pending.decrementAndGet() == 0) {
            try {
                textAnalyzer.stop();
            } catch (IOException e) {
                Log.e("ScanUtil", "releaseWhenDone", e);
            }
        }
    }
}
