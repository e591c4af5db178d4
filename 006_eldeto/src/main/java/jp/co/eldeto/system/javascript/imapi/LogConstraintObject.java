/*
 * Puts one read-only constant, the name of the response header that carries the next page title,
 * on the script constructor "LogConstraint".
 */
package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class LogConstraintObject extends ScriptableObject implements java.io.Serializable {
    /**
     * 遷移先の画面タイトルを指定するレスポンスヘッダのヘッダ名称
     */
    public static final String RESPONSE_HEADER_NAME_NEXT_PAGE_TITLE =
            "x-jp-co-intra-mart-log-next-page-title";
/*
    * Returns the name of this JavaScript class, "LogConstraint".
    */
    public String getClassName() {
        return "LogConstraint";
    }

    /**
     * 定数を設定している
     */
    public static void finishInit(	Scriptable scope,
                                    FunctionObject ctor,
                                    Scriptable proto) {


        // READONLY together with PERMANENT stops scripts from overwriting or deleting the
        // constant.
        int attr = ScriptableObject.READONLY | ScriptableObject.PERMANENT;

        // names and values are parallel arrays matched by index, so a new constant needs an entry
        // at the same position in both.
        String[] names = { "RESPONSE_HEADER_NAME_NEXT_PAGE_TITLE" };
        Object[] values = { RESPONSE_HEADER_NAME_NEXT_PAGE_TITLE };
        for(int i=0; i<names.length; i++){
            // The constant is defined on the constructor, so scripts read it as
            // LogConstraint.RESPONSE_HEADER_NAME_NEXT_PAGE_TITLE.
            ctor.defineProperty(names[i], values[i], attr);
        }
    }
}
