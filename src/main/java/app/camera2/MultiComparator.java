/*
 * Holds several orderings in one Comparator, chosen by kind at construction. Each compare call
 * casts both arguments to the type that kind expects, so passing the wrong types for a kind throws
 * ClassCastException.
 */
package app.camera2;

import android.util.Size;

import com.huawei.hms.network.embedded.d9;

import java.util.Comparator;

import org.apache.poi.xslf.usermodel.XSLFShape;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop;

import app.surface.ScanPreviewHelper;
import app.surface.SortHolder;

/**
 * Comparator whose ordering is selected by {@link #kind}.
 */
public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // Areas are multiplied as long so large dimensions cannot overflow int. Signum
                // then folds the long difference to -1, 0 or 1. For example, 1920x1080 against
                // 1280x720 gives 1.
                return Long.signum((((long) size.getHeight()) * ((long) size.getWidth())) - (((long) size2.getHeight()) * ((long) size2.getWidth())));
            case 1:
                ScanPreviewHelper.ComparableItem comparableItem = (ScanPreviewHelper.ComparableItem) obj;
                ScanPreviewHelper.ComparableItem comparableItem2 = (ScanPreviewHelper.ComparableItem) obj2;
                MultiComparator multiComparator = SortHolder.COMPARATOR;
                return comparableItem.getSortKey().compareTo(comparableItem2.getSortKey());
            case 2:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Length decides first: a shorter array always sorts before a longer one whatever
                // its contents. Only equal lengths reach the byte-by-byte loop.
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i = 0; i < bArr.length; i++) {
                    byte b = bArr[i];
                    byte b2 = bArr2[i];
                    if (b != b2) {
                        // Bytes compare as signed values, so a byte of -1 sorts before 0 and the
                        // difference fits easily in an int.
                        return b - b2;
                    }
                }
                return 0;
            case 3:
                return d9.a((String) obj, (String) obj2);
            case 4:
                // Natural String order, which is case-sensitive and compares by UTF-16 code units.
                return ((String) obj).compareTo((String) obj2);
            default:
                return XSLFShape.OooO00o((CTGradientStop) obj, (CTGradientStop) obj2);
        }
    }
}
