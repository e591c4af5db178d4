/*
 * Holds four alert search-condition key strings as Java constants and mirrors them onto a script
 * constructor object through finishInit. Java code and script code then resolve the same keys.
 * getClassName reports CLASS_NAME as the object's class name.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * アラートデータ情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class AlertDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = 1865333686034737968L;

    /**
     * The Java class name without its trailing Object; getClassName returns it.
     */
    private static final String CLASS_NAME = "AlertDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** アラート分類 */
    public static final String ALERT_CLASSIFY = "alertClassify";

    /** 発生日時 */
    public static final String DETECT_DATETIME = "detectDateTime";

    /** アラートレベル */
    public static final String ALERT_LEVEL = "alertLevel";

    /** メッセージ */
    public static final String MESSAGE = "message";

    /**
     * Defines properties only on the constructor; scope and prototype are accepted but never read.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        constructor
                .defineProperty(
                        "ALERT_CLASSIFY",
                        ALERT_CLASSIFY,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // The property name and its value differ in casing: a script reading DETECT_DATETIME
        // receives "detectDateTime", with a capital T in Time.
        constructor
                .defineProperty(
                        "DETECT_DATETIME",
                        DETECT_DATETIME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // Each property is made READONLY and PERMANENT by OR-ing the two flags into one attribute
        // value.
        constructor
                .defineProperty(
                        "ALERT_LEVEL",
                        ALERT_LEVEL,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "MESSAGE",
                        MESSAGE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);
    }
}
