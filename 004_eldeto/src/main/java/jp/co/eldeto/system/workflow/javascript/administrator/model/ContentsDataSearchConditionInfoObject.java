/*
 * Holds six contents search-condition key strings as Java constants. The static finishInit repeats
 * each one as a constructor property, so scripts can read the same keys that Java code uses.
 * getClassName supplies the object's class name from CLASS_NAME. The property values are plain
 * field names such as "contentsId", so they must match whatever consumes the search conditions.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * コンテンツ情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class ContentsDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = 1551485875132747885L;

    /**
     * getClassName returns this; it equals the Java class name minus the trailing Object.
     */
    private static final String CLASS_NAME = "ContentsDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** コンテンツID */
    public static final String CONTENTS_ID = "contentsId";

    /** コンテンツ名 */
    public static final String CONTENTS_NAME = "contentsName";

    /** 説明 */
    public static final String NOTE = "note";

    /** 有効開始日 */
    public static final String START_DATE = "startDate";

    /** 有効期限日 */
    public static final String LIMIT_DATE = "limitDate";

    /** バージョン状態 */
    public static final String VERSION_STATUS = "versionStatus";

    /**
     * Only the constructor receives properties; scope and prototype go unused. Each call is
     * independent of the others, so the order of the six calls does not affect the result.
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

        // The value "note" is also used for NOTE in other condition classes here. Each class
        // defines it on its own constructor, so the values do not collide.
        constructor.defineProperty("NOTE", NOTE, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "START_DATE",
                        START_DATE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "LIMIT_DATE",
                        LIMIT_DATE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // To add a key, declare a constant above and add a matching call here; keep the literal
        // name equal to the field name so Java and script spellings stay aligned.
        constructor
                .defineProperty(
                        "VERSION_STATUS",
                        VERSION_STATUS,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);
    }
}
