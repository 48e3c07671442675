/*
 * Attribute id array for PreviewView, with scaleType at index 1 and implementationMode at index 0.
 */
package app.preview;

// ============ PreviewView 的属性索引 ============
public final class PreviewViewAttrs {
    public static int PreviewView_scaleType = 1;
    public static int PreviewView_implementationMode = 0;
    public static int[] PreviewView = new int[]{
            2130969160,
            2130969515
    };
}
