/*
 * Holds the state of one permission request: three lists fixed at construction (denied, granted
 * and rationales), a callback index, result options and text. It also holds small nested value
 * types used with it.
 */
package app.pay.callback;

import java.util.ArrayList;

public final class PermissionRequest {
    /**
     * The raw lists are final, so their contents may change but the fields are never reassigned.
     */
    public final ArrayList denied = new ArrayList();
    public final ArrayList granted = new ArrayList();
    public Index callback;
    public final ArrayList rationales = new ArrayList();
    public ResultFlag options;
    public String text;

    public static final class Label2 {
        public String summary;
        public String title;
    }


    public static final class ExtraFlag {
        public boolean enabled;
    }


    public static final class ResultFlag {
        public boolean succeeded;
    }


    public static final class Config {
        public static int bufferSize;
        public int width;
        public int height;
        public String name;

        static {
            // Config runs this when it is first loaded; both branches assign 65536, so every SDK
            // level sees the same shared value.
            if (SdkVersions.isAtLeastS()) {
                bufferSize = 65536;
            } else {
                bufferSize = 65536;
            }
        }
    }


    public static final class Index {
        public int value;
    }

}
