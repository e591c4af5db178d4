package jp.co.eldeto.common.aid.jdk.util;

/**
 * String operations counted in code points (a character outside the BMP counts once).
 */
public final class CodePointUtil {

    private CodePointUtil() {
    }

    public static int length(String s) {
        return s.codePointCount(0, s.length());
    }

    /** The code points from begin (inclusive) to end (exclusive). */
    public static String substring(String s, int begin, int end) {
        // Begin and end count code points, not chars: if s starts with one surrogate pair,
        // substring(s, 1, 2) starts at char index 2. Out-of-range counts throw
        // IndexOutOfBoundsException.
        return s.substring(s.offsetByCodePoints(0, begin), s.offsetByCodePoints(0, end));
    }
}
