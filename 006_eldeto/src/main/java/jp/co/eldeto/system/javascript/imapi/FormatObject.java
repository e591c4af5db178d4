/*
 * Implements the script-visible Format object, whose static functions turn values into strings.
 * get scans a template for % specs, each ending in one of the tag letters s, n, d, x, b, m or t,
 * and sends the text between % and the tag, plus the next argument, to the matching private
 * helper. toMoney, fromDate and fromNumber wrap Java NumberFormat, SimpleDateFormat and
 * DecimalFormat directly. No state is kept between calls, and most wrong argument counts or types
 * give an empty string.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeDate;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

// ============================================= Format.

public class FormatObject extends ScriptableObject 
									 implements Cloneable, Serializable
{
    /**
     * Returns "Format" as the class name this object reports.
     */
    public String getClassName() {
        return "Format";
    }

    public static String jsStaticFunction_get(Context cx,
                                              Scriptable thisObj,
                                              Object[] args,
                                              Function funObj) {
        // args[0] is the template, so at most 16 values can follow it; any other count returns "".
        if (args.length > 17 || args.length < 1) return "";
        StringBuffer ret;
        if (args[0] instanceof String)
            ret = new StringBuffer((String)args[0]);
        else
            return "";
        StringBuffer buff = new StringBuffer();
        // argIndex only moves forward, and each % spec takes exactly one argument, in template
        // order.
        int argIndex = 1;
        
        int cnt = 0;
        try {
            for (cnt = 0; cnt < ret.length(); cnt++) { // INPUT 1項目毎に処理
                if (ret.charAt(cnt) == '%') { // 出力項目の場合
                    // A lone % as the last character is dropped rather than copied.
                    if (cnt == ret.length() - 1)
                        break;
                    if (ret.charAt(cnt + 1) != '%') { // %%以外の場合(項目出力)

                        // Looks for the first tag letter after %; every character before it
                        // becomes the spec. For example, in "%5s" the spec is "5". If no tag
                        // letter follows, seek reaches the end and the rest of the template is
                        // dropped.
                        int seek = cnt + 1; // 書式タグの１文字目次のスタート時の文字プロセス
                        while (seek < ret.length()) { // SEEK 有効データ範囲内
                            if (ret.charAt(seek) == 's') { // 文字列専用タグがあれば処理
                                // args[argIndex++] throws ArrayIndexOutOfBoundsException when the
                                // template has more specs than arguments; the catch below then
                                // returns the text built so far.
                                buff.append(getFormatedString(ret.substring(cnt + 1, seek), args[argIndex++]));
                                break;  // SEEK処理終了　⇒ 次文字
                            }
                            else if (ret.charAt(seek) == 'n') {// 数値専用タグがあれば処理
                                buff.append(getFormatedNumber(ret.substring(cnt + 1, seek), args[argIndex++]));
                                break;  // SEEK処理終了　⇒ 次文字
                            }
                            else if (ret.charAt(seek) == 'd') {
                                buff.append(getFormatedDecimalNumber(ret.substring(cnt + 1, seek), args[argIndex++]));
                                break;  // SEEK処理終了　⇒ 次文字
                            }
                            else if (ret.charAt(seek) == 'x') {
                                buff.append(getFormatedHexNumber(ret.substring(cnt + 1, seek), args[argIndex++]));
                                break;  // SEEK処理終了　⇒ 次文字
                            }
                            else if (ret.charAt(seek) == 'b') {
                                buff.append(getFormatedBinNumber(ret.substring(cnt + 1, seek), args[argIndex++]));
                                break;  // SEEK処理終了　⇒ 次文字
                            }
                            else if (ret.charAt(seek) == 'm') { // 通貨用
                                buff.append(getFormatedMoney(ret.substring(cnt + 1, seek), args[argIndex++]));
                                break;  // SEEK処理終了　⇒ 次文字
                            }
                            else  if(ret.charAt(seek) == 't') { // 時間用
                                buff.append(getFormatedTime(ret.substring(cnt + 1, seek), args[argIndex++]));
                                break;  // SEEK処理終了　⇒ 次文字
                            }
                            seek++; // 1文字目送り処理
                        }
                        // Setting cnt to the tag position lets the loop's cnt++ resume just after
                        // the tag letter.
                        cnt = seek;     // 次のINPUT処理位置
                    }
                    else {              // %% の場合
                        buff.append('%');
                        // Skips the second % of "%%", so get("%5s|%%", "abc") gives "  abc|%".
                        cnt++;          // スキップ処理
                    }
                }                       // 出力項目の場合はここまで
                else {
                    buff.append(ret.charAt(cnt));
                }
            }
            ret = buff;
        }
        catch(ArrayIndexOutOfBoundsException e) {
            // Returns the partial output, so surplus specs cut the result short instead of raising
            // an error.
            ret = buff;
        }
        return ret.toString();
    }
									   
    public static String jsStaticFunction_toMoney(Context cx, Scriptable thisObj,
                                            Object[] args, Function funObj)
    {
        if (args.length != 1 || !(args[0] instanceof Number)) return "";
        Number num = (Number)args[0];
        // Uses the default locale, so grouping and decimal marks follow it; with at most two
        // fraction digits, 1234.567 becomes "1,234.57" in an English locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format( num );
    }
    
    public static String jsStaticFunction_fromDate(Context cx, Scriptable thisObj,
                                                   Object[] args, Function funObj)
    {
        String result = new String();

        if( args.length==2 && 
            args[0] instanceof String &&
            args[1] instanceof NativeDate) {
            
            try {
            	
                NativeDate nativeDate = (NativeDate)args[1];

                // The date's millisecond value is read as a double and truncated to long for
                // java.util.Date.
                Date date = new Date((long)nativeDate.getTime());

                SimpleDateFormat  sdf = new SimpleDateFormat((String)(args[0]));

                result = sdf.format(date);

            } catch (IllegalArgumentException iae) {
                // SimpleDateFormat throws IllegalArgumentException for a bad pattern; that maps to
                // an empty string, the same result as wrong arguments.
                return result; // error ( Empty String )
            }
        }
        return result;
    }

    public static String jsStaticFunction_fromNumber(Context cx, Scriptable thisObj,
                                                     Object[] args, Function funObj)
    {
        String pattern = null;
        Number num = null;

        if (args.length != 2 ||
            !(args[0] instanceof String) ||
            !(args[1] instanceof Number) )
            return "";

        pattern = (String)args[0];
        num = (Number)args[1];
            
        String result = null;
        try {
            // The pattern goes to DecimalFormat unchanged; for example "#,##0.00" with 1234.5
            // gives "1,234.50" in an English locale.
            DecimalFormat df = new DecimalFormat(pattern);
            result = df.format(num);
        } catch (IllegalArgumentException iae) {
            result = new String(); // error ( Empty String )
        }
        return result;        
    }
    
    private static String getFormatedString(String format, Object arg)
    {
        StringBuffer buff = new StringBuffer();
        String value = ScriptRuntime.toString(arg);
        for (int cnt = 0; cnt < format.length(); cnt++) {
            buff.append(format.charAt(cnt));
        }
        // An empty spec (plain "%s") returns the value unchanged.
        if (buff.length() == 0)
            return value;
        int num;
        try {
            num = Integer.parseInt(buff.toString());
        }
        catch (NumberFormatException e) {
            // A spec that is not an integer is echoed back with its "s", so "%ab s" outputs "ab
            // s".
            return (new StringBuffer()).append(format).append("s").toString();
        }
        // A width smaller than the value keeps only the rightmost characters: "%2s" with "abcd"
        // gives "cd", and width 0 gives "".
        if (num >= 0 && num < value.length())
            return (new StringBuffer(value.substring(value.length() - num, value.length()))).toString();
        // 指定桁数まで左側を空白で埋める
        StringBuffer ret = new StringBuffer();
        // Pads on the left with spaces to the width; a negative width or a width equal to the
        // length leaves the value unchanged.
        for (int cnt = 0; cnt < num - value.length(); cnt++)
            ret.append(' ');
        ret.append(value);
        return ret.toString();
    }

    private static String getFormatedNumber(String format, Object arg)
    {
        StringBuffer buff = new StringBuffer();
        // The number is cast to int, truncating fractions, so 3.9 formats as 3.
        int value = (int)ScriptRuntime.toNumber(arg);
        for (int cnt = 0; cnt < format.length(); cnt++) {
            buff.append(format.charAt(cnt));
        }
        if (buff.length() == 0)
            return Integer.toString(value);
        int num;
        try {
            num = Integer.parseInt(buff.toString());
        }
        catch (NumberFormatException e) {
            return (new StringBuffer()).append(format).append("n").toString();
        }
        // The spec is a radix, not a width: "%16n" with 255 gives "ff". Integer.toString falls
        // back to base 10 for radixes outside 2 to 36.
        return Integer.toString(value, num);
    }
    
    private static String getFormatedDecimalNumber(String format, Object arg)
    {
        StringBuffer buff = new StringBuffer();
        double value = ScriptRuntime.toNumber(arg);
        for (int cnt = 0; cnt < format.length(); cnt++)
            buff.append(format.charAt(cnt));
        if (buff.length() == 0)
            return ScriptRuntime.toString(arg);
        // Builds a DecimalFormat pattern from "W.F": W zeros for minimum integer digits, then "."
        // and F '#' marks for optional fraction digits. "3.2d" with 5.678 gives "000.##" and so
        // "005.68".
        StringBuffer pattern = new StringBuffer();
        try {
            boolean ture = false;
            StringBuffer ans = new StringBuffer();
            int cnt;
            // Stops at the first '.'. With no '.', cnt ends at format.length(), so the cnt++ below
            // skips the fraction loop.
            for (cnt = 0; cnt < format.length(); cnt++) {
                if (format.charAt(cnt) == '.') {
                    ture = true;
                    break;
                }
                ans.append(format.charAt(cnt));
            }

            if (ans.length() > 0) {
                int num = Integer.parseInt(ans.toString());
                for (int i = 0; i < num; i++)
                    pattern.append('0');
            }
            if (ture)
                pattern.append('.');
            ans = new StringBuffer();
            for (cnt++; cnt < format.length(); cnt++)
                ans.append(format.charAt(cnt));
            if (ans.length() > 0) {
                int num = Integer.parseInt(ans.toString());
                for (int i = 0; i < num; i++)
                    pattern.append('#');
            }
        }
        catch (NumberFormatException e) {
            return (new StringBuffer()).append(format).append("d").toString();
        }
        // DecimalFormat rounds with its default HALF_EVEN mode to the number of '#' fraction
        // places.
        DecimalFormat df = new DecimalFormat(pattern.toString());
        return df.format(value);
    }
    private static String getFormatedHexNumber(String format, Object arg)
    {
        StringBuffer buff = new StringBuffer();
        // The value is cast to int before conversion, so negative numbers print as eight-digit
        // two's-complement hex, for example -1 as "ffffffff".
        String value = Integer.toHexString((int)ScriptRuntime.toNumber(arg));
        for (int cnt = 0; cnt < format.length(); cnt++)
            buff.append(format.charAt(cnt));
        if (buff.length() == 0)
            return value;
        int num;
        try {
            num = Integer.parseInt(buff.toString());
        }
        catch (NumberFormatException e) {
            return (new StringBuffer()).append(format).append("n").toString();
        }
        // The spec is a minimum width with zero padding: "%4x" with 255 gives "00ff"; longer
        // values are never cut.
        if (value.length() >= num)
            return value;
        StringBuffer ret = new StringBuffer();
        for (int cnt = 0; cnt < num - value.length(); cnt++)
            ret.append('0');
        ret.append(value);
        return ret.toString();
    }
    
    private static String getFormatedBinNumber(String format, Object arg)
    {
        StringBuffer buff = new StringBuffer();
        // Works like the hex helper but in base 2: "%8b" with 5 gives "00000101".
        String value = Integer.toBinaryString((int)ScriptRuntime.toNumber(arg));
        for (int cnt = 0; cnt < format.length(); cnt++)
            buff.append(format.charAt(cnt));
        if (buff.length() == 0)
            return value;
        int num;
        try {
            num = Integer.parseInt(buff.toString());
        }
        catch (NumberFormatException e) {
            return (new StringBuffer()).append(format).append("n").toString();
        }
        if (value.length() >= num)
            return value;
        StringBuffer ret = new StringBuffer();
        for (int cnt = 0; cnt < num - value.length(); cnt++)
            ret.append('0');
        ret.append(value);
        return ret.toString();
    }

    // 通貨表現処理用
    private static String getFormatedMoney(String format, Object arg) {
        // The spec is ignored; the pattern and fraction digits come only from the value's string
        // form.
        String value = ScriptRuntime.toString(arg);
        int periodIndex = value.indexOf('.');

        StringBuffer pattern = new StringBuffer("");

        pattern.append("###");

        // Appends one ",###" group for every four characters of the string, which is enough groups
        // for the digits. Grouping size stays 3: "1234567.5" (9 characters) gives
        // "###,###,###,###".
        for(int cnt=0;cnt < value.length();cnt+=4){
            pattern.append(",###");
        }

        DecimalFormat df = new DecimalFormat(pattern.toString());

        //ピリオド(小数点)が存在する場合、小数点の桁数が不明なので
        //setMaximumFractionDigits()をする
        if(periodIndex!=-1){
            // Allows one more fraction digit than the string shows, so "1234567.5" allows 2 and
            // prints "1,234,567.5". Without a '.', the pattern allows no fraction digits.
            df.setMaximumFractionDigits(value.length() - periodIndex); 
        }
        return df.format( ScriptRuntime.toNumber( arg ));
    }

    // 時間表現処理用
    private static String getFormatedTime(String format, Object arg) {

        // Uses the current time unless the argument is a NativeDate.
        Date date = new Date();
        if(arg instanceof NativeDate){
            date.setTime((long)((NativeDate)arg).getTime());
        }

        // The spec is ignored and the layout is fixed; kk writes hours 1 to 24, so midnight shows
        // as 24.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
        return sdf.format(date);
    }
}
