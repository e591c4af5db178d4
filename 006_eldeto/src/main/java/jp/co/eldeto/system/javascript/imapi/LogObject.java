package jp.co.eldeto.system.javascript.imapi;

import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class LogObject extends ScriptableObject implements java.io.Serializable {
    /*
    * Returns the name of this JavaScript class, "Log".
    */
    public String getClassName() {
        return "Log";
    }

    /**
     * ログ書き込みAPI(write)
     * @param logData  [文字列] ログに書き込むデータ
     * @param atrId [文字列] 属性
     */
    public static void jsStaticFunction_write(String logData, String atrId) {
            try {
                // Failures are printed to standard error and swallowed, so a script never sees a
                // logging error.
                Log.write(logData, atrId);
            } catch (Exception ex) {
                System.err.println("Log.write() Exception!");
                ex.printStackTrace();
            }
    }


}
