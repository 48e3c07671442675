// Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.text.MLLocalTextSetting (HMS is not served): the
// language and mode of on-device text recognition.
package com.huawei.hms.mlsdk.text;

public class MLLocalTextSetting {

    public final int ocrMode;
    public final String language;

    private MLLocalTextSetting(int ocrMode, String language) {
        this.ocrMode = ocrMode;
        this.language = language;
    }

    public static class Factory {
        private int ocrMode = 1;
        private String language = "zh";

        public Factory setOCRMode(int mode) {
            this.ocrMode = mode;
            return this;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(ocrMode, language);
        }
    }
}
