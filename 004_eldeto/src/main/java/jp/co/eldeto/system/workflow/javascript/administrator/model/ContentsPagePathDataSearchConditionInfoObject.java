/*
 * Holds five key strings for searching page paths linked to contents, as Java constants.
 * finishInit copies them onto a constructor object so scripts share the same keys. getClassName
 * supplies the class name from CLASS_NAME.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * コンテンツに紐付くページパス情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class ContentsPagePathDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = -4052721557649194719L;

    /**
     * Returned by getClassName; it is the Java class name without the trailing Object.
     */
    private static final String CLASS_NAME = "ContentsPagePathDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** ページ名 */
    public static final String PAGE_NAME = "pageName";

    /** ページ種別 */
    public static final String PAGE_CLASSIFY = "pageType";

    /** 説明 */
    public static final String NOTE = "note";

    /** デフォルトフラグ */
    public static final String DEFAULT_FLAG = "defaultFlag";

    /** ページパス種別 */
    public static final String PATH_TYPE = "pathType";

    /**
     * Writes properties only onto the constructor; scope and prototype are unused parameters.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        constructor
                .defineProperty(
                        "PAGE_NAME",
                        PAGE_NAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // A script reading PAGE_CLASSIFY receives "pageType", so the property name and value use
        // different words.
        constructor
                .defineProperty(
                        "PAGE_CLASSIFY",
                        PAGE_CLASSIFY,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor.defineProperty("NOTE", NOTE, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        constructor.defineProperty("DEFAULT_FLAG", DEFAULT_FLAG, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        // PATH_TYPE ("pathType") is a separate key from PAGE_CLASSIFY ("pageType"); the two must
        // not be confused when editing.
        constructor
                .defineProperty(
                        "PATH_TYPE",
                        PATH_TYPE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);
    }
}
