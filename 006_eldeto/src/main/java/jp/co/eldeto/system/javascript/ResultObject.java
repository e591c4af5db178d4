package jp.co.eldeto.system.javascript;

/**
 * What an API function returns: "error" (true when it failed), "errorMessage" (the failure's
 * message) and "data" (the value; undefined when there is none or it failed).
 */
public class ResultObject extends ScriptableObject {
    private static final long serialVersionUID = 1L;

    /** A successful result carrying data (NOT_FOUND or null: no data). */
    public ResultObject(Object data, Scriptable scope) {
        init(scope);
        defineProperty("error", Boolean.FALSE, EMPTY);
        defineProperty("errorMessage", "", EMPTY);
        // Only NOT_FOUND becomes undefined. A null data is stored as null, so scripts see null
        // rather than undefined.
        defineProperty("data", data == NOT_FOUND ? Undefined.instance : data, EMPTY);
    }

    /** A failed result. */
    public ResultObject(Throwable error, Scriptable scope) {
        init(scope);
        defineProperty("error", Boolean.TRUE, EMPTY);
        // String.valueOf turns a null message into the string "null", so errorMessage is never
        // null.
        defineProperty("errorMessage", String.valueOf(error.getMessage()), EMPTY);
        defineProperty("data", Undefined.instance, EMPTY);
    }

    private void init(Scriptable scope) {
        // With a null scope the object gets no parent scope and no prototype, so it inherits
        // nothing from Object.prototype.
        if (scope != null) {
            Scriptable top = getTopLevelScope(scope);
            setParentScope(top);
            setPrototype(getObjectPrototype(top));
        }
    }

    public String getClassName() {
        return "ResultObject";
    }
}
