// Stand-in for HMS ML Kit's com.huawei.hms.mlsdk.text.MLText (HMS is not served): recognised text
// as blocks (paragraphs) of text lines; each line holds one Word with the whole line.
package com.huawei.hms.mlsdk.text;

import java.util.List;

public class MLText {

    private final List<Block> blocks;

    public MLText(List<Block> blocks) {
        this.blocks = blocks;
    }

    public String getStringValue() {
        StringBuilder sb = new StringBuilder();
        for (Block block : blocks) {
            if (sb.length() > 0) sb.append('\n');
            for (TextLine line : block.getContents()) {
                sb.append(line.getStringValue()).append('\n');
            }
        }
        return sb.toString();
    }

    public static class Block {
        private final List<TextLine> lines;

        public Block(List<TextLine> lines) {
            this.lines = lines;
        }

        public List<TextLine> getContents() {
            return lines;
        }
    }

    public static class TextLine {
        private final List<Word> words;

        public TextLine(List<Word> words) {
            this.words = words;
        }

        public List<Word> getContents() {
            return words;
        }

        /**
         * Unlike HMS ML Kit, where a TextLine's getStringValue is public, this one is
         * package-private, so only code in this package can call it.
         */
        String getStringValue() {
            StringBuilder sb = new StringBuilder();
            for (Word word : words) sb.append(word.getStringValue());
            return sb.toString();
        }
    }

    public static class Word {
        private final String value;

        public Word(String value) {
            this.value = value;
        }

        public String getStringValue() {
            return value;
        }
    }
}
