/*
 * String helpers for model names: splitting dotted class ids, changing the case of a first letter,
 * turning underscore names into camel case and camel case into lower-case package segments, and
 * building service ids. Each method works only on its arguments. Most map null to an empty string,
 * but capitalize returns null for null and capitalizeAndCuttingUnderbar needs a non-null value.
 */
package jp.co.eldeto.app.producer.core.util;

import java.beans.Introspector;

/**
 * ModelUtil 内部的に使用されるモデルに関するヘルパーメソッドを提供します。
 */
public class ModelUtil {

    /**
     * 空文字列
     */
    public static String EMPTY = new String();

    /**
     * クラスIDから、パッケージ名を除いたクラス名を取得する
     * @param id クラスID
     */
    public static String getSimpleName(String id) {
        // getSimpleName("aaa.bbb.ccc") gives "ccc" and getPackageName gives "aaa.bbb"; an id
        // without a dot is all class name and has no package.
        if (id == null) {
            return "";
        }
        int indexOfDot = id.lastIndexOf("."); //$NON-NLS-1$
        if (indexOfDot < 0) {
            return id;
        } else {
            return id.substring(indexOfDot + 1);
        }
    }

    /**
     * クラスIDから、クラス名を除いたパッケージ名を取得する
     * @param id クラスID
     */
    public static String getPackageName(String id) {
        if (id == null) {
            return "";
        }
        int indexOfDot = id.lastIndexOf("."); //$NON-NLS-1$
        if (indexOfDot < 0) {
            return "";
        } else {
            return id.substring(0, indexOfDot);
        }
    }

    /**
     * 文字列の先頭の１文字目を大文字化します。
     * @param data 大文字化したい文字列
     * @return 大文字化された文字列
     */
    public static String capitalize (String data) {
        if (data == null || data.length() == 0) {
            return data;
        }
        char[] chars = data.toCharArray();
        // Only the first char changes: "aaa_bbb" becomes "Aaa_bbb".
        chars[0] = Character.toUpperCase(chars[0]);
        return new String(chars);
    }

    /**
     * 文字列の先頭の１文字目を小文字化します。
     * @param data 小文字化したい文字列
     * @return 小文字化された文字列
     */
    public static String decapitalize (String data) {
        // Introspector leaves a string whose first two characters are both upper case unchanged,
        // so "URL" stays "URL" while "Foo" becomes "foo".
        return Introspector.decapitalize(data);
    }

    /**
     * サービスID生成
     * @param isMenuSubmit メニュー送信フラグ
     * @param stId 画面topicsID
     * @param submitId サブミットID
     * @param submitSelectionValue サブミット選択値
     */
    public static String generatorServiceId(
            boolean isMenuSubmit, String stId, String submitId, String submitSelectionValue) {

        // A missing topic id or submit id gives an empty string for either kind of submit; the
        // selection value is checked only for non-menu submits.
        if (stId == null) {
            return "";
        }
        if (submitId == null) {
            return "";
        }

        // メニュー実行
        if (isMenuSubmit) {
            // Underscores inside each part are doubled so that a single underscore stays the part
            // separator: "aaa_bbb", "ccc", "ddd" gives "aaa__bbb_ccc_ddd". Menu submits leave out
            // the selection value.
            return stId.replaceAll("_", "__") + "_" + submitId.replaceAll("_", "__");
        }
        if (submitSelectionValue == null) {
            return "";
        }
        // ローカル実行
        return stId.replaceAll("_", "__") + "_" + submitId.replaceAll("_", "__") + "_" +
                submitSelectionValue.replaceAll("_", "__");
    }

    /**
     * 引数で渡された文字列をアンダーバーで分解して、
     * 更にそれぞれの先頭文字を大文字に変更します。
     *
     * @param value 変換したい文字列
     * @return 変換済文字列
     */
    public static String capitalizeAndCuttingUnderbar(String value){
        StringBuilder newName = new StringBuilder("");
        // split drops trailing empty parts, so an all-underscore value gives an empty array and an
        // empty result; "ab.aaa_bbb.ccc_ddd" gives "Ab.aaaBbb.cccDdd".
        String spltedName[] = value.split("_");
        switch (spltedName.length) {
            case 0:
                break;
            default:
                for (int i = 0; i < spltedName.length; i++) {
                    if (spltedName[i].length() > 0) {
                        newName.append(spltedName[i].substring(0, 1).toUpperCase());
                    }
                    if (spltedName[i].length() > 1) {
                        newName.append(spltedName[i].substring(1));
                    }
                }

        }
        return newName.toString();
    }

    /**
     * 引数で渡された文字列をアンダーバーで分解して、
     * 変数化できる形に変換します。
     *
     * @param value 変換したい文字列
     * @return 変換済文字列
     */
    public static String cuttingUnderbar(String value){
        String result = "";
        if (value==null||value.equals("")){
            return result;
        }
        else{
            // The original first character is kept, so "ab.aaa_bbb.ccc_ddd" gives
            // "ab.aaaBbb.cccDdd" rather than starting with a capital.
            String firstChar = value.substring(0,1);
            String lastStr =
                ModelUtil.capitalizeAndCuttingUnderbar(value);
            result = firstChar + lastStr.substring(1);
            return result;
        }
    }

    /**
     * 区切り文字直後の文字を小文字化し、それ以外の大文字をアンダーバー付きの小文字に変換して
     * パッケージ名の形式にします。
     */
    public static String toPackageName(String value) {
        if ( value == null || "".equals(value) ) {
            return "";
        }

        // Starting as true makes the first char lower case with no leading underscore, and each
        // dot resets it, so "MyApp.SubModule" gives "my_app.sub_module".
        boolean isBeforeCharSeparator = true;
        StringBuilder formatValue = new StringBuilder();
        for ( int i = 0; i < value.length(); i++ ) {
            char varChar = value.charAt(i);
            if ( varChar == '.' ) {
                formatValue.append(varChar);
                isBeforeCharSeparator = true;
            } else {
                if ( isBeforeCharSeparator ) {
                    isBeforeCharSeparator = false;
                    formatValue.append(Character.toLowerCase(varChar));
                } else {
                    if ( Character.isUpperCase(varChar) ) {
                        formatValue.append('_');
                        formatValue.append(Character.toLowerCase(varChar));
                    } else {
                        formatValue.append(varChar);
                    }
                }
            }
        }

        return formatValue.toString();
    }

    /**
     * Prints, in order: Aaa_bbb, Ab.aaaBbb.cccDdd, ab.aaaBbb.cccDdd, bbb, ccc, an empty line,
     * aaa.bbb and aaa__bbb_ccc_ddd.
     */
    public static void main(String[] args) {

        System.out.println(capitalize("aaa_bbb"));
        System.out.println(capitalizeAndCuttingUnderbar("ab.aaa_bbb.ccc_ddd"));
        System.out.println(cuttingUnderbar("ab.aaa_bbb.ccc_ddd"));

        System.out.println(getSimpleName("bbb"));
        System.out.println(getSimpleName("aaa.bbb.ccc"));
        System.out.println(getPackageName("bbb"));
        System.out.println(getPackageName("aaa.bbb.ccc"));
        String stId = "aaa_bbb"; //TopicsID
        String submitId = "ccc"; //SubmitID
        String submitSelectionValue = "ddd"; //SubmitSelectionValue
        String serivceId = generatorServiceId(false,stId,submitId,submitSelectionValue); //サービスID
        System.out.println(serivceId);
    }
}
