// Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.text.MLTextAnalyzer (HMS is not served): the
// on-device OCR engine is replaced by Debian's tesseract-ocr (/usr/bin/tesseract with the chi_sim
// and eng data), run as `tesseract FILE stdout -l chi_sim+eng`. Paragraphs become Blocks, lines
// TextLines, and each line is one Word (the app joins Words with no separator).
package com.huawei.hms.mlsdk.text;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MLTextAnalyzer {

    private final String language;

    public MLTextAnalyzer(String language) {
        this.language = language;
    }

    public SparseArray<MLText.Block> analyseFrame(MLFrame frame) {
        SparseArray<MLText.Block> result = new SparseArray<>();
        List<MLText.Block> blocks = recognise(frame);
        for (int i = 0; i < blocks.size(); i++) result.put(i, blocks.get(i));
        return result;
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        Task<MLText> task = new Task<>();
        // A failed recognition still completes the task, with an empty MLText, unlike HMS, where
        // the task fails and its failure listeners run.
        new Thread(() -> task.setResult(new MLText(recognise(frame))), "MLTextAnalyzer").start();
        return task;
    }

    /** Releases the engine; tesseract runs once per frame, so nothing stays held. */
    public void stop() throws IOException {
    }

    private List<MLText.Block> recognise(MLFrame frame) {
        // Only "zh" selects Chinese here; any other language falls back to English alone, whereas
        // HMS takes the setting as the language to recognise.
        String lang = "zh".equals(language) ? "chi_sim+eng" : "eng";
        try {
            Process process = new ProcessBuilder("tesseract",
                    frame.imageFile.getPath(), "stdout", "-l", lang).redirectErrorStream(false).start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            if (!process.waitFor(120, TimeUnit.SECONDS) || process.exitValue() != 0) {
                process.destroy();
                Log.e("MLTextAnalyzer", "tesseract failed for " + frame.imageFile);
                return Collections.emptyList();
            }
            return parse(out.toString(StandardCharsets.UTF_8.name()));
        } catch (Exception e) {
            Log.e("MLTextAnalyzer", "tesseract failed", e);
            return Collections.emptyList();
        }
    }

    private static List<MLText.Block> parse(String text) {
        List<MLText.Block> blocks = new ArrayList<>();
        List<MLText.TextLine> lines = new ArrayList<>();
        for (String line : text.replace("\f", "").split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                if (!lines.isEmpty()) blocks.add(new MLText.Block(lines));
                lines = new ArrayList<>();
            } else {
                lines.add(new MLText.TextLine(Collections.singletonList(new MLText.Word(line))));
            }
        }
        if (!lines.isEmpty()) blocks.add(new MLText.Block(lines));
        return blocks;
    }

    public static class Factory {
        private String language = "zh";

        public Factory(Context context) {
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        /**
         * The mode is ignored, unlike HMS, where it selects the local OCR detection mode; each
         * frame here is one run of tesseract.
         */
        public Factory setLocalOCRMode(int mode) {
            return this;
        }

        public MLTextAnalyzer create() {
            return new MLTextAnalyzer(language);
        }
    }
}
