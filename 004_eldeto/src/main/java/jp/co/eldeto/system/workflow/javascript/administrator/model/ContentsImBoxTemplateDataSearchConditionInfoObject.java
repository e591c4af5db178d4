/*
 * Holds four key strings for searching IM-BOX templates linked to contents, as Java constants.
 * finishInit mirrors them onto a constructor object so scripts see the same values. getClassName
 * reports CLASS_NAME.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * コンテンツに紐付く IMBOX テンプレート情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class ContentsImBoxTemplateDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = 1236787363064914244L;

    private static final String CLASS_NAME = "ContentsImBoxTemplateDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** IM-BOXテンプレート名 */
    public static final String IMBOX_TEMPLATE_NAME = "imBoxName";

    /** IMBOX分類 */
    public static final String IMBOX_CLASSIFY = "imBoxType";

    /** デフォルトフラグ */
    public static final String DEFAULT_FLAG = "defaultFlag";

    /** システムフラグ */
    public static final String IMBOX_DEFAULT_FLAG = "systemFlag";

    /**
     * Only the constructor argument is used; each key becomes a READONLY and PERMANENT property on
     * it.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        constructor
                .defineProperty(
                        "IMBOX_TEMPLATE_NAME",
                        IMBOX_TEMPLATE_NAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // A script reading IMBOX_CLASSIFY receives "imBoxType", so the property name and its value
        // use different words.
        constructor
                .defineProperty(
                        "IMBOX_CLASSIFY",
                        IMBOX_CLASSIFY,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor.defineProperty("DEFAULT_FLAG", DEFAULT_FLAG, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        // The property name and its value differ: a script reading IMBOX_DEFAULT_FLAG receives
        // "systemFlag", while DEFAULT_FLAG holds "defaultFlag". Both keys coexist and must not be
        // merged.
        constructor
                .defineProperty(
                        "IMBOX_DEFAULT_FLAG",
                        IMBOX_DEFAULT_FLAG,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);
    }
}
