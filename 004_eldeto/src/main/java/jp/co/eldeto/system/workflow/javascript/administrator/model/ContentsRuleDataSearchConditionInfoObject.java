/*
 * Holds a single rule-name search key as a Java constant and repeats it as a READONLY, PERMANENT
 * constructor property through finishInit.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * コンテンツに紐付くルール情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class ContentsRuleDataSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = 5385294162915474740L;

    private static final String CLASS_NAME = "ContentsRuleDataSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** ルール名 */
    public static final String RULE_NAME = "ruleName";

    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        // The only property defined; a script reading RULE_NAME receives "ruleName". Scope and
        // prototype go unused.
        constructor.defineProperty("RULE_NAME", RULE_NAME, ScriptableObject.READONLY
                | ScriptableObject.PERMANENT);
    }
}
