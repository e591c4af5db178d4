/*
 * Lets scripts fetch plugin objects and plugin parameters held by a WorkflowPluginObjectCacher.
 * The cacher is created for a login group ID and a locale ID converted by LocaleUtil.toLocale.
 * jsConstructor builds the cacher only when called with new and exactly two String arguments. Two
 * arguments that are not both Strings, or a constructor failure, give an instance without a
 * cacher, and any other argument count gives null. Each script function first checks for the
 * cacher and returns null or false when it is absent. Otherwise it forwards to the cacher and
 * turns Java arrays into script arrays with Converter.ListToArray.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;
import java.util.Arrays;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.plugin.WorkflowPluginObjectCacher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * プラグインオブジェクトキャッシャー
 */
public class WorkflowPluginObjectCacherObject extends ScriptableObject implements Serializable{

	private static final long serialVersionUID = 5403922300686376712L;
	private static final String CLASS_NAME = "WorkflowPluginObjectCacher";
	private transient WorkflowPluginObjectCacher manager = null;

	public WorkflowPluginObjectCacherObject() {
		super();
	}

	/**
	 * コンストラクタ（非公開）
	 */
	private WorkflowPluginObjectCacherObject(String loginGroupId , String localeId) throws WorkflowException {
		manager = new WorkflowPluginObjectCacher(loginGroupId, LocaleUtil.toLocale(localeId));
	}

	/**
	 * JS用コンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){

		// new演算子なしでの呼出は許可しない
		if ( inNewExpr == false ){
			// When called as a plain function rather than with new, the constructor gives null.
			return null;
		}

		try {
			if ( args.length == 2 ){
				if ( (args[0] instanceof String) && (args[1] instanceof String) ) {
					return new WorkflowPluginObjectCacherObject((String)args[0], (String)args[1]);
				} else {
					return new WorkflowPluginObjectCacherObject();
				}
			}
		} catch(Exception ex){
			return new WorkflowPluginObjectCacherObject();
		}

		// Reached for any argument count other than two, so a one-argument or three-argument call
		// yields null instead of an object.
		return null;
	}


	public static void jsConst_WorkflowPluginObjectCacher(String loginGroupId, String localeId) {}

	/**
	 * プラグインのオブジェクトを取得します。<br>
	 * <br>
	 * @param extensionPoint 拡張ポイントID
	 * @param extension エクステンションID
	 * @param implement 実装定義ID
	 * @return プラグインのオブジェクト
	 *
	 */
	public Scriptable jsFunction_getExecuteObject(String extensionPoint , String extension , String implement) {

		if ( this.manager == null) {
			return null;
		}

		Object[] objs = null;
		try {
			// The third identifier passed to the cacher is the literal null; the script supplies
			// only the extension point, extension and implement IDs.
			objs = manager.getExecuteObject( extensionPoint, extension, null, implement);
		}catch(EngineException ex) {
			// A cacher failure comes back as an error result object, while an empty lookup below
			// gives null, so callers must handle both shapes.
			return WorkflowJsUtil.getErrorResult(ex);
		}

		// A null array and a zero-length array both map to null rather than to an empty script
		// array.
		if ( objs == null || objs.length == 0 ) {
			return null;
		}

		// Arrays.asList views the array as a list so ListToArray can build the script array; the
		// cast relies on that result being a Scriptable.
		Object ret = Converter.ListToArray(Arrays.asList(objs));

		return  (Scriptable) ret;
	}

	/**
	 * pluginParameters.iniに指定したパラメータを返します。<br>
	 * <br>
	 * @param extensionPoint 拡張ポイントID
	 * @param extension エクステンションID
	 * @param implement 実装定義ID
	 * @return パラメータの配列
	 *
	 */
	public Scriptable jsFunction_getPluginParameter(String extensionPoint , String extension, String implement) {

		if ( this.manager == null) {
			return null;
		}

		String[] strs = null;
		try {
			strs = manager.getPluginParameter(extensionPoint, extension, implement);
		}catch(EngineException ex) {
			// Here a cacher failure gives plain null, not an error result as in getExecuteObject.
			return null;
		}
		Object ret = Converter.ListToArray(Arrays.asList(strs));

		return  (Scriptable) ret;
	}

	/**
	 * キャッシュに保持されているプラグインのオブジェクトを削除します。<br>
	 * <br>
	 * @return 削除に成功した場合は、trueを、それ以外の場合は、falseを返します。
	 *
	 */
	public boolean jsFunction_clear() {

		if ( this.manager == null) {
			return false;
		}

		try {
			// The script gets true only when clear returns without an EngineException; a missing
			// cacher or an EngineException both give false.
			manager.clear();
		}catch(EngineException ex) {
			return false;
		}
		return true;
	}

	/**
	 * スクリプトエンジン用 クラス名称取得
	 * @return クラス名称
	 */
	public String getClassName() { return CLASS_NAME;}
}
