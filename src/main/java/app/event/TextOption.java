/*
 * Immutable option holding a type, a text, a flag and a count. The two constructors that take a
 * type and a text set count to 0 and flag to false.
 */
package app.event;

public final class TextOption {
    public final int type;
    public final String text;
    public final boolean flag;
    public final int count;

    public TextOption(int type, String text) {
        this.type = type;
        this.count = 0;
        this.flag = false;
        this.text = text;
    }

    // 第三个参数不被使用
    public TextOption(int type, String text, int extra) {
        this.type = type;
        this.count = 0;
        this.flag = false;
        this.text = text;
    }

    /**
     * This form fixes type at 2 and is the only one that stores a caller's count and flag.
     */
    public TextOption(String text, int count, boolean flag) {
        this.type = 2;
        this.count = count;
        this.flag = flag;
        this.text = text;
    }
}
