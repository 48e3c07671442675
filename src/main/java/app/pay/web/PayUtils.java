/*
 * Stateless static helpers for payment code. Most of them are table lookups that map small 1-based
 * numbers to delays, status codes, network labels, action strings, messages and error names;
 * toResultCode goes the other way, turning raw result codes back into small numbers. The rest are
 * small arithmetic, string, matrix and null-check helpers. The methods do not call each other.
 * Both null checks pass their exception to o0ooOOo_2.OooO0oo before throwing it. Lookups raise
 * NullPointerException through throw null for input outside their table, except http2ErrorName,
 * which returns the text "null".
 */
package app.pay.web;

import app.callback.CompletionCallback;
import app.func.Mapper;
import app.mathutil.IntCombiner;
import app.mathutil.IntFolder;
import app.mathutil.IntMixer;
import app.model.StringToken;
import app.money.Money;
import app.spec.SpecChain;
import app.strings.StringHelpers;
import app.text.CharPredicate;

import java.util.ArrayList;
import java.util.List;

import o00oo0O0.o0ooOOo_2;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;

public final class PayUtils {

    /**
     * Status 1 gives -1 and 2 gives 0. Statuses 3, 4 and 5 give 10, 20 and 30, so each step above
     * 2 adds 10. Any other status reaches throw null, which raises NullPointerException.
     */
    public static int toRetryDelay(int status) {
        switch (status) {
            case 1:
                return -1;
            case 2:
                return 0;
            case 3:
                return 10;
            case 4:
                return 20;
            case 5:
                return 30;
            default:
                throw null;
        }
    }

    /**
     * A null callback is ignored. Otherwise the callback receives the success flag once.
     */
    public static void notifyCallback(ArrayList statuses, boolean success, CompletionCallback callback) {
        if (callback == null) return;
        callback.onCompleted(success);
    }

    /**
     * States 1..15 map to codes in no simple order. For example, 7 gives 12, 9 gives 3 and 15
     * gives -1. The results 7 and 14 are never produced. Any state outside 1..15 throws
     * NullPointerException.
     */
    public static int toStatusCode(int state) {
        switch (state) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 12;
            case 8:
                return 8;
            case 9:
                return 3;
            case 10:
                return 13;
            case 11:
                return 11;
            case 12:
                return 9;
            case 13:
                return 10;
            case 14:
                return 15;
            case 15:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Inverse of toPayStatus: for every s in 1..7, toResultCode(toPayStatus(s)) returns s. For
     * example, 9000 gives 1, 6001 gives 3 and 8000 gives 7. The code 4000 reaches 2 only through
     * the final fall-through, so any unknown code also yields 2.
     */
    public static int toResultCode(int code) {
        if (code != 4001) {
            if (code != 5000) {
                if (code != 8000) {
                    if (code != 9000) {
                        if (code != 6001) {
                            if (code != 6002) {
                                return 2;
                            }
                            return 4;
                        }
                        return 3;
                    }
                    return 1;
                }
                return 7;
            }
            return 6;
        }
        return 5;
    }

    /**
     * Several types share a label: 5, 6 and 7 all give "telecom3G", and 8 and 9 give "unicom3G". A
     * label therefore cannot be mapped back to a single type. Types outside 1..15 throw
     * NullPointerException.
     */
    public static String getNetworkTypeName(int type) {
        switch (type) {
            case 1:
                return "WIFI";
            case 2:
                return "unicom2G";
            case 3:
                return "mobile2G";
            case 4:
                return "telecom2G";
            case 5:
                return "telecom3G";
            case 6:
                return "telecom3G";
            case 7:
                return "telecom3G";
            case 8:
                return "unicom3G";
            case 9:
                return "unicom3G";
            case 10:
                return "LTE";
            case 11:
                return "IDEN";
            case 12:
                return "HSUPA";
            case 13:
                return "HSPA";
            case 14:
                return "HSPAP";
            case 15:
                return "none";
            default:
                throw null;
        }
    }

    public static String getActionUrl(int action) {
        switch (action) {
            case 1:
                return "none";
            case 2:
                return "js://wappay";
            case 3:
                return "js://update";
            case 4:
                return "loc:openweb";
            case 5:
                return "loc:setResult";
            case 6:
                return "loc:exit";
            default:
                throw null;
        }
    }

    /**
     * Weight multiplies the whole affine term, offset included. For example, affineValue(2, 3, 1,
     * 0.5) is 0.5 * (6 + 1) = 3.5.
     */
    public static double affineValue(double value, double scale, double offset, double weight) {
        return weight * (value * scale + offset);
    }

    /**
     * Reads one entry and returns entry * scale + offset. The library's getEntry throws if row or
     * col is outside the matrix.
     */
    public static double matrixAffine(Array2DRowRealMatrix matrix, int row, int col, double scale, double offset) {
        double value = matrix.getEntry(row, col);
        return value * scale + offset;
    }

    /**
     * The entry is squared before the offset is added, so its sign is lost. For example, -3 with
     * offset 1 gives 10.
     */
    public static double vectorSquareAffine(ArrayRealVector vector, int index, double offset) {
        double value = vector.getEntry(index);
        return value * value + offset;
    }

    /**
     * The three ints are added with wrapping int arithmetic before IntCombiner.combine sees them,
     * so a large a + b + c can arrive as a negative sum.
     */
    public static int modHash(int a, int b, int c, int modulus) {
        int sum = a + b + c;
        return IntCombiner.combine(sum, modulus);
    }

    /**
     * Vector form of matrixAffine. For example, entry 4 with scale 2 and offset -1 gives 7.
     */
    public static double vectorAffine(ArrayRealVector vector, int index, double scale, double offset) {
        double value = vector.getEntry(index);
        return value * scale + offset;
    }

    /**
     * Offset is added to the result of IntMixer.mix, not folded into the sum passed to it.
     */
    public static int modHashOffset(int a, int b, int c, int modulus, int offset) {
        int sum = a + b + c;
        return IntMixer.mix(sum, modulus) + offset;
    }

    /**
     * Long arithmetic wraps silently on overflow. For example, longAffine(5, 3, 2, 1) gives 15 + 2
     * + 1 = 18.
     */
    public static long longAffine(long value, long multiplier, long addend, long offset) {
        return value * multiplier + addend + offset;
    }

    /**
     * indexFromEnd counts from 1, so 1 returns the last element and list.size() returns the first.
     * A value of 0 or above the size makes List.get throw IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int indexFromEnd) {
        return list.get(list.size() - indexFromEnd);
    }


    public static Object applyFunction(Object input, Mapper function) {
        return function.apply(input);
    }


    /**
     * Parts are joined with no added spacing. For example, ("w", 3, "x", 4, ")") gives "w3x4)".
     */
    public static String buildString(String prefix, int value, String separator, int extra, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(separator);
        sb.append(extra);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The type system is looked up through the class loader of contextClass, so that loader
     * decides which compiled schemas the handle can resolve against.
     */
    public static SchemaComponent resolveSchemaHandle(Class contextClass, String typeSystemName, String handle) {
        SchemaTypeSystem typeSystem = XmlBeans.typeSystemForClassLoader(contextClass.getClassLoader(), typeSystemName);
        return typeSystem.resolveHandle(handle);
    }

    public static StringToken newPair(String a, String b) {
        new StringToken(a);
        return new StringToken(b);
    }

    /**
     * StringBuilder.append(Object) writes a null value as the text "null". For example, ("id=",
     * null) gives "id=null".
     */
    public static String concatString(String prefix, Object value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }

    /**
     * Returns the result of next() on a freshly built chain, not the chain itself.
     */
    public static SpecChain newSpecialChain(String special) {
        SpecChain specPacket = new SpecChain(special);
        return specPacket.next();
    }

    /**
     * The total is built on a.copy() rather than on a, then b and c are added in that order.
     */
    public static Money sumMoney(Money a, Money b, Money c) {
        Money result = a.copy();
        result = result.plus(b);
        return result.plus(c);
    }


    /**
     * An arg of 0 counts as the null case. When it occurs, the method builds a message naming the
     * calling method, passes the exception to o0ooOOo_2.OooO0oo, then throws it.
     */
    public static void checkNotNullParam(int arg, String paramName) {
        if (arg == 0) {
            // Skip the checker's own frames to report the calling method.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String className = o0ooOOo_2.class.getName();
            // Finds the first frame that belongs to o0ooOOo_2.
            int i = 0;
            while (i < stackTrace.length && !stackTrace[i].getClassName().equals(className)) i++;
            // If no frame of that class exists, the scan restarts and looks for PayUtils frames
            // instead. That search always succeeds because this method is itself on the stack.
            if (i == stackTrace.length) {
                className = PayUtils.class.getName();
                i = 0;
                while (!stackTrace[i].getClassName().equals(className)) i++;
            }
            while (stackTrace[i].getClassName().equals(className)) i++;
            // The loop above skipped the whole run of matched-class frames, so stackTrace[i] is
            // the first frame after them, and that frame is the caller named in the message.
            StackTraceElement frame = stackTrace[i];
            // For a caller Foo.bar and paramName "url", the message reads "Parameter specified as
            // non-null is null: method Foo.bar, parameter url".
            String msg = StringHelpers.newBuilder(
                    "Parameter specified as non-null is null: method ",
                    frame.getClassName(),
                    ".",
                    frame.getMethodName(),
                    ", parameter ")
                    .append(paramName).toString();
            NullPointerException npe = new NullPointerException(msg);
            // The exception is handed over before the throw, in the same way as in checkNotNull.
            o0ooOOo_2.OooO0oo(o0ooOOo_2.class.getName(), npe);
            throw npe;
        }
    }

    /**
     * Uses the same zero test as checkNotNullParam, but throws a NullPointerException with no
     * message and without scanning the stack.
     */
    public static void checkNotNull(int arg) {
        if (arg == 0) {
            NullPointerException npe = new NullPointerException();
            o0ooOOo_2.OooO0oo(o0ooOOo_2.class.getName(), npe);
            throw npe;
        }
    }

    /**
     * Writes the fully qualified name from Class.getName(), such as java.lang.String, followed by
     * the suffix, into the caller's builder.
     */
    public static void appendClassName(Class type, StringBuilder builder, String suffix) {
        builder.append(type.getName());
        builder.append(suffix);
    }

    public static boolean testCharacter(CharPredicate predicate, Character c) {
        return predicate.test(c);
    }

    /**
     * Adds the four strings to spec in argument order.
     */
    public static void appendAll(SpecChain spec, String a, String b, String c, String d) {
        spec.add(a);
        spec.add(b);
        spec.add(c);
        spec.add(d);
    }

    /**
     * Solves constant * coeff + divisor * x = resultTerm for x. For example, (1, 2, 10, 4) gives
     * (10 - 2) / 4 = 2.0. A zero divisor follows double rules and yields infinity or NaN, not an
     * exception.
     */
    public static double solveLinear(double constant, double coeff, double resultTerm, double divisor) {
        return (resultTerm - constant * coeff) / divisor;
    }

    /**
     * The int sum a + b wraps on overflow before IntFolder.fold receives it, and offset is added
     * afterwards.
     */
    public static int modHashPair(int a, int b, int modulus, int offset) {
        int sum = a + b;
        return offset + IntFolder.fold(sum, modulus);
    }

    /**
     * Three-term form of modHashPair, with the same wrapping sum and offset added after folding.
     */
    public static int modHashTriple(int a, int b, int c, int modulus, int offset) {
        int sum = a + b + c;
        return offset + IntFolder.fold(sum, modulus);
    }

    /**
     * States 1..7 map to raw result codes, for example 1 to 9000 and 7 to 8000; toResultCode
     * reverses the mapping. Any other state throws NullPointerException.
     */
    public static int toPayStatus(int state) {
        switch (state) {
            case 1:
                return 9000;
            case 2:
                return 4000;
            case 3:
                return 6001;
            case 4:
                return 6002;
            case 5:
                return 4001;
            case 6:
                return 5000;
            case 7:
                return 8000;
            default:
                throw null;
        }
    }

    /**
     * Only statuses 4 and 5 count as pending; 1 to 3 do not. Any other value throws
     * NullPointerException.
     */
    public static boolean isPending(int status) {
        switch (status) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Returns one fixed message per status over the same 1..7 range that toPayStatus accepts. Any
     * other status throws NullPointerException.
     */
    public static String getStatusMessage(int status) {
        switch (status) {
            case 1:
                return "\u5904\u7406\u6210\u529f";
            case 2:
                return "\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";
            case 3:
                return "\u7528\u6237\u53d6\u6d88";
            case 4:
                return "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38";
            case 5:
                return "\u53c2\u6570\u9519\u8bef";
            case 6:
                return "\u91cd\u590d\u8bf7\u6c42";
            case 7:
                return "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d";
            default:
                throw null;
        }
    }
    /**
     * Codes 1..14 map to names in order. Unlike the other lookups, an unknown code returns the
     * four-letter string "null" instead of throwing.
     */
    public static String http2ErrorName(int code) {
        switch (code) {
            case 1:
                return "NO_ERROR";
            case 2:
                return "PROTOCOL_ERROR";
            case 3:
                return "INTERNAL_ERROR";
            case 4:
                return "FLOW_CONTROL_ERROR";
            case 5:
                return "SETTINGS_TIMEOUT";
            case 6:
                return "STREAM_CLOSED";
            case 7:
                return "FRAME_SIZE_ERROR";
            case 8:
                return "REFUSED_STREAM";
            case 9:
                return "CANCEL";
            case 10:
                return "COMPRESSION_ERROR";
            case 11:
                return "CONNECT_ERROR";
            case 12:
                return "ENHANCE_YOUR_CALM";
            case 13:
                return "INADEQUATE_SECURITY";
            case 14:
                return "HTTP_1_1_REQUIRED";
            default:
                return "null";
        }
    }
}
