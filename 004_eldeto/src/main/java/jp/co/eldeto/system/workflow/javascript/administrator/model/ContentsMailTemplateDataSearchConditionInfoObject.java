/*
 * Holds four key strings for searching mail templates linked to contents, as Java constants.
 * finishInit repeats them as constructor properties so scripts see the same values. getClassName
 * returns CLASS_NAME.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * コンテンツに紐付くメールテンプレート情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class ContentsMailTemplateDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = 1236787363064914244L;

    private static final String CLASS_NAME = "ContentsMailTemplateDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** メールテンプレート名 */
    public static final String MAIL_TEMPLATE_NAME = "mailName";

    /** メール分類 */
    public static final String MAIL_CLASSIFY = "mailType";

    /** デフォルトフラグ */
    public static final String DEFAULT_FLAG = "defaultFlag";

    /** システムフラグ */
    public static final String MAIL_DEFAULT_FLAG = "systemFlag";

    /**
     * Scope and prototype are ignored; every key is set on the constructor with READONLY and
     * PERMANENT OR-ed together.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        constructor
                .defineProperty(
                        "MAIL_TEMPLATE_NAME",
                        MAIL_TEMPLATE_NAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // MAIL_CLASSIFY yields "mailType", and MAIL_TEMPLATE_NAME above yields "mailName", so the
        // values do not follow the property names.
        constructor
                .defineProperty(
                        "MAIL_CLASSIFY",
                        MAIL_CLASSIFY,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor.defineProperty("DEFAULT_FLAG", DEFAULT_FLAG, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        // A script reading MAIL_DEFAULT_FLAG receives "systemFlag", not "defaultFlag"; that second
        // value belongs to DEFAULT_FLAG.
        constructor
                .defineProperty(
                        "MAIL_DEFAULT_FLAG",
                        MAIL_DEFAULT_FLAG,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);
    }
}
