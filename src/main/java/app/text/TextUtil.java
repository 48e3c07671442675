/*
 * String helpers: copying with an empty-string fallback, error logging that skips empty messages,
 * and masking that stars every second digit, ASCII letter or CJK character.
 */
package app.text;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * 字符匹配工具类
 *
 */
public final class TextUtil {

    public static final Pattern charPattern = Pattern.compile("[0-9]*[a-zA-Z]*[\u4e00-\u9fa5]*");

    /**
     * Null or empty input yields an empty string, never null.
     */
    public static String copyString(String message){
        StringBuilder builder = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)){
            builder.append(message);
            return builder.toString();
        }else {
            return builder.toString();
        }
    }

    public static void logError(String label, String message){
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Log.e(label, copyString(message));
    }

    /**
     * 生成马赛克
     */
    public static String maskText(String text){
        if (TextUtils.isEmpty(text)){
            return text;
        }
        int length = text.length();
        // A single character becomes "*" even if the pattern does not match it.
        if (1 == length){
            return String.valueOf('*');
        }
        StringBuilder builder = new StringBuilder(length);
        // Counts only matching characters, so "ab-cd" gives "a*-c*": a is 1, b is 2, the dash is
        // skipped, c is 3 and d is 4.
        int position = 1;
        for (int i=0; i<length; i++){
            char c = text.charAt(i);
            boolean matches = charPattern.matcher(String.valueOf(c)).matches();
            if (matches) {
                if (position % 2 == 0){
                    builder.append('*');
                }else {
                    builder.append(c);
                }
                position = position + 1;
            }else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
