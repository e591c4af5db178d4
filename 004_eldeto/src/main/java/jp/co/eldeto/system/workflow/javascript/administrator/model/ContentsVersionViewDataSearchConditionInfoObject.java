/*
 * Holds five key strings for searching contents version-view data, as Java constants, and mirrors
 * them onto a constructor object through finishInit. getClassName reports CLASS_NAME. Some
 * constants share names with those in the contents condition class but hold different values, so
 * scripts must use the right constructor.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * コンテンツ画面情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class ContentsVersionViewDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = -5343164708765501574L;

    /**
     * The Java class name without its trailing Object; getClassName returns it.
     */
    private static final String CLASS_NAME = "ContentsVersionViewDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** コンテンツID */
    public static final String CONTENTS_ID = "contentsId";

    /** コンテンツ名 */
    public static final String CONTENTS_NAME = "contentsName";

    /** 有効開始日 */
    public static final String START_DATE = "versionFromDate";

    /** 有効期限日 */
    public static final String LIMIT_DATE = "versionToDate";

    /** 説明 */
    public static final String NOTE = "versionNote";

    /**
     * Defines properties on the constructor only; scope and prototype are ignored.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        constructor
                .defineProperty(
                        "CONTENTS_ID",
                        CONTENTS_ID,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "CONTENTS_NAME",
                        CONTENTS_NAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // A script reading START_DATE here receives "versionFromDate", while
        // ContentsDataSearchConditionInfoObject's START_DATE gives "startDate". The same property
        // name leads to different keys depending on the class.
        constructor
                .defineProperty(
                        "START_DATE",
                        START_DATE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // LIMIT_DATE gives "versionToDate" here, and NOTE below gives "versionNote", not "note".
        constructor
                .defineProperty(
                        "LIMIT_DATE",
                        LIMIT_DATE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor.defineProperty("NOTE", NOTE, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

    }
}
