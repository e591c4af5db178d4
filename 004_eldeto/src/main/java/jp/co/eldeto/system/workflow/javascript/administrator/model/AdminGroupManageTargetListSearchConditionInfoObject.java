/*
 * Holds seven search-condition key strings as public Java constants and mirrors them onto a script
 * constructor object. Java callers read the fields directly. The static finishInit copies each
 * value onto the constructor under a property name spelled like its field, so Java and script code
 * share one set of keys. getClassName supplies the object's class name from CLASS_NAME.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 管理対象リスト情報の検索条件キーをスクリプトに定数として公開するクラス
 * 
 */
public class AdminGroupManageTargetListSearchConditionInfoObject extends ScriptableObject
{
    private static final long serialVersionUID = 3472032089659687888L;

    /**
     * Returned by getClassName. It differs from the Java class name only by dropping the trailing
     * Object, so renaming either one does not change the other.
     */
    private static final String CLASS_NAME = "AdminGroupManageTargetListSearchConditionInfo";

    @Override
    public String getClassName()
    {
        return CLASS_NAME;
    }

    /** 管理者グループID */
    public static final String ADMINISTRATION_GROUP_ID = "adminGroupId";

    /** 管理者グループ名 */
    public static final String ADMINISTRATION_GROUP_NAME = "adminGroupName";

    /** 説明 */
    public static final String NOTE = "note";

    /** 管理対象ID */
    public static final String MANAGETARGETID = "manageTargetId";

    /** 管理対象名 */
    public static final String MANAGETARGETNAME = "manageTargetName";

    /** 管理対象説明 */
    public static final String MANAGETARGETNOTE = "manageTargetNote";

    /** 管理対象区分 */
    public static final String MANAGETARGETTYPE = "manageTargetType";

    /**
     * Only the constructor argument is used; scope and prototype are ignored. The keys are
     * therefore set on the constructor itself, and nothing is added to the prototype.
     */
    public static void finishInit(Scriptable scope, FunctionObject constructor, Scriptable prototype)
    {
        // The literal first argument, not the Java field name, is the property name scripts see.
        // Renaming the field leaves scripts unaffected, but editing the literal changes what they
        // must write. READONLY and PERMANENT are OR-ed so both attribute flags apply to the
        // property.
        constructor
                .defineProperty(
                        "ADMINISTRATION_GROUP_ID",
                        ADMINISTRATION_GROUP_ID,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "ADMINISTRATION_GROUP_NAME",
                        ADMINISTRATION_GROUP_NAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "NOTE",
                        NOTE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "MANAGETARGETID",
                        MANAGETARGETID,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "MANAGETARGETNAME",
                        MANAGETARGETNAME,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        constructor
                .defineProperty(
                        "MANAGETARGETNOTE",
                        MANAGETARGETNOTE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

        // A new key needs both a public constant above and a matching defineProperty call in this
        // method; without the call, only Java code can use it.
        constructor
                .defineProperty(
                        "MANAGETARGETTYPE",
                        MANAGETARGETTYPE,
                        ScriptableObject.READONLY | ScriptableObject.PERMANENT);

    }
}
