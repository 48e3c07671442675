package app.util2;

import com.elderex.scanner.util.CollectionUtils;
import app.image.ImageUtils;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.camera.CameraCharacteristicsWrapper;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.pay.web.PayUtils;
*/

import app.util.CommonUtils;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import quirk.CameraApi2Quirk;
import quirk.CameraFlashQuirk;
import quirk.CameraMirrorQuirk;
import quirk.CameraBlockedQuirk;
import quirk.CameraLegacyQuirk;
import quirk.CameraExternalQuirk;
import quirk.CameraMotoQuirk;
import quirk.CameraApi21Quirk;
import quirk.CameraLimitedQuirk;
import quirk.CameraFrontQuirk;
import quirk.CameraWideQuirk;
import quirk.CameraLensFacingQuirk;
import quirk.CameraQuirkBrandList;
import quirk.CameraQuirkModelList;
import quirk.CameraFullQuirk;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import quirkset.CameraInfoList;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import argument.ArgumentList;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import format.FormatUtils;
*/

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elderex.scanner.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import datetime.ExtendedDate;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import reflection.ParameterizedTypeImpl;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.crypto.AesHexCipher;
*/

import config.AppConfig;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import storage.DataHolder;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import shape.HashAlgorithmA;
import shape.DigestB;
import shape.RippleDrawable2;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import engine.expr.ArithmeticNode;
import engine.expr.ExpressionException;
import engine.expr.ExpressionTree;
import engine.expr.FunctionNode;
import engine.expr.NumberNode;
import engine.expr.NumericVariableLookup;
import engine.expr.OperatorNode;
*/

import util.queue.FastQueue;
import util.queue.LinkedQueue;

import app.resources2.StringResIds;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import collection.LazyAddressList;
import collection.EmptyAddressList;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import capture.CaptureResultMatcher;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import platform.ThrowableHelper;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import checks.KotlinChecks;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import marker.CacheableMarker;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import closeable.Closeable2;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import random.RandomUtils;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import arrays.ArrayUtils;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import cache.TypeCache;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import resolver.TypeResolver;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import app.pay.callback.IntentResolver;
*/
import app.pay.callback.SdkVersions;

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import viewcompat.ViewCompatHolder;
import viewcompat.ViewCompatHelper;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import buffers.MathFunction;
*/

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
import dns.DnsLookup;
*/

public class AppUtils {
    public static Context appContext;
    public static Context packageContext;
    public AppUtils(BigInteger[] v1, BigInteger[] v2) {
        checkPair(v1, "v1");
        checkPair(v2, "v2");

        BigInteger a = v1[0];
        BigInteger b = v1[1];
        BigInteger c = v2[0];
        BigInteger d = v2[1];
    }

    public static String prefixTag(String tag) {
        return ImageUtils.concat("SecurityComp10200300: ", tag);
    }

    /**
     * Blank input and any failure give null; otherwise 40 lower-case hex characters of the SHA-1
     * of the UTF-8 bytes.
     */
    public static String sha1Hex(String str) {
        try {
            if (isBlank(str))
                return null;
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(str.getBytes("UTF-8"));
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null map, missing key or null value all give ""; a non-String value throws
     * ClassCastException.
     */
    public static String getMapValue(Map map, String key) {
        if (map == null) {
            return "";
        }
        String str = (String) map.get(key);
        return str == null ? "" : str;
    }

    /**
     * Only the first non-null context is kept, as its application context, so an Activity passed
     * here is not retained.
     */
    public static void initAppContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static synchronized void saveUmidToken(Context context, String umidToken) {
        if (isBlank("xxxwww_v2") || isBlank("umidtk")) {
            return;
        }
        if (context == null) {
            return;
        } else {
            try {
                String hexKey = AesHexCipher.decodeKey();
                String umidBase64Str = AesHexCipher.encrypt(hexKey, umidToken);
                HashMap map = new HashMap<>();
                map.put("umidtk", umidBase64Str);
                PrefsStore.save(context, "xxxwww_v2", map);
            } catch (Throwable th) {
            }
        }
    }

*/
    /**
     * True for null, empty, or only Character.isWhitespace characters. A no-break space U+00A0
     * fails that test, so it is not blank here.
     */
    public static boolean isBlank(String charSequence) {
        int strLen;
        if (charSequence == null || (strLen = charSequence.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(charSequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isExternalStorageReady() {
        String state = Environment.getExternalStorageState();
        // A read-only mount also counts as ready.
        if (state != null && state.length() > 0 && (state.equals("mounted") || state.equals("mounted_ro"))) {
            File absolutePath = Environment.getExternalStorageDirectory();
            if (absolutePath != null) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Two nulls are equal; null never equals a non-null string.
     */
    public static boolean safeEquals(String s1, String s2) {
        if (s1 == null) {
            return s2 == null;
        }
        return s1.equals(s2);
    }

    // Returns "" when the config file existed and was deleted, null otherwise
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static String clearSystemConfig(String key) {
        try {
            System.clearProperty(key);
        } catch (Throwable th) {
        }
        String str = "";
        if (isBlank(str)) {
            String configPath = FormatUtils.joinPath(new StringBuilder(".SystemConfig"), File.separator, key);
            try {
                if (isExternalStorageReady()) {
                    String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File configFile = new File(absolutePath, configPath);
                    if (configFile.exists()) {
                        configFile.delete();
                        return str;
                    }
                }
            } catch (Exception e) {
            }
            str = null;
        }
        return str;
    }

    public static void addSuppressed(Throwable th, Throwable exception) {
        KotlinChecks.checkNotNullParameter(th, "<this>");
        KotlinChecks.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, hence
        // the identity check.
        if (th != exception) {
            ThrowableHelper.instance.addSuppressed(th, exception);
        }
    }

*/
    public static void copyToClipboard(BaseActivity activity, String str, CharSequence charSequence) {
        // str is the clip label and charSequence the copied text.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
        clipboardManager.setPrimaryClip(ClipData.newPlainText(str, charSequence));
    }

    public static String getPackageNameOrEmpty() {
        Context context = packageContext;
        if (context == null) {
            context = null;
        }
        if (context == null)
            return "";
        Context context2 = packageContext;
        if (context2 == null)
            context2 = null;
        return context2.getPackageName();
    }

    public static void logError(String str, String str2) {
        Log.e(prefixTag(str), str2);
    }

    /**
     * key is used only when DataHolder is first created; later calls return the existing AppConfig
     * whatever key they pass. A null context returns null even when a config exists.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static AppConfig getAppConfig(Context context, String key) {
        if (context == null) {
            return null;
        }
        if (AppConfig.instance == null) {
            DataHolder dataHolder;
            synchronized (DataHolder.class) {
                if (DataHolder.instance == null) {
                    DataHolder.instance = new DataHolder(context, key);
                }
                dataHolder = DataHolder.instance;
            }
            AppConfig.dataHolder = dataHolder;
            AppConfig.instance = new AppConfig();
        }
        return AppConfig.instance;
    }

*/
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    // Parses an arithmetic expression; offset is the position of the expression in the whole input, used in error positions
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static ExpressionTree parseExpression(int offset, String expression) {
        // Empty or blank input returns null instead of throwing; the function-argument code below
        // relies on this to spot an empty argument.
        if (expression.trim().length() == 0)
            return null;
        FastQueue operands = new FastQueue();
        FastQueue operators = new FastQueue();
        // The parser alternates: expectOperand is true before each operand and false before each
        // binary operator or ')'. sign allows one leading + or - per operand, so "--3" fails with
        // Unexpected character, and negate records a leading minus.
        boolean expectOperand = true;
        boolean sign = false;
        boolean negate = false;
        outer:
        for (int i = 0; i < expression.length(); i++) {
            char nextChar = expression.charAt(i);
            // Only space, tab and newline are skipped; any other character, a carriage return
            // included, falls through to the name branch.
            if (nextChar == ' ' || nextChar == '\t' || nextChar == '\n') {
                continue;
            }
            if (expectOperand) {
                if (nextChar == '(') {
                    // A minus directly before a bracket is rejected because negation is carried
                    // only on numbers, names and calls, so "-(1+2)" throws here.
                    if (negate)
                        throw new ExpressionException("Open bracket found after negate.", i);
                    // Open brackets are kept on the operator queue as markers; a later ')'
                    // collapses everything back to the nearest one.
                    operators.enqueue("(");
                } else if (!sign && (nextChar == '+' || nextChar == '-')) {
                    sign = true;
                    if (nextChar == '-')
                        negate = true;
                } else {
                    // Anything that is not a digit or '.' starts a name. An operator or separator
                    // here means an operand is missing, e.g. "1+*2".
                    if ((nextChar < '0' || nextChar > '9') && nextChar != '.') {
                        if (nextChar == ',' || nextChar == ')' || nextChar == '^' || nextChar == '*' || nextChar == '/' || nextChar == '+' || nextChar == '-')
                            throw new ExpressionException("Unexpected character: " + nextChar, i + offset);
                        int nameEnd;
                        // A name runs up to the next comma, bracket, operator or whitespace, so
                        // after its first character it may hold letters, digits and dots.
                        for (nameEnd = i + 1; nameEnd < expression.length(); nameEnd++) {
                            nextChar = expression.charAt(nameEnd);
                            if (nextChar == ',' || nextChar == ' ' || nextChar == '\t' || nextChar == '\n' || nextChar == '(' || nextChar == ')' || nextChar == '^' || nextChar == '*' || nextChar == '/' || nextChar == '+' || nextChar == '-') {
                                break;
                            }
                        }
                        if (nameEnd < expression.length()) {
                            int j = nameEnd;
                            // Blanks after the name are skipped to see whether '(' follows, so "f
                            // (x)" is a call as well.
                            while (nextChar == ' ' || nextChar == '\t' || nextChar == '\n') {
                                j++;
                                if (j == expression.length())
                                    break;
                                nextChar = expression.charAt(j);
                            }
                            if (nextChar == '(') {
                                FunctionNode function = new FunctionNode(expression.substring(i, nameEnd), negate);
                                function.arguments = new ArgumentList(1, 1);
                                function.argumentValues = new double[1];
                                int argumentStart = j + 1;
                                // depth counts brackets inside the call; only commas at depth 1
                                // split arguments, so "max(min(a,b),c)" gets two arguments.
                                int depth = 1;
                                while (depth != 0) {
                                    int k = j + 1;
                                    if (k >= expression.length())
                                        throw new ExpressionException("Missing function close bracket.", i + offset);
                                    char c = expression.charAt(k);
                                    if (c == ')') {
                                        depth--;
                                    } else if (c == '(') {
                                        depth++;
                                    } else if (c == ',' && depth == 1) {
                                        // Each argument is parsed on its own with its start index
                                        // as offset. An empty argument, as in "f(1,,2)", parses to
                                        // null and throws.
                                        ExpressionTree subExpressionTree = parseExpression(argumentStart, expression.substring(argumentStart, k));
                                        if (subExpressionTree == null)
                                            throw new ExpressionException("Incomplete function.", argumentStart + offset);
                                        ArgumentList list = function.arguments;
                                        int index = list.size;
                                        function.checkArgument(subExpressionTree);
                                        int slot = list.elements.length;
                                        list.insert(index, subExpressionTree);
                                        int slot2 = list.elements.length;
                                        if (slot != slot2) {
                                            function.argumentValues = new double[slot2];
                                        }
                                        subExpressionTree.parent = function;
                                        // k is j + 1 here, so the next argument starts just past
                                        // the comma.
                                        argumentStart = j + 2;
                                    }
                                    j = k;
                                }
                                // After the loop j is the index of the matching ')'. "f()" yields
                                // no arguments, while "f(1,)" throws because an earlier argument
                                // exists.
                                ExpressionTree subExpressionTree = parseExpression(argumentStart, expression.substring(argumentStart, j));
                                if (subExpressionTree == null) {
                                    if (function.arguments.size > 0) {
                                        throw new ExpressionException("Incomplete function.", argumentStart + offset);
                                    }
                                } else {
                                    ArgumentList list = function.arguments;
                                    int index = list.size;
                                    function.checkArgument(subExpressionTree);
                                    int slot = list.elements.length;
                                    list.insert(index, subExpressionTree);
                                    int slot2 = list.elements.length;
                                    if (slot != slot2) {
                                        function.argumentValues = new double[slot2];
                                    }
                                    subExpressionTree.parent = function;
                                }
                                operands.enqueue(function);
                            } else {
                                operands.enqueue(new NumericVariableLookup(expression.substring(i, nameEnd), negate));
                                // Steps back one so that after i = j the loop's i++ lands on the
                                // first non-blank character after the name.
                                j--;
                            }
                            // For a call i lands on its ')'; for a variable on the character
                            // before the next token. The loop increment then moves on.
                            i = j;
                        } else {
                            operands.enqueue(new NumericVariableLookup(expression.substring(i, nameEnd), negate));
                            // The name reaches the end of the input; this makes the loop stop
                            // after i++.
                            nameEnd--;
                            i = nameEnd;
                        }
                    } else {
                        // Numbers take digits and dots, then an optional exponent: 'e' or 'E', a
                        // sign or digit, then more digits. Malformed text such as "1.2.3" or "2e"
                        // is left to Double.parseDouble below.
                        int numberEnd = i + 1;
                        while (numberEnd < expression.length()) {
                            char c = expression.charAt(numberEnd);
                            if (c >= '0' && c <= '9' || c == '.') {
                                numberEnd++;
                                continue;
                            }
                            if (c == 'e' || c == 'E') {
                                int exponentStart = numberEnd + 1;
                                if (exponentStart < expression.length()) {
                                    char exponentChar = expression.charAt(exponentStart);
                                    if (exponentChar != '+' && exponentChar != '-' && (exponentChar < '0' || exponentChar > '9'))
                                        throw new ExpressionException("Expected digit, plus sign or minus sign but found: " + exponentChar, exponentStart + offset);
                                    // Skips the 'e' and the sign or first digit already checked.
                                    numberEnd += 2;
                                } else {
                                    numberEnd = exponentStart;
                                }
                                for (; numberEnd < expression.length(); numberEnd++) {
                                    char digit = expression.charAt(numberEnd);
                                    if (digit < '0' || digit > '9') {
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        String numberString = expression.substring(i, numberEnd);
                        double value;
                        try {
                            value = Double.parseDouble(numberString);
                        } catch (Throwable th) {
                            throw new ExpressionException(ImageUtils.concat("Improperly formatted value: ", numberString), i + offset);
                        }
                        // A leading minus is folded into the constant itself instead of becoming a
                        // node.
                        if (negate)
                            value = -value;
                        NumberNode numberNode = new NumberNode();
                        numberNode.value = value;
                        operands.enqueue(numberNode);
                        // Leaves i on the last character of the number for the loop increment.
                        i = numberEnd - 1;
                    }
                    expectOperand = false;
                    sign = false;
                    negate = false;
                }
            } else {
                if (nextChar == ')') {
                    FastQueue bracketOperands = new FastQueue();
                    FastQueue bracketOperators = new FastQueue();
                    // Moves operators and operands back to the nearest "(" into separate queues
                    // and builds one subtree from them; with no "(" left the bracket is unmatched.
                    while (operators.size != 0) {
                        Object operator = operators.removeAt(operators.head);
                        if (operator.equals("(")) {
                            bracketOperands.add(operands.removeAt(operands.head));
                            operands.enqueue(buildExpressionTree(bracketOperands, bracketOperators));
                            continue outer;
                        }
                        bracketOperands.add(operands.removeAt(operands.head));
                        bracketOperators.add(operator);
                    }
                    throw new ExpressionException("Missing open bracket.", i + offset);
                }
                if (nextChar != '^' && nextChar != '*' && nextChar != '/' && nextChar != '+' && nextChar != '-')
                    throw new ExpressionException("Expected operator or close bracket but found: " + nextChar, i + offset);
                // A '+' or '-' here is binary; unary signs are read only while expectOperand is
                // true.
                operators.enqueue(String.valueOf(nextChar));
                expectOperand = true;
            }
        }
        // A valid expression has exactly one more operand than operators, e.g. "1+2*3" has three
        // and two. An unclosed "(" stays on the operator queue and fails here: "(1" has one of
        // each.
        if (operands.size != operators.size + 1)
            throw new ExpressionException("Incomplete expression.", expression.length() + offset);
        return buildExpressionTree(operands, operators);
    }

    public static void appendOwnerDescription(androidx.lifecycle.OooOo00_2 owner, StringBuilder sb) {
        if (owner == null) {
            sb.append("null");
            return;
        }
        String simpleName = owner.getClass().getSimpleName();
        // Anonymous classes have an empty simple name; the text after the last '.' of the binary
        // name is used instead, so "a.b.Foo$1" gives "Foo$1".
        if (simpleName.length() <= 0) {
            String fullClassName = owner.getClass().getName();
            int lastIndex = fullClassName.lastIndexOf(46);
            simpleName = lastIndex > 0 ? fullClassName.substring(lastIndex + 1) : fullClassName;
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(owner)));
    }

    // Folds powers first, then products and quotients, then sums and differences
    public static ExpressionTree buildExpressionTree(FastQueue operands, FastQueue operators) {
        // Precondition: operands holds exactly one more element than operators, in the order
        // parseExpression queued them.
        FastQueue products = new FastQueue();
        LinkedQueue.Node2 first = null;
        LinkedQueue.Node2 last = null;
        int count = 0;
        while (operators.size != 0) {
            Object operator = operators.removeAt(operators.tail);
            Object firstOperand = operands.removeAt(operands.tail);
            Object secondOperand = operands.removeAt(operands.tail);
            // '^' becomes OperatorNode kind 1 and '/' OperatorNode kind 0; '*', '+' and '-' become
            // ArithmeticNode kinds 1, 0 and 2. Changing a code changes what the operator computes.
            if (operator.equals("^")) {
                operands.add(new OperatorNode((ExpressionTree) firstOperand, (ExpressionTree) secondOperand, 1));
                continue;
            }
            // Non-power operators are set aside: one operand goes back to operands, the other
            // moves to products, and the operator joins the Node2 chain for the second pass.
            operands.add(secondOperand);
            LinkedQueue.Node2 node = new LinkedQueue.Node2();
            node.next = null;
            node.prev = null;
            node.value = operator;
            // first and last form a hand-made linked list; count is its length and matches the
            // operands pushed to products.
            if (count == 0) {
                first = node;
            } else {
                node.next = last;
                last.prev = node;
            }
            count++;
            products.enqueue(firstOperand);
            last = node;
        }
        products.enqueue(operands.removeAt(operands.head));
        while (count != 0) {
            Object operator;
            if (count == 0) {
                operator = null;
            } else {
                operator = first.value;
                if (first == last) {
                    last = last.next;
                    if (last == null)
                        first = null;
                    else
                        last.prev = null;
                } else {
                    first = first.prev;
                    first.next = null;
                }
                count--;
            }
            Object firstOperand = products.removeAt(products.tail);
            Object secondOperand = products.removeAt(products.tail);
            if (operator.equals("*")) {
                products.add(new ArithmeticNode((ExpressionTree) firstOperand, (ExpressionTree) secondOperand, 1));
                continue;
            }
            if (operator.equals("/")) {
                products.add(new OperatorNode((ExpressionTree) firstOperand, (ExpressionTree) secondOperand, 0));
                continue;
            }
            // '+' and '-' are pushed back onto operators and operands for the third pass, which
            // runs only after all products and quotients are folded.
            products.add(secondOperand);
            operators.enqueue(operator);
            operands.enqueue(firstOperand);
        }
        operands.enqueue(products.removeAt(products.head));
        while (operators.size != 0) {
            Object operator = operators.removeAt(operators.tail);
            Object firstOperand = operands.removeAt(operands.tail);
            Object secondOperand = operands.removeAt(operands.tail);
            if (operator.equals("+")) {
                operands.add(new ArithmeticNode((ExpressionTree) firstOperand, (ExpressionTree) secondOperand, 0));
                continue;
            }
            if (!operator.equals("-")) {
                // Position -1 marks an error not tied to an input position.
                throw new ExpressionException(PayUtils.concatString("Unknown operator: ", operator), -1);
            }
            operands.add(new ArithmeticNode((ExpressionTree) firstOperand, (ExpressionTree) secondOperand, 2));
        }
        // Exactly one tree remains when the precondition held.
        return (ExpressionTree) operands.removeAt(operands.head);
    }
*/

    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // 255 & removes sign extension, so -1 gives "ff"; single digits get a leading zero, so
            // 10 gives "0a".
            String hexString = Integer.toHexString(255 & data[i]);
            if (hexString.length() == 1)
                stringBuilder.append('0');
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString();
    }

    public static void checkCondition(String message, boolean condition) {
        if (!condition)
            throw new IllegalArgumentException(message);
    }

    public static boolean isPrintable(String s) {
        for (byte b : s.getBytes()) {
            if ((b >= 0 && b <= 31) || b >= 127)
                return false;
        }
        return true;
    }

    public static void logInfo(String tag, String msg) {
        Log.i(prefixTag(tag), msg);
    }

    /**
     * Writes only weights[0] and weights[1], and at most one is non-zero: 0.25 gives 0.5 and 0,
     * 0.5 gives 0 and 0, 0.75 gives 0 and 0.5.
     */
    public static void fillSplitWeights(float twoStageFraction, float[] weights) {
        if (twoStageFraction <= 0.5F) {
            weights[0] = 1.0F - 2.0F * twoStageFraction;
            weights[1] = 0.0F;
        } else {
            weights[0] = 0.0F;
            weights[1] = 2.0F * twoStageFraction - 1.0F;
        }
    }

    /**
     * An ExtendedDate keeps its own time zone, when set, and first day of week with the default
     * FORMAT locale; any other Date uses the default zone and locale. A null date throws
     * NullPointerException.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static Calendar toCalendar(Date date) {
        if (date instanceof ExtendedDate) {
            ExtendedDate extendedDate = (ExtendedDate) date;
            Locale locale = Locale.getDefault(Locale.Category.FORMAT);
            if (locale == null)
                locale = Locale.getDefault(Locale.Category.FORMAT);
            TimeZone timeZone = extendedDate.timeZone;
            Calendar calendar = (timeZone != null) ? Calendar.getInstance(timeZone, locale) : Calendar.getInstance(locale);
            calendar.setFirstDayOfWeek(extendedDate.firstDayOfWeek.value);
            calendar.setTime(extendedDate);
            return calendar;
        }
        long j = date.getTime();
        TimeZone tz = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(tz);
        calendar.setTimeInMillis(j);
        return calendar;
    }

*/
    public static void requireNonNull(Object obj) {
        if (obj == null)
            throw new NullPointerException("Argument must not be null");
    }

    public static void checkCondition(boolean condition) {
        if (!condition)
            throw new IllegalArgumentException();
    }

    /**
     * Grows only when full, doubling the length, e.g. 4 of 4 gives 8. Inner arrays are shared, not
     * copied. A zero-length array stays zero length.
     */
    public static double[][] ensureCapacity(double[][] values, int valuesCount) {
        if (valuesCount == values.length) {
            double[][] newValues = new double[valuesCount * 2][];
            for (int i = 0; i < valuesCount; i++) {
                newValues[i] = values[i];
            }
            return newValues;
        }
        return values;
    }

    /**
     * With a pending throwable a failing close is attached to it as suppressed, so the first
     * exception stays the one reported; without one, close errors propagate. A null closeable does
     * nothing.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static final void closeWithSuppressed(Closeable2 closeable, Throwable th) throws IOException {
        if (closeable != null) {
            if (th != null) {
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    addSuppressed(th, th2);
                }
            } else {
                closeable.close();
            }
        }
    }

*/
    /**
     * v must hold exactly two non-null values; name only appears in the message.
     */
    public static void checkPair(BigInteger[] v, String name) {
        if (v.length != 2 || v[0] == null || v[1] == null)
            throw new IllegalArgumentException(ImageUtils.concat3Builder("'", name, "' must consist of exactly 2 (non-null) values"));
    }

    /**
     * 1440 twips per inch and 2.54 cm per inch, so 2.54 cm gives 1440 and 1 cm about 566.9.
     */
    public static double cmToTwips(double cm) {
        return (cm / 2.54D) * 1440.0D;
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static MathFunction createHashAlgorithm(int type) {
        // Unknown types fall back to the same class as type 0.
        switch (type) {
            default:
                return new HashAlgorithmA();
            case 0:
                return new HashAlgorithmA();
            case 1:
                return new DigestB();
        }
    }
*/

    public static Type[] getTypeArguments(Type type) {
        if (type == null) {
            return null;
        }
        ParameterizedType parameterizedType = findParameterizedSuper(type);
        if (parameterizedType != null) {
            return parameterizedType.getActualTypeArguments();
        }
        return null;
    }

    public static void gzipBase64(String text) {
        try {
            byte[] dataLength = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(text.length());
            OutputStream outputStream = new GZIPOutputStream(byteArrayOutputStream);
            outputStream.write(text.getBytes("UTF-8"));
            outputStream.close();
            byteArrayOutputStream.close();
            byte[] data = new byte[byteArrayOutputStream.toByteArray().length + 4];
            System.arraycopy(dataLength, 0, data, 0, 4);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, data, 4, byteArrayOutputStream.toByteArray().length);
            Base64.encodeToString(data, 8);
        } catch (Exception e) {
        }
    }

    /**
     * Uses String.trim, which strips every character up to U+0020, so control characters count as
     * blank here but not in isBlank.
     */
    public static boolean isBlankSequence(CharSequence charSequence) {
        return charSequence == null || charSequence.toString().trim().isEmpty();
    }

    public static float dpToPx(Context context, float dp) {
        // The added 0.5 makes a later int cast round to nearest: 5 dp at density 2 gives 10.5,
        // cast to 10; 5.3 dp gives 11.1, cast to 11.
        return (dp * context.getResources().getDisplayMetrics().density) + 0.5f;
    }

    /**
     * Same result as sha1Hex.
     */
    public static String sha1Digest(String text) {
        try {
            if (isBlank(text)) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(text.getBytes("UTF-8"));
            byte[] digestBytes = digest.digest();
            StringBuilder hexBuilder = new StringBuilder();
            for (byte b : digestBytes) {
                hexBuilder.append(String.format("%02x", b));
            }
            return hexBuilder.toString();
        } catch (Exception exception) {
            return null;
        }
    }

    // Returns the random IV followed by the cipher text
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static byte[] aesCbcEncrypt(byte[] input, byte[] key) {
        byte[] encryptedData;
        // A new random 16-byte IV is drawn on every call and stored in the first 16 bytes of the
        // result; decryption must read it from there.
        byte[] iv = RandomUtils.randomBytes(16);
        // On null or empty input, a key shorter than 16 bytes or any cipher error, the result is
        // the IV alone, 16 bytes. A successful result is at least 32 bytes, since PKCS5 padding
        // adds 1 to 16 bytes: 15 input bytes give 16 + 16, 16 input bytes give 16 + 32.
        if (input == null) {
            CommonUtils.logError("CBC", "encrypt 6 content is null");
            encryptedData = new byte[0];
        } else if (input.length == 0) {
            CommonUtils.logError("CBC", "encrypt 6 content length is 0");
            encryptedData = new byte[0];
        } else if (key.length < 16) {
            CommonUtils.logError("CBC", "encrypt 6 key length is error");
            encryptedData = new byte[0];
        } else if (iv.length < 16) {
            CommonUtils.logError("CBC", "encrypt 6 iv length is error");
            encryptedData = new byte[0];
        } else {
            // Keys of 16, 24 or 32 bytes select AES-128, 192 or 256; other lengths of 16 or more
            // fail in init and are logged as InvalidKeyException.
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Mode 1 is Cipher.ENCRYPT_MODE.
                cipher.init(1, secretKey, new IvParameterSpec(iv));
                encryptedData = cipher.doFinal(input);
            } catch (NoSuchAlgorithmException e) {
                CommonUtils.logError("CBC", "NoSuchAlgorithmException: " + e.getMessage());
                encryptedData = new byte[0];
            } catch (NoSuchPaddingException e) {
                CommonUtils.logError("CBC", "NoSuchPaddingException: " + e.getMessage());
                encryptedData = new byte[0];
            } catch (InvalidKeyException e) {
                CommonUtils.logError("CBC", "InvalidKeyException: " + e.getMessage());
                encryptedData = new byte[0];
            } catch (InvalidAlgorithmParameterException e) {
                CommonUtils.logError("CBC", "InvalidAlgorithmParameterException: " + e.getMessage());
                encryptedData = new byte[0];
            } catch (IllegalBlockSizeException e) {
                CommonUtils.logError("CBC", "IllegalBlockSizeException: " + e.getMessage());
                encryptedData = new byte[0];
            } catch (BadPaddingException e) {
                CommonUtils.logError("CBC", "BadPaddingException: " + e.getMessage());
                encryptedData = new byte[0];
            }
        }
        byte[] result = new byte[iv.length + encryptedData.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encryptedData, 0, result, iv.length, encryptedData.length);
        return result;
    }

*/
    /**
     * Hardware level 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY; LENS_FACING 0 is front and 1 is
     * back. The list keeps the order in which the checks run.
     */
/*
    public static CameraInfoList buildCameraQuirks(CameraCharacteristicsWrapper characteristics) {
        ArrayList quirks = new ArrayList();
        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing hardware level counts as not legacy.
        if (level != null && level == 2) {
            quirks.add(new CameraApi2Quirk(characteristics));
        }
        Integer level2 = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // Only for legacy hardware on API 21.
        if (level2 != null && level2 == 2 && Build.VERSION.SDK_INT == 21) {
            quirks.add(new CameraApi21Quirk());
        }
        HashSet hashSet = CameraLegacyQuirk.devices;
        // Lists are compared in different casing: this one against lower-case Build.DEVICE, the
        // others against upper- or lower-case Build.MODEL, so entries must be stored in the case
        // their check uses.
        if (CameraLegacyQuirk.devices.contains(Build.DEVICE.toLowerCase(Locale.US))) {
            quirks.add(new CameraLegacyQuirk());
        }
        Integer level3 = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (level3 != null && level3 == 2) {
            CameraLimitedQuirk camera2LimitedQuirk = new CameraLimitedQuirk();
            characteristics.refresh();
            quirks.add(camera2LimitedQuirk);
        }
        List list = CameraQuirkBrandList.names;
        if (CameraQuirkBrandList.names.contains(Build.MODEL.toUpperCase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(new CameraQuirkBrandList());
        }
        List list2 = CameraFrontQuirk.names;
        if (CameraFrontQuirk.names.contains(Build.MODEL.toUpperCase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(new CameraFrontQuirk());
        }
        if (("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL))) {
            quirks.add(new CameraMotoQuirk());
        }
        // Models match by prefix; the first matching prefix ends the loop whether or not the
        // back-camera test holds, so at most one quirk is added.
        for (String prefix : CameraQuirkModelList.names) {
            if (!Build.MODEL.toUpperCase(Locale.US).startsWith(prefix)) {
                continue;
            }
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == 1) {
                quirks.add(new CameraQuirkModelList());
            }
            break;
        }
        // Only Samsung front cameras below API 33.
        if (Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < 33 && characteristics.get(CameraCharacteristics.LENS_FACING) == 0) {
            quirks.add(new CameraLensFacingQuirk());
        }
        Integer level4 = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (level4 != null && level4 == 2) {
            quirks.add(new CameraFullQuirk());
        }
        Integer level5 = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (level5 != null && level5 == 2) {
            quirks.add(new CameraExternalQuirk());
        }
        Integer level6 = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (level6 != null && level6 == 2) {
            quirks.add(new CameraWideQuirk());
        }
        List list3 = CameraBlockedQuirk.names;
        // A model in blockedModels needs a front camera; a model in names is blocked for every
        // lens.
        boolean isBlockedModel = CameraBlockedQuirk.blockedModels.contains(Build.MODEL.toLowerCase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == 0;
        boolean isBlockedList = CameraBlockedQuirk.names.contains(Build.MODEL.toLowerCase(Locale.US));
        if (isBlockedModel || isBlockedList) {
            quirks.add(new CameraBlockedQuirk());
        }
        List list4 = CameraMirrorQuirk.names;
        if (CameraMirrorQuirk.names.contains(Build.MODEL.toLowerCase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == 1) {
            quirks.add(new CameraMirrorQuirk());
        }
        List list5 = CameraFlashQuirk.names;
        if (CameraFlashQuirk.names.contains(Build.MODEL.toLowerCase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING) == 0) {
            quirks.add(new CameraFlashQuirk());
        }
        return new CameraInfoList(quirks);
    }

*/
    /**
     * Replaces type variables in baseType with their values as seen from type. A parameterized
     * type is rebuilt only when an argument is a type variable; Class, wildcard and other kinds
     * come back unchanged.
     */
/*
    public static Type resolveType(Type type, Type baseType) {
        if (baseType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) baseType;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
            int length = actualTypeArguments.length;
            int i = 0;
            while (i < length) {
                Type type2 = actualTypeArguments[i];
                if (type2 instanceof TypeVariable) {
                    Type[] actualTypeArguments2 = parameterizedType.getActualTypeArguments();
                    TypeCache<Type, Map<Type, Type>> cache = TypeResolver.cache;
                    Type[] typeArr = new Type[actualTypeArguments2.length];
                    int length2 = actualTypeArguments2.length;
                    int i2 = 0;
                    while (i2 < length2) {
                        Type type3 = actualTypeArguments2[i2];
                        // All arguments are rebuilt in one pass, so the outer loop stops after the
                        // first type variable.
                        typeArr[i2] = type3 instanceof TypeVariable ? TypeResolver.resolve(type, (TypeVariable) type3) : type3;
                        i2++;
                    }
                    if (ArrayUtils.isNotEmpty(typeArr)) {
                        parameterizedType = new ParameterizedTypeImpl(parameterizedType.getOwnerType(), parameterizedType.getRawType(), typeArr);
                    }
                    break;
                }
                i++;
            }
            return parameterizedType;
        } else if (baseType instanceof TypeVariable) {
            return TypeResolver.resolve(type, (TypeVariable) baseType);
        } else {
            return baseType;
        }
    }

    public static Intent getNotificationSettingsIntent(Activity activity) {
        Intent intent;
        // From Android O the package goes in EXTRA_APP_PACKAGE; older versions read the
        // app_package and app_uid extras.
        if (SdkVersions.isAtLeastO()) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
            intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        // Falls back to CommonUtils.createAppSettingsIntent when no activity handles the intent.
        if (!IntentResolver.canResolve(activity, intent)) {
            return CommonUtils.createAppSettingsIntent(activity, null);
        }
        return intent;
    }
*/

    /**
     * List<String> gives List.class, "? extends Number" gives Number.class, and an unbounded T
     * gives Object.class since Object is its only bound. Several bounds or a generic array type
     * give null.
     */
    public static Class getRawClass(Type type) {
        if (type == null) {
            return null;
        }
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable) type).getBounds();
            if (bounds.length == 1) {
                return getRawClass(bounds[0]);
            }
            return null;
        } else if (!(type instanceof WildcardType)) {
            return null;
        } else {
            Type[] upperBounds = ((WildcardType) type).getUpperBounds();
            if (upperBounds.length == 1) {
                return getRawClass(upperBounds[0]);
            }
            return null;
        }
    }

    public static String getTrimmedText(TextInputEditText inputEditText) {
        Editable editable = inputEditText.getText();
        // Null or empty text gives ""; otherwise leading and trailing whitespace is removed.
        return TextUtils.isEmpty(editable) ? "" : editable.toString().trim();
    }

    /**
     * Null when type has no parameterized ancestry or index is past the last argument, e.g. index
     * 1 on List<String>.
     */
    public static Type getTypeArgument(int index, Type type) {
        Type[] typeArguments = getTypeArguments(type);
        if (typeArguments == null || typeArguments.length <= index) {
            return null;
        }
        return typeArguments[index];
    }

    public static boolean isPathSeparator(char c) {
        // Both separators are accepted on every platform.
        return '/' == c || '\\' == c;
    }

    /**
     * Two hex characters give one byte, e.g. "0aF3" gives 0x0A, 0xF3. An odd trailing character is
     * ignored, so "abc" gives 0xAB, and any non-hex character makes the whole result empty.
     */
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperHex;
        try {
            // Locale.ENGLISH keeps the upper-casing independent of the device locale.
            upperHex = hex.toUpperCase(Locale.ENGLISH);
        } catch (Throwable th) {
            CommonUtils.logError("HexUtil", "hex string toUpperCase exception : " + th.getMessage());
            return new byte[0];
        }
        int length = upperHex.length() / 2;
        byte[] result = new byte[length];
        try {
            byte[] bytes = upperHex.getBytes("UTF-8");
            for (int i = 0; i < length; i++) {
                byte[] bytes1 = new byte[1];
                int position = i * 2;
                bytes1[0] = bytes[position];
                // Each nibble is 0 to 15, so XOR with the shifted high nibble equals OR; the cast
                // to byte wraps values above 127 to negative.
                byte highNibble = (byte) (Byte.decode("0x" + new String(bytes1, "UTF-8")).byteValue() << 4);
                byte[] bytes2 = {bytes[position + 1]};
                result[i] = (byte) (highNibble ^ Byte.decode("0x" + new String(bytes2, "UTF-8")).byteValue());
            }
            return result;
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            CommonUtils.logError("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
    }

    /**
     * Styles follow java.text.DateFormat: 0 FULL, 1 LONG, 2 MEDIUM, 3 SHORT; others throw. FULL
     * and LONG time both show the zone. The pattern is fixed US English, e.g. (2, 3) gives "MMM d,
     * yyyy h:mm a".
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static SimpleDateFormat buildDateFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        switch (dateStyle) {
            case 0:
                builder.append("EEEE, MMMM d, yyyy");
                break;
            case 1:
                builder.append("MMMM d, yyyy");
                break;
            case 2:
                builder.append("MMM d, yyyy");
                break;
            case 3:
                builder.append("M/d/yy");
                break;
            default:
                throw new IllegalArgumentException(FormatUtils.concatInt("Unknown DateFormat style: ", dateStyle));
        }
        builder.append(" ");
        switch (timeStyle) {
            case 0:
            case 1:
                builder.append("h:mm:ss a z");
                break;
            case 2:
                builder.append("h:mm:ss a");
                break;
            case 3:
                builder.append("h:mm a");
                break;
            default:
                throw new IllegalArgumentException(FormatUtils.concatInt("Unknown DateFormat style: ", timeStyle));
        }
        return new SimpleDateFormat(builder.toString(), Locale.US);
    }

*/
    /**
     * Widens Character.isWhitespace with space separators and a fixed set of extra characters
     * those tests do not cover.
     */
    public static boolean isWhitespaceLike(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\ufeff' || c == '\u202a' || c == 0 || c == 12644 || c == 10240 || c == 6158;
    }

    public static boolean isMediaContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isUnresolvedType(Type type) {
        return type == null || (type instanceof TypeVariable);
    }

    // A no-op animator as long as the longest animation keeps the set running until all have finished
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList arrayList) {
        // The caller's list is changed: the placeholder is inserted at index 0.
        int size = arrayList.size();
        long j = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            // Length includes start delay: 300 ms after a 100 ms delay and 350 ms without delay
            // give 400 ms.
            j = Math.max(j, animator.getDuration() + startDelay);
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(j);
        arrayList.add(0, ofInt);
        animatorSet.playTogether(arrayList);
    }

    /**
     * Clamps a point onto the segment from coordinates to centroid with parameter t in [0, 1].
     * projection must hold dimension + 1 values: the first dimension get the clamped point, the
     * last gets t. Returns the squared distance between direction and that point.
     */
    public static double projectDistanceSquared(double[] coordinates, double[] centroid, double[] direction, double[] projection, int dimension) {
        int i;
        for (i = 0; i < dimension; i++) {
            projection[i] = centroid[i] - coordinates[i];
        }
        double denominator = 0.0D;
        for (i = 0; i < dimension; i++) {
            denominator += projection[i] * projection[i];
        }
        double t = 0.0D;
        // When coordinates equal centroid the segment has zero length; t stays 0 and no division
        // by zero happens.
        if (denominator != 0.0D) {
            for (i = 0; i < dimension; i++) {
                t = ImageUtils.scaleAndOffset(direction[i], coordinates[i], projection[i], t);
            }
            t /= denominator;
        }
        // Keeps the point on the segment, e.g. t = 1.4 gives the centroid itself.
        if (t < 0.0D) {
            t = 0.0D;
        } else if (t > 1.0D) {
            t = 1.0D;
        }
        double sumSquaredDiffs = 0.0D;
        for (i = 0; i < dimension; i++) {
            // projection still holds centroid - coordinates here, so this yields coordinates + t *
            // (centroid - coordinates).
            projection[i] = coordinates[i] + t * projection[i];
        }
        projection[dimension] = t;
        for (i = 0; i < dimension; i++) {
            double diff = direction[i] - projection[i];
            sumSquaredDiffs += diff * diff;
        }
        return sumSquaredDiffs;
    }

/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static String trimQuotes(String text) {
        // Removes at most one leading quote, then checks for a trailing one. Null and empty pass
        // through unchanged.
        if (!TextUtils.isEmpty(text)) {
            if (text.startsWith("\"")) {
                text = text.replaceFirst("\"", "");
            }
            if (text.endsWith("\"")) {
                text = FormatUtils.trimEnd(text, 1, 0);
            }
        }
        return text;
    }

*/
    public static void adjustRefreshOffset(SwipeRefreshLayout swipeRefreshLayout) {
        // A null layout is ignored.
        if (swipeRefreshLayout != null) {
            Context context = swipeRefreshLayout.getContext();
            // Both values are pixels: minus the circle diameter plus 5 dp, and 20 dp. At density 3
            // with a 120 px circle, 5 dp is 15.5, giving -135, and 20 dp gives 60.
            int i = -((int) (swipeRefreshLayout.getProgressCircleDiameter() + dpToPx(context, 5.0f)));
            int i2 = (int) dpToPx(context, 20.0f);
            swipeRefreshLayout.setProgressViewOffset(false, i, i2);
        }
    }

    public static boolean shareFile(BaseActivity context, String mimeType, Uri uri, String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType(mimeType);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK and 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets
        // the receiving app read the content URI.
        shareIntent.setFlags(268435456);
        shareIntent.addFlags(1);
        // Returns false without showing anything when no app accepts the type.
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, title));
            return true;
        }
        return false;
    }

    public static boolean shareImage(BaseActivity context, Uri imageUri) {
        String title = context.getString(StringResIds.share_image);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, title));
            return true;
        }
        return false;
    }

    public static boolean shareText(Context context, String text, String title) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", text);
        shareIntent.setType("text/plain");
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            // An empty title falls back to a fixed label.
            if (TextUtils.isEmpty(title)) {
                title = "分享";
            }
            context.startActivity(Intent.createChooser(shareIntent, title));
            return true;
        }
        return false;
    }

    public static void shareImages(BaseActivity baseActivity, ArrayList imageUris) {
        String title = baseActivity.getString(StringResIds.share_image);
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", imageUris);
        shareIntent.setType("image/*");
        // Does nothing when no app handles multiple images; there is no result to check.
        if (shareIntent.resolveActivity(baseActivity.getPackageManager()) != null) {
            baseActivity.startActivity(Intent.createChooser(shareIntent, title));
        }
    }

    /**
     * Depth-first search for the first parameterized type. The superclass chain is searched before
     * interfaces, so for A extends B<String> implements C<Integer> the result is B<String>.
     * Returns null for a class without generic ancestors and for any other kind of Type.
     */
    public static ParameterizedType findParameterizedSuper(Type type) {
        if (type instanceof ParameterizedType) {
            return (ParameterizedType) type;
        } else if (!(type instanceof Class)) {
            return null;
        } else {
            Class clazz = (Class) type;
            ArrayList parameterizedTypes = new ArrayList();
            Type superclass = clazz.getGenericSuperclass();
            // Stops at Object, which has no type arguments.
            if (superclass != null && !Object.class.equals(superclass)) {
                ParameterizedType superParameterizedType = findParameterizedSuper(superclass);
                if (superParameterizedType != null) {
                    parameterizedTypes.add(superParameterizedType);
                }
            }
            Type[] genericInterfaces = clazz.getGenericInterfaces();
            if (CollectionUtils.isNotEmpty(genericInterfaces)) {
                for (Type genericInterface : genericInterfaces) {
                    ParameterizedType parameterizedType = findParameterizedSuper(genericInterface);
                    if (parameterizedType != null) {
                        parameterizedTypes.add(parameterizedType);
                    }
                }
            }
            ParameterizedType[] parameterizedTypeArr = (ParameterizedType[]) parameterizedTypes.toArray(new ParameterizedType[0]);
            return parameterizedTypeArr.length > 0 ? parameterizedTypeArr[0] : null;
        }
    }

    /**
     * Uses String.trim, which strips every character up to U+0020, so control characters count as
     * blank here but not in isBlank.
     */
/* Out of the build, kept as the first commit had it: merged library code whose types are in no file or served library.
    public static boolean isBlankSequence(CharSequence charSequence) {
        return charSequence == null || charSequence.toString().trim().isEmpty();
    }

*/
    /**
     * Zero results give the shared empty list, one gives a singleton list, several are copied into
     * a new ArrayList.
     */
/*
    @Override
    public List lookup(String hostname) {
        try {
            KotlinChecks.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                KotlinChecks.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                int length = allByName.length;
                if (length == 0) {
                    return EmptyAddressList.EMPTY;
                }
                if (length != 1) {
                    return new ArrayList(new LazyAddressList(allByName, false));
                }
                return CaptureResultMatcher.singletonAddressList(allByName[0]);
            } catch (NullPointerException e) {
                // A NullPointerException from getAllByName is turned into UnknownHostException, so
                // callers see a lookup failure rather than a crash.
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // Rethrows UnknownHostException and any other checked exception unchanged, although
            // lookup declares none.
            throw sneakyThrow(thrown);
        }
    }
*/

    public AppUtils() {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    public AppUtils(int i) {}

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so no
        // ClassCastException occurs. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
}
