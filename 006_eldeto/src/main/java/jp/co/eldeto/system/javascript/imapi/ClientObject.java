/*
 * Gives scripts access to the per-client session of the current script context. Each function
 * fetches that session from the JavaScriptSessionMap singleton at call time and forwards to it, so
 * the object itself holds no session. sleep alone does not touch the session.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.session.ClientAPI4Session;
import jp.co.eldeto.system.session.FoundationScope4FunctionContainer;
import jp.co.eldeto.system.session.web.context.JavaScriptSessionMap;

public class ClientObject extends ScriptableObject implements Serializable {

    /**
     * Resolves the session anew on each call, so every call acts on whichever context is current
     * at that moment.
     */
    private static ClientAPI4Session getCurrentSession() {
        JavaScriptSessionMap context = JavaScriptSessionMap.instance();
        return context.currentContext();
    }

    public static void jsStaticFunction_destroy() {
        ClientAPI4Session session = getCurrentSession();
        session.destroy();
    }

    public static Object jsStaticFunction_get(String key) {
        ClientAPI4Session session = getCurrentSession();
        return session.get(key);
    }

    public static String jsStaticFunction_identifier() {
        ClientAPI4Session session = getCurrentSession();
        return session.identifier();
    }

    public static Scriptable jsStaticFunction_keys() {
        ClientAPI4Session session = getCurrentSession();
        // Key names are copied into a new script array, so changing that array does not change the
        // session.
        return RuntimeObject.newArrayInstance(session.keyNames().toArray());
    }

    public static Number jsStaticFunction_life() {
        ClientAPI4Session session = getCurrentSession();
        // The life value is boxed as a Double so scripts receive an ordinary number.
        return new Double(session.life());
    }

    public static void jsStaticFunction_remove(String key) {
        ClientAPI4Session session = getCurrentSession();
        session.remove(key);
    }

    /**
     * Same effect as destroy: the current session is destroyed.
     */
    public static void jsStaticFunction_removeSession() {
        ClientAPI4Session session = getCurrentSession();
        session.destroy();
    }

    public static void jsStaticFunction_set(String key, Object value) {
        ClientAPI4Session session = getCurrentSession();
        session.set(key, value);
    }

    public static void jsStaticFunction_sleep(int millis) {
        // Pauses for millis milliseconds through the function container, without touching the
        // session.
        FoundationScope4FunctionContainer.sleep(millis);
    }

    @Override
    public String getClassName() {
        return "Client";
    }
}
