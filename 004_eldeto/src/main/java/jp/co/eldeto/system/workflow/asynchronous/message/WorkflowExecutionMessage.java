/*
 * Queues a JavaScript workflow task together with a snapshot of the caller's contexts and HTTP
 * context. Construction stores both, because the superclass constructor calls the overridden
 * storeContexts. execute() later restores the contexts and converts the JavaScript parameter
 * object into Java maps, lists and scalars. It then submits a parallelized JsTask with the script
 * path and the converted parameter. Finally it stamps the resulting message id as queue id on each
 * status model and saves them, and releaseContexts runs in its finally block.
 */
package jp.co.eldeto.system.workflow.asynchronous.message;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.asynchronous.ParallelizedTaskMessage;
import jp.co.eldeto.foundation.asynchronous.TaskControlException;
import jp.co.eldeto.foundation.asynchronous.TaskManager;
import jp.co.eldeto.foundation.context.core.ContextPersistenceException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.async.message.AsyncLog;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NativeObject;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.exchange.ConversionException;
import jp.co.eldeto.system.javascript.exchange.ConversionUtil;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.asynchronous.JsTask;
import jp.co.eldeto.system.workflow.asynchronous.http.HTTPContextStore;
import jp.co.eldeto.system.workflow.asynchronous.status.AsyncProcessStatusManager;
import jp.co.eldeto.system.workflow.asynchronous.status.model.AsyncProcessStatusDataModel;

public class WorkflowExecutionMessage extends ContextStoredMessage {

	/**
	 * Script path, passed to the task under "jsPath".
	 */
	private final String            jsPathString ;
	/**
	 * Must be null or a NativeObject by the time execute() runs; other types are rejected there,
	 * not in the constructor.
	 */
	private final Object            parameters ;
	private final AsyncProcessStatusDataModel [] models ;
	/**
	 * Assigned during the superclass constructor through storeContexts, before this class's field
	 * initializers run. It has no initializer, so that value survives; adding "= null" here would
	 * overwrite it.
	 */
	private String storedHttpContextId ;

	public WorkflowExecutionMessage(String jsPathString , Object parameters , 
			AsyncProcessStatusDataModel ... models ) throws ContextPersistenceException {
		// super() 内でコンテキストを永続化。

		this.jsPathString = jsPathString ;
		this.parameters = parameters ;
		this.models     = models ;
	}

	/**
	 * Runs from the superclass constructor, so the final fields above are still unset here.
	 */
	@Override
	protected void storeContexts() throws ContextPersistenceException {
		// コンテキストを保存
		super.storeContexts();

		// HTTP Context を保存
		storedHttpContextId = HTTPContextStore.store() ;
	}

	@Override
	public void releaseContexts() throws ContextPersistenceException {
		super.releaseContexts();
	}

	// 非同期コンテキストでの実行用
	public void execute() throws WorkflowException , ContextPersistenceException {
		// The finally block calls releaseContexts even when loading, conversion or submission
		// fails, so the snapshot file is removed on failure too.
		try {
			// コンテキストを読み込む。
			loadContexts();

			// ワークフロー実行用タスクを登録する。
			Map<String , Object> wrappedParameter = new HashMap<String , Object>() ;
			wrappedParameter.put("jsPath" , jsPathString) ;
			// A null parameter is still passed on under the "parameter" key.
			if (parameters == null) {
				wrappedParameter.put("parameter" , null) ;
			} else if (parameters instanceof NativeObject) {
				Map<String, ?> parameterObject;
				try {
					// "<object>" is the root of every path reported in cycle errors, and only this
					// top-level call passes the stored HTTP context id.
					parameterObject = mapJsToJava("<object>", new LinkedList<Scriptable>(), (NativeObject)parameters, storedHttpContextId);
				} catch (ConversionException e) {
					throw new WorkflowException(e);
				}
				wrappedParameter.put("parameter" , parameterObject) ;
			} else {
				throw new WorkflowException("IMW.ASYNC.SRV.ERR.2204");
			}

			try {
				ParallelizedTaskMessage ptm
					= TaskManager.addParallelizedTask(JsTask.class.getName(), wrappedParameter);

				// Every model gets the same queue id, that of the single submitted task. With no
				// models, the update still receives an empty array.
				for (AsyncProcessStatusDataModel model : models) {
					model.setQueueId(ptm.getMessageId()) ;
				}

				AsyncProcessStatusManager apsm = new AsyncProcessStatusManager();
				apsm.updateAsyncProcessStatusData(models);
			} catch (IllegalArgumentException e) {
				throw new WorkflowException(e);
			} catch (ConversionException e) {
				throw new WorkflowException(e);
			} catch (TaskControlException e) {
				throw new WorkflowException(e);
			}
		} finally {
			releaseContexts();
		}
	}

	/**
	 * JavaScript の Object のプロパティを マップに設定する.
	 *
	 * @param path 参照しているプロパティの参照ルートからのパス
	 * @param existing 既に処理済みのオブジェクト
	 * @param mapObject マップ化対象のJavaScriptオブジェクト
	 * @return マップ化されたJavaオブジェクト
	 */
	private static Map<String, ?> mapJsToJava(String path, List<Scriptable> existing, NativeObject mapObject, String storedHttpContextId) {
		// Each entry gets its own copy of the ancestor list plus this object, so objects added
		// deeper in one entry never affect a sibling's check. For example, {a:o, b:o} converts o
		// twice, while {a:{b:root}} fails at path "<object>.a.b".
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<?, ?> mapEntry: mapObject.entrySet()) {
			Object keyObject = mapEntry.getKey();
			// Keys must be Java or native strings or numbers; a null or any other key aborts with
			// "IMW.ASYNC.SRV.ERR.2205".
			if (keyObject == null || (!(keyObject instanceof String) && !JsUtil.isNativeString(keyObject) && !(keyObject instanceof Number) && !JsUtil.isNativeNumber(keyObject))) {
				throw new ConversionException("IMW.ASYNC.SRV.ERR.2205");
			}
			String key = (String)ConversionUtil.jsToJava(keyObject, String.class);
			Object valueObject = mapEntry.getValue();
			List<Scriptable> subExisting = new LinkedList<Scriptable>(existing);
			subExisting.add(mapObject);
			map.put(key, valueJsToJava(path + "." + key, subExisting, valueObject));
		}

		// Put after the loop, so it replaces a script property of the same name. Nested maps
		// receive null and never get this entry.
		if (storedHttpContextId != null) {
			map.put("storedHttpContextId", storedHttpContextId) ;
		}

		return map;
	}

	private static Object valueJsToJava(String path, List<Scriptable> existing, Object valueObject) {
		if (valueObject == null) {
			return null;
		}
		// Membership is checked with equals against the ancestors only, and the thrown message
		// includes the offending path.
		if (existing.contains(valueObject)) {
			AsyncLog errorMessageCode = AsyncLog.E_IWP_ASYNC_JS_00003;
			throw new ConversionException(errorMessageCode.get(new String[] { path }));
		}
		if (valueObject instanceof String || valueObject instanceof Number || valueObject instanceof Boolean) {
			return valueObject;
		} else if (JsUtil.isNativeBoolean(valueObject)) {
			// Native wrappers are unwrapped with a Boolean, Double or String hint before any
			// generic Scriptable handling.
			return ((ScriptableObject)valueObject).getDefaultValue(ScriptRuntime.BooleanClass);
		} else if (JsUtil.isNativeNumber(valueObject)) {
			return ((ScriptableObject)valueObject).getDefaultValue(ScriptRuntime.DoubleClass);
		} else if (JsUtil.isNativeString(valueObject)) {
			return (String)ConversionUtil.jsToJava(valueObject, String.class);
		} else if (valueObject instanceof Scriptable) {
			Scriptable object = (Scriptable)valueObject;
			return scriptableToJava(path, existing, object);
		} else {
			throw new ConversionException("IMW.ASYNC.SRV.ERR.2205");
		}
	}

	/**
	 * Dispatches on getClassName(): names equal to java.lang.String, Number or Boolean convert to
	 * those types. Arrays become lists, plain objects become nested maps without the HTTP context
	 * id, and other host objects are rejected.
	 */
	private static Object scriptableToJava(String path, List<Scriptable> existing, Scriptable object) {
		String className = object.getClassName();
		if (String.class.getName().equals(className)) {
			return ConversionUtil.jsToJava(object, String.class);
		} else if (Number.class.getName().equals(className)) {
			return ConversionUtil.jsToJava(object, Number.class);
		} else if (Boolean.class.getName().equals(className)) {
			return ConversionUtil.jsToJava(object, Boolean.class);
		} else if (object instanceof NativeArray) {
			return listJsToJava(path, existing, (NativeArray)object);
		} else if (object instanceof NativeObject) {
			return mapJsToJava(path, existing, (NativeObject)object, null);
		} else {
			throw new ConversionException("IMW.ASYNC.SRV.ERR.2205");
		}
	}

	/**
	 * Elements are converted in iteration order with indexed paths such as "<object>.items[2]".
	 * Each element gets its own copy of the ancestor list plus this array.
	 */
	private static List<?> listJsToJava(String path, List<Scriptable> existing, NativeArray listObject) {
		List<Object> list = new LinkedList<Object>();
		int index = 0;
		for (Object valueObject : listObject) {
			List<Scriptable> subExisting = new LinkedList<Scriptable>(existing);
			subExisting.add(listObject);
			list.add(valueJsToJava(path + "[" + index + "]", subExisting, valueObject));
			index++;
		}
		return list;
	}
}
