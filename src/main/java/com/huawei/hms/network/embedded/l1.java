/*
 * Turns network readings into scores. The single-value scorers map a reading linearly onto fixed
 * bounds through a(float, float, float) and return 0 for a sentinel input. The two-value helpers
 * return a difference unless either side is a sentinel. a(LinkedHashMap) averages sample a()
 * values with weights from the exponential decay in a(double, double, double, double), and a(Map)
 * finds the smallest a() value. Every method is static and keeps no state.
 */
package com.huawei.hms.network.embedded;

import format.FormatUtils;

import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class l1 {
    /**
     * These constants match the literal bounds passed by the scorers below; the scorers use the
     * literals, so editing a constant does not change their results.
     */
    public static final int a = 0;
    public static final int b = -127;
    public static final int c = -3;
    public static final int d = -20;
    public static final int e = 300;
    public static final int f = -200;
    public static final int g = 44;
    public static final int h = -51;
    public static final int i = 0;
    public static final int j = 15;
    public static final int k = -43;
    public static final int l = -140;
    public static final int m = -127;
    public static final int n = 0;
    public static final Double o = 1.0d;
    public static final Double p = 0.001d;

    // Exponential decay from maxValue at value 0 down to minStep at value == range.
    public static float a(double value, double maxValue, double range, double minStep) {
        // Simplified, the result is maxValue * exp(-rate * value), so value 0 gives maxValue and
        // value == range gives minStep. With 1.0, 0.001 and range 100, value 50 gives 0.001^0.5,
        // about 0.0316.
        double rate = Math.log(maxValue / minStep) / range;
        return (float) Math.exp((value + -Math.log(maxValue) / rate) * -rate);
    }

    /**
     * Weighted average of the samples' a() values; the later a sample's b() value, the more it weighs.
     */
    public static float a(LinkedHashMap<Long, u0> sample) {
        if (sample == null) {
            return 0;
        }
        if (sample.size() == 0) {
            return 0;
        }

        // Pairs are (b(), a()) in map iteration order, which for a LinkedHashMap is insertion
        // order, so "first" and "last" mean first and last inserted.
        ArrayList<Pair<Long, Long>> samples = new ArrayList<>();
        for (Map.Entry<Long, u0> sampleItem : sample.entrySet()) {
            u0 NetworkParameters = sampleItem.getValue();
            samples.add(new Pair<>(NetworkParameters.b(), NetworkParameters.a()));
        }
        float weight = 0;
        float NumBetween = 0;
        if (samples.size() > 2) {
            long firstStamp = samples.get(0).first;
            long lastStamp = ((Pair<Long, Long>) FormatUtils.fromEnd(samples, 1)).first;
            // The b() span is cast to int, so it has to fit in an int.
            int distance = (int) (lastStamp - firstStamp);
            for (int pos = 0; pos < samples.size(); pos++) {
                // A sample at lastStamp gets weight 1.0, and one a full distance earlier gets
                // 0.001.
                float factor = a((int) (lastStamp - samples.get(pos).first),
                        o.doubleValue(), distance, p.doubleValue());
                weight = weight + samples.get(pos).second * factor;
                NumBetween = NumBetween + factor;
            }
            if (NumBetween == 0) {
                return 0;
            }
            weight = weight / NumBetween;
        } else if (samples.size() == 2) {
            // With two samples the result is a plain mean; with one, its a() value is returned
            // unweighted.
            weight = (samples.get(0).second + samples.get(1).second) / 2.0f;
        } else {
            return samples.get(0).second;
        }

        return weight;
    }


    /**
     * Smallest a() value among the entries, or Integer.MAX_VALUE when there are none.
     */
    public static long a(Map<Long, u0> networkMap) {
        // A LinkedHashMap argument binds to the weighted-average overload above, so this one runs
        // only for other Map types; a null map throws NullPointerException.
        long minDelay = Integer.MAX_VALUE;

        for (u0 tmp : networkMap.values()) {
            if (tmp.a() < minDelay) {
                minDelay = tmp.a();
            }
        }

        return minDelay;
    }

    public static float f(int NetworkParameters) {
        float lteRsrpScore = 0;
        // Maps -127 to 0 and 0 to 1; for example, -64 gives 63/127, about 0.496. Only
        // Integer.MAX_VALUE counts as missing.
        if (NetworkParameters == Integer.MAX_VALUE) {
            return 0;
        }
        lteRsrpScore = a(NetworkParameters, -127.0f, 0.0f);
        return lteRsrpScore;
    }

    public static float h(int NetworkParameters) {
        float lteRsrpScore = 0;
        // Same scale as f, but -127 is the missing marker, and it would score 0 anyway.
        if (NetworkParameters == -127) {
            return 0;
        }
        lteRsrpScore = a(NetworkParameters, -127.0f, 0.0f);
        return lteRsrpScore;
    }

    public static float a(int NetworkParameters) {
        float lteRsrpScore = 0;
        // Computes (15 - x) / 15, so 15 scores 0 and 0 would score 1 but counts as missing.
        // Results are not clamped, so readings outside the bounds fall outside 0 to 1.
        if (NetworkParameters != 0 && NetworkParameters != Integer.MAX_VALUE) {
            lteRsrpScore = a(NetworkParameters, 15.0f, 0.0f);
        }
        return lteRsrpScore;
    }

    public static float b(int NetworkParameters) {
        float lteRsrpScore = 0;
        if (NetworkParameters != 0 && NetworkParameters != Integer.MAX_VALUE) {
            // -140 maps to 0 and -43 to 1; for example, -91 gives 49/97, about 0.505.
            lteRsrpScore = a(NetworkParameters, -140.0f, -43.0f);
        }
        return lteRsrpScore;
    }

    public static float c(int NetworkParameters) {
        float lteRsrpScore = 0;
        if (NetworkParameters != 0 && NetworkParameters != Integer.MAX_VALUE) {
            // -20 maps to 0 and -3 to 1; for example, -11 gives 9/17.
            lteRsrpScore = a(NetworkParameters, -20.0f, -3.0f);
        }
        return lteRsrpScore;
    }

    public static float d(int NetworkParameters) {
        float lteRsrpScore = 0;
        if (NetworkParameters != 0 && NetworkParameters != Integer.MAX_VALUE) {
            // -51 maps to 0 and 44 to 1.
            lteRsrpScore = a(NetworkParameters, -51.0f, 44.0f);
        }
        return lteRsrpScore;
    }

    public static float e(int NetworkParameters) {
        float lteRsrpScore = 0;
        if (NetworkParameters != 0 && NetworkParameters != Integer.MAX_VALUE) {
            // -200 maps to 0 and 300 to 1; for example, 50 gives 0.5.
            lteRsrpScore = a(NetworkParameters, -200.0f, 300.0f);
        }
        return lteRsrpScore;
    }



    public static int g(int NetworkParameters) {
        int lteRsrpScore = 0;
        // Presence flag: 0 for a zero reading, 1 for any other.
        if (NetworkParameters == 0) {
            return 0;
        }
        lteRsrpScore = 1;
        return lteRsrpScore;
    }





    public static int c(int NetworkParameters, int var2) {
        int lteRsrpScore = 0;
        // A 0 or -127 on either side yields 0; otherwise the result is the difference, so c(-80,
        // -90) is 10.
        if (NetworkParameters != 0 && NetworkParameters != -127 && var2 != 0 && var2 != -127) {
            var2 = NetworkParameters - var2;
            return var2;
        }
        return lteRsrpScore;
    }

    public static int b(int NetworkParameters, int var2) {
        int lteRsrpScore = 0;
        // Same difference, but with Integer.MAX_VALUE as the missing marker; a(int, int) below
        // makes the identical check in two steps.
        if (NetworkParameters != 0 && NetworkParameters != Integer.MAX_VALUE && var2 != 0 && var2 != Integer.MAX_VALUE) {
            var2 = NetworkParameters - var2;
        } else {
            return lteRsrpScore;
        }
        return var2;
    }


    public static int a(int NetworkParameters, int var2) {
        int lteRsrpScore = 0;
        if (NetworkParameters == 0 || NetworkParameters == Integer.MAX_VALUE) {
            return lteRsrpScore;
        }
        if (var2 == 0 || var2 == Integer.MAX_VALUE) {
            return lteRsrpScore;
        }
        lteRsrpScore = NetworkParameters - var2;
        return lteRsrpScore;
    }


    // Linear position of value between start (0) and end (1).
    public static float a(float value, float start, float end) {
        // Every scorer above passes distinct bounds, so the divisor is never zero.
        return (value - start) / (end - start);
    }

}
