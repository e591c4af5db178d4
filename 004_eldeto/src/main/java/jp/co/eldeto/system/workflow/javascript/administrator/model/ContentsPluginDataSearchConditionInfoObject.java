/*
 * Holds five key strings for searching plugins linked to contents, as Java constants. finishInit
 * mirrors them onto a constructor object so scripts can use the same values. getClassName reports
 * CLASS_NAME.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * コンテンツに紐付くプラグイン情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class ContentsPluginDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = -5800822777848327938L;

    private static final String CLASS_NAME = "ContentsPluginDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** プラグイン名 */
    public static final String PLUGIN_NAME = "pluginName";

    /** プラグインID */
    public static final String PLUGIN_ID = "pluginId";

    /** ノード種別 */
    public static final String NODE_TYPE = "nodeType";

    /** 説明 */
    public static final String NOTE = "note";

    /** デフォルトフラグ */
    public static final String DEFAULT_FLAG = "defaultFlag";

    /**
     * Only the constructor is modified; each key is added as a READONLY and PERMANENT property.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        constructor
                .defineProperty(
                        "PLUGIN_NAME",
                        PLUGIN_NAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "PLUGIN_ID",
                        PLUGIN_ID,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // Properties are set one by one, so a constant without a call here stays visible to Java
        // code only. NODE_TYPE becomes "nodeType" for scripts.
        constructor.defineProperty("NODE_TYPE", NODE_TYPE, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        constructor.defineProperty("NOTE", NOTE, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

        constructor.defineProperty("DEFAULT_FLAG", DEFAULT_FLAG, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);

    }
}
