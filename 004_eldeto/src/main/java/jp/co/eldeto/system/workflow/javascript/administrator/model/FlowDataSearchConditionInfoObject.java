/*
 * Holds eight flow search-condition key strings as Java constants, the most of any condition class
 * here. The static finishInit defines each one on the supplied constructor object, so scripts read
 * the same strings Java code uses. getClassName supplies CLASS_NAME as the object's class name.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * フローデータ情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class FlowDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = 4536839254113753161L;

    /**
     * getClassName returns this; it matches the Java class name minus the trailing Object.
     */
    private static final String CLASS_NAME = "FlowDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** フローID */
    public static final String FLOW_ID = "flowId";

    /** フロー名 */
    public static final String FLOW_NAME = "flowName";

    /** 説明 */
    public static final String NOTE = "note";

    /** 有効開始日 */
    public static final String START_DATE = "startDate";

    /** 有効期限日 */
    public static final String LIMIT_DATE = "limitDate";

    /** コンテンツID */
    public static final String CONTENTS_ID = "contentsId";

    /** ルートID */
    public static final String ROUTE_ID = "routeId";

    /** ステータス */
    public static final String VERSION_STATUS = "versionStatus";

    /**
     * Only the constructor argument is read; scope and prototype are unused. Each of the eight
     * keys is defined with READONLY and PERMANENT OR-ed into one attribute value.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        constructor
                .defineProperty(
                        "FLOW_ID",
                        FLOW_ID,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "FLOW_NAME",
                        FLOW_NAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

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

        // CONTENTS_ID has the value "contentsId", the same as the contents condition classes, so a
        // flow search can be narrowed by the same key.
        constructor
                .defineProperty(
                        "CONTENTS_ID",
                        CONTENTS_ID,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // A script reading ROUTE_ID receives "routeId".
        constructor.defineProperty("ROUTE_ID", ROUTE_ID, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        // VERSION_STATUS holds "versionStatus", although its field comment calls it a status. A
        // new key needs both a constant above and a matching call in this method.
        constructor
                .defineProperty(
                        "VERSION_STATUS",
                        VERSION_STATUS,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);
    }
}
