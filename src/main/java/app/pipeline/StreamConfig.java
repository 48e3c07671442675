/*
 * Holds three lists of ZoomParams and a timeout, assembled through a Builder. A Builder starts
 * either from one spec placed in all three lists with a 5000 ms timeout, or as a copy of an
 * existing config's lists and timeout. clearByMask then empties chosen lists before building.
 */
package app.pipeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StreamConfig {
    public final List<ZoomParams> primary;
    public final List<ZoomParams> secondary;
    public final List<ZoomParams> tertiary;
    public final long timeoutMillis;

    public StreamConfig(Builder builder) {
        // The lists are read-only views over the builder's own lists, not copies, so a builder
        // changed after construction changes this config too.
        this.primary = Collections.unmodifiableList(builder.primary);
        this.secondary = Collections.unmodifiableList(builder.secondary);
        this.tertiary = Collections.unmodifiableList(builder.tertiary);
        this.timeoutMillis = builder.timeoutMillis;
    }

    public static final class Builder {
        public final ArrayList primary;
        public final ArrayList secondary;
        public final ArrayList tertiary;
        public long timeoutMillis;

        public Builder(ZoomParams streamSpec) {
            ArrayList arrayList = new ArrayList();
            this.primary = arrayList;
            ArrayList arrayList2 = new ArrayList();
            this.secondary = arrayList2;
            ArrayList arrayList3 = new ArrayList();
            this.tertiary = arrayList3;
            this.timeoutMillis = 5000;
            arrayList.add(streamSpec);
            arrayList2.add(streamSpec);
            arrayList3.add(streamSpec);
        }

        public Builder(StreamConfig capabilities) {
            ArrayList arrayList = new ArrayList();
            this.primary = arrayList;
            ArrayList arrayList2 = new ArrayList();
            this.secondary = arrayList2;
            ArrayList arrayList3 = new ArrayList();
            this.tertiary = arrayList3;
            this.timeoutMillis = 5000;
            arrayList.addAll(capabilities.primary);
            arrayList2.addAll(capabilities.secondary);
            arrayList3.addAll(capabilities.tertiary);
            this.timeoutMillis = capabilities.timeoutMillis;
        }

        /**
         * Bit 1 clears primary, 2 clears secondary and 4 clears tertiary. Mask 5 clears primary
         * and tertiary and leaves secondary, and mask 0 clears nothing.
         */
        public final void clearByMask(int mask) {
            if ((mask & 1) != 0) {
                this.primary.clear();
            }
            if ((mask & 2) != 0) {
                this.secondary.clear();
            }
            if ((mask & 4) != 0) {
                this.tertiary.clear();
            }
        }
    }
}
