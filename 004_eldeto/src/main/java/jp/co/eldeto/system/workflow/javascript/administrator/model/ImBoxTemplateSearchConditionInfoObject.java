/*
 * Holds five key strings for searching IM-BOX templates as Java constants. finishInit mirrors them
 * onto a constructor object so scripts see the same values. getClassName reports CLASS_NAME.
 * Unlike the contents-linked template condition class, this one adds IMBOX_ID and NOTE and has no
 * system-flag key.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * IMBOXテンプレート情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class ImBoxTemplateSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = 1177142399049263197L;

    /**
     * Returned by getClassName; it is the Java class name without the trailing Object.
     */
    private static final String CLASS_NAME = "ImBoxTemplateSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** IM-BOXテンプレートID */
    public static final String IMBOX_ID = "imBoxId";

    /** IM-BOXテンプレート分類 */
    public static final String IMBOX_CLASSIFY = "imBoxType";

    /** IM-BOXテンプレート名 */
    public static final String IMBOX_TEMPLATE_NAME = "imBoxName";

    /** 説明 */
    public static final String NOTE = "note";

    /** デフォルトフラグ */
    public static final String DEFAULT_FLAG = "defaultFlag";

    /**
     * Only the constructor is modified; scope and prototype are accepted but unused.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        constructor
                .defineProperty(
                        "IMBOX_ID",
                        IMBOX_ID,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // A script reading IMBOX_CLASSIFY receives "imBoxType", and IMBOX_TEMPLATE_NAME below
        // gives "imBoxName".
        constructor
                .defineProperty(
                        "IMBOX_CLASSIFY",
                        IMBOX_CLASSIFY,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "IMBOX_TEMPLATE_NAME",
                        IMBOX_TEMPLATE_NAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor.defineProperty("NOTE", NOTE, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        constructor.defineProperty("DEFAULT_FLAG", DEFAULT_FLAG, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

    }
}
