/*
 * Bridges workflow plugins written in JavaScript: getScriptScope loads a script file into a
 * ScriptScope, and the executeScriptScope methods call a named function in it and map the returned
 * JS object into a WorkflowJavaScriptPluginResult. Every call first turns Java arguments into
 * script values through convertParameter and runs between Context.enter and Context.exit. The
 * three executors differ in how they read the returned data property: as a bean or map of a given
 * class, as ITargetData arrays per key, or as TargetUserModel arrays per key. Failures while
 * loading, converting arguments or mapping results are wrapped in EngineException with a message
 * key.
 */
package jp.co.eldeto.system.workflow.engine.plugin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.listener.model.TargetUserModel;
import jp.co.eldeto.foundation.workflow.plugin.process.arrive.ArriveProcessParameter;
import jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessParameter;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.listener.model.ITargetData;
import jp.co.eldeto.system.workflow.listener.model.TargetDataModelImpl;

/**
 *ScriptPluginを扱うUtil<br>
 */
public class WorkflowScriptPluginUtil {
	
	 /**
	  * ScriptScopeの生成
	  * @param jsFile JS拡張ポイントに定義しているjavascriptファイルのパス
	  * @return ScriptScope
	  */
	public static ScriptScope getScriptScope(String jsFile) throws EngineException {
		// One leading slash is removed, e.g. "/a/b.js" becomes "a/b.js".
		if (jsFile.startsWith("/")){
			jsFile = jsFile.substring(1);
		}
		ScriptScope scriptScope = null;
		// Each checked failure of the builder is wrapped with the same message key, keeping the
		// cause.
		try {
			JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
			scriptScope = builder.getScriptScope(jsFile);
		} catch (JavaScriptException javascriptException) {
			throw new EngineException("IMW.SRV.ERR.0632", javascriptException);
		} catch (FileNotFoundException fileNotFoundException) {
			throw new EngineException("IMW.SRV.ERR.0632", fileNotFoundException);
		} catch (InstantiationException instantiationException) {
			throw new EngineException("IMW.SRV.ERR.0632", instantiationException);
		} catch (IllegalAccessException illegalAccessException) {
			throw new EngineException("IMW.SRV.ERR.0632", illegalAccessException);
		} catch (IOException ioException) {
			throw new EngineException("IMW.SRV.ERR.0632", ioException);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new EngineException("IMW.SRV.ERR.0632", classNotFoundException);
		} catch (jp.co.eldeto.system.secure.AppendProductExpiredException appendProductExpiredException) {
			throw new EngineException("IMW.SRV.ERR.0632", appendProductExpiredException);
		}
		
		return scriptScope;
	}
	
	 /**
	 * ScriptScopeファンクション呼び出し
	 * @param script 実行処理対象オブジェクト
	 * @param parameter スクリプト処理に渡すパラメータ
	 * @return 実行結果のJavaBean化したオブジェクト
	 * @throws EngineException 
	 */
	 public static <E> WorkflowJavaScriptPluginResult executeScriptScope(ScriptScope script, String method, Class<E> clazz, Object... parameter) throws EngineException {
		 // params
		 Object jsObject = null;
		 // 処理実行処理 result
		 Context cx = Context.enter();
		 try {
			 // Context.exit sits in finally so the entered context is left even when the function
			 // or argument conversion throws; such exceptions pass through unwrapped.
			 jsObject = script.call(cx, method, convertParameter(parameter));
		 // 注意！また例外が発生してContext.exitまで実行されていないときは、JavaScriptが正常動作しない可能性があるため、try-catch-finallyの中にContext.exitを入れる。
		 } finally {
		 	Context.exit();
		 }
		
		 WorkflowJavaScriptPluginResult result = new WorkflowJavaScriptPluginResult();
		 // A result that is not a script object, including null, gives a result with nothing set.
		 if (!(jsObject instanceof ScriptableObject)) {
			 // 何もせず返す。
			 return result;
		 }
		
		 // WorkflowJavaScriptPluginResultのインスタンスに値をセットする。
		 // resultFlag
		 Object resultFlag = ScriptableObject.getProperty((ScriptableObject)jsObject, "resultFlag");

		 // Properties of the wrong type are skipped, not converted, e.g. a resultFlag of "true" as
		 // a string leaves the flag unset.
		 if (resultFlag instanceof Boolean) {
			 result.setResultFlag((Boolean)resultFlag);
		 }
		 // message
		 Object message = ScriptableObject.getProperty((ScriptableObject)jsObject, "message");

		 if (message instanceof String) {
			 result.setMessage((String)message);
		 }
		 
		 // 戻り値の型がvoidの場合は、ここで返却する。
		 if(clazz.equals(Void.TYPE)){
			 return result;
		 }
		 
		 // data
		 Object dataObject = ScriptableObject.getProperty((ScriptableObject)jsObject, "data");

		 // Only a script object, number, string or boolean is converted; any other value leaves
		 // data unset.
		 if (dataObject instanceof ScriptableObject || dataObject instanceof Number ||
				 dataObject instanceof String || dataObject instanceof Boolean) {

			 // 戻り値をJavaBean化
			 E obj = null;
			 try {
				 // Map.class uses the map converter, which casts dataObject to ScriptableObject,
				 // so a primitive data with Map requested fails and is wrapped with
				 // IMW.SRV.ERR.0633.
				 if (clazz.equals(Map.class)) {
					 obj = (E)Converter.jsObjectToMap((ScriptableObject)dataObject);
				 } else {
					 obj = (E)JavaScriptUtility.jsToJavaBean(dataObject, clazz);
				 }
			 } catch (Exception e) {
				 throw new EngineException("IMW.SRV.ERR.0633", e);
			 }
			 result.setData(obj);
		 }
		
		 return result;
	 }
	
	 /**
	 * JavaScriptの実行時に引数を格納した変数を変換する<br>
	 * @param parameter オブジェクト
	 * @return Objectの配列
	 */
	 private static Object[] convertParameter(Object... parameter) throws EngineException {

		 // A null or empty argument list passes null to the script call instead of an empty array.
		 if (parameter != null && parameter.length != 0) {
			 List<Object> convertList = new ArrayList<Object>();
			 // param
			 for (Object target : parameter) {
				 try {
					 // Maps are converted directly; every other argument goes through bean-to-JS
					 // conversion and must come back as a ScriptableObject, otherwise the cast
					 // fails and is wrapped with IMW.SRV.ERR.0672.
					 if (target instanceof Map) {
						 convertList.add(Converter.MapToObject((Map)target));
					 } else {
					     ScriptableObject targetObj = (ScriptableObject)JavaScriptUtility.javaBeanToJS(target);

						 // マップの場合は、スクリプトオブジェクト側のプロパティを
						 // 上書きさせない。
						 if (target instanceof ArriveProcessParameter
						 || target instanceof MatterEndProcessParameter) {
							 // プロパティ属性
							 int attr = 5;
							 // getDeclaredFields sees only fields declared on the parameter's own
							 // class, not inherited ones, and the test matches fields typed
							 // exactly as Map, not as HashMap or other subtypes.
							 Field[] fields = target.getClass().getDeclaredFields();
							 for (Field field : fields) {
								 if (Map.class.equals(field.getType())) {
									 // Needed so get can read private fields.
									 field.setAccessible(true);
									 Object value = null;
									 value = field.get(target);
									 // JS側マップ型では、キーが文字列型となるのでキーを文字列に変換
									 Map<Object, Object> changedMap = makeStringKeyMap(value);
									 // Each Map field is defined on the script object under the
									 // field's name, from a copy with string keys, with attr as
									 // its attributes.
									 ScriptableObject.defineProperty(targetObj, field.getName(), Converter.MapToObject(changedMap), attr);
								 }
							 }
						 }
						 convertList.add(targetObj);
					 }
				 } catch (Exception e) {
					 throw new EngineException("IMW.SRV.ERR.0672", e);
				 }
			 }
			 // Argument order is kept, so the script receives each value in its original position.
			 return convertList.toArray(new Object[0]);
		 } else {
			 // スクリプトにて何も引数渡されないときは未定議扱い
			 return null;
		 }
	 }
	
	 /**
	 * 与えられたMap型オブジェクトにおいて、
	 * キーが存在する場合、文字列型に変換して返却する。
	 * @param value　Map型が期待されるオブジェクト
	 * @return Map
	 */
	 private static Map<Object, Object> makeStringKeyMap(Object value){
		
		 // Anything that is not a Map, including null, yields null.
		 if (!(value instanceof Map)) {
			 //nullを返却
			 return null;
		 }
		
		 //キーを文字列に変換
		 Map<Object, Object> checkMap = (Map<Object, Object>)value;
		 Map<Object, Object> returnkMap = new HashMap<Object, Object>();
		
		 Map.Entry<Object, Object> entry = null;
		 for (Iterator<Map.Entry<Object, Object>> it = checkMap.entrySet().iterator(); it.hasNext(); ) {
			 entry = it.next();
			 // Keys become their toString text, e.g. Integer 1 becomes "1"; two keys with the same
			 // text collapse into whichever is iterated last, and a null key throws.
			 returnkMap.put(entry.getKey().toString(), entry.getValue());
		 }
		
		 return returnkMap;
	 }
	
	 /**
	 * ScriptScopeファンクション呼び出し<br>
	 * 動的アサイン対象取得
	 * @param script 実行処理対象オブジェクト
	 * @param parameter スクリプト処理に渡すパラメータ
	 * @return 実行結果のJavaBean化したオブジェクト
	 * @throws EngineException 
	 */
	 public static WorkflowJavaScriptPluginResult executeScriptScope4TargetDataMap(ScriptScope script, String method, Object... parameter) throws EngineException {

		 // params
		 Object jsObject = null;
		 //結果受取用base
		 WorkflowJavaScriptPluginResult javaResult;
		
		 // 処理実行
		 Context cx = Context.enter();
		 // 注意！また例外が発生してContext.exitまで実行されていないときは、JavaScriptが正常動作しない可能性があるため、try-catch-finallyの中にContext.exitを入れる。
		 try {
			 // As in executeScriptScope, the context is exited in finally.
			 jsObject = script.call(cx, method, convertParameter(parameter));
		 } finally {
		 	Context.exit();
		 }

		 // Only null counts as no result here; any other value goes on to jsToJavaBean.
		 if(jsObject == null){
			 //JavaScriptは何も定義されていない場合、空の返却データのみ返す。
			 return new WorkflowJavaScriptPluginResult();
		 }
		
		 try {
			 // The whole returned object is mapped onto the result bean first; its data is then
			 // replaced below when data is a script object.
			 javaResult = (WorkflowJavaScriptPluginResult) JavaScriptUtility.jsToJavaBean(jsObject, WorkflowJavaScriptPluginResult.class);
		 } catch (Exception e) {
			 throw new EngineException("IMW.SRV.ERR.0633", e);
		 }

		 // data
		 Object data = ScriptableObject.getProperty((ScriptableObject)jsObject, "data");
		 // Otherwise data keeps whatever jsToJavaBean placed in it.
		 if (!(data instanceof ScriptableObject)) {
			 // データ無しの状態結果返す。
			 return javaResult;
		 }
		
		 //JS上の連想配列をJavaのマップ型へ変換
		 Map<String, ArrayList<Map<String, Object>>> map = Converter.jsObjectToMap((ScriptableObject)data);

		 // Data is read as an object whose properties are arrays of plain objects, e.g. {g:
		 // [{displayName: "x"}]} becomes key "g" mapped to one TargetDataModelImpl.
		 Map.Entry<String, ArrayList<Map<String, Object>>> entry = null;
		 Map<String, ITargetData[]> returnMap = new HashMap<String, ITargetData[]>();
		 //ITargetData型へ詰替
		 for (Iterator<Map.Entry<String, ArrayList<Map<String, Object>>>> it = map.entrySet().iterator(); it.hasNext(); ) {
			 entry = it.next();
			 // Keys keep their text; a null list stays a null value under its key.
			 returnMap.put(entry.getKey(), getTargetDataList(entry.getValue()));
		 }

		 javaResult.setData(returnMap);

		 // ここまでくれば結果を返す。
		 return javaResult;
	 }

	 /**
	 * ScriptScopeファンクション呼び出し<br>
	 * 作業者動的アサイン情報取得
	 * @param script 実行処理対象オブジェクト
	 * @param parameter スクリプト処理に渡すパラメータ
	 * @return 実行結果のJavaBean化したオブジェクト
	 * @throws EngineException 
	 */
	 public static WorkflowJavaScriptPluginResult executeScriptScope4TargetUserDataMap(ScriptScope script, String method, Object... parameter) throws EngineException {

		 // params
		 Object jsObject = null;
		 //結果受取用base
		 WorkflowJavaScriptPluginResult javaResult;
		
		 // 処理実行
		 Context cx = Context.enter();
		 // 注意！また例外が発生してContext.exitまで実行されていないときは、JavaScriptが正常動作しない可能性があるため、try-catch-finallyの中にContext.exitを入れる。
		 try {
			 jsObject = script.call(cx, method, convertParameter(parameter));
		 } finally {
		 	Context.exit();
		 }
		
		 if(jsObject == null){
			 //JavaScriptは何も定義されていない場合、空の返却データのみ返す。
			 return new WorkflowJavaScriptPluginResult();
		 }
		
		 try {
			 javaResult = (WorkflowJavaScriptPluginResult) JavaScriptUtility.jsToJavaBean(jsObject, WorkflowJavaScriptPluginResult.class);
		 } catch (Exception e) {
			 throw new EngineException("IMW.SRV.ERR.0633", e);
		 }

		 // data
		 Object data = ScriptableObject.getProperty((ScriptableObject)jsObject, "data");
		 if (!(data instanceof ScriptableObject)) {
			 // データ無しの状態結果返す。
			 return javaResult;
		 }
		
		 //JS上の連想配列をJavaのマップ型へ変換
		 Map<String, ArrayList<Map<String, Object>>> map = Converter.jsObjectToMap((ScriptableObject)data);
		
		 Map.Entry<String, ArrayList<Map<String, Object>>> entry = null;
		 Map<String, TargetUserModel[]> returnMap = new HashMap<String, TargetUserModel[]>();
		 //TargetUserModel型へ詰替
		 for (Iterator<Map.Entry<String, ArrayList<Map<String, Object>>>> it = map.entrySet().iterator(); it.hasNext(); ) {
			 entry = it.next();
			 // Same steps as executeScriptScope4TargetDataMap; only the element type built for
			 // each key differs.
			 returnMap.put(entry.getKey(), getTargetUserList(entry.getValue()));
		 }
		
		 javaResult.setData(returnMap);
		
		 // ここまでくれば結果を返す。
		 return javaResult;
	 }
	
	 /**
	 * ITargetData型のモデルへ詰替
	 * @param dataList　　JavaScriptから渡されたテンプレートアサイン情報
	 * @return ITargetData[]
	 */
	 private static ITargetData[] getTargetDataList(ArrayList<Map<String, Object>> dataList){

		 // A null list yields null, not an empty array.
		 if(dataList == null){
			 return null;
		 }

		 List<ITargetData> list = new ArrayList<ITargetData>();
		 ITargetData data = null;
		 for(Map<String, Object> map : dataList){
			 data = new TargetDataModelImpl();
			
			 // Each value is cast to its expected type, so a non-string displayName or a non-Map
			 // extensionInfo throws ClassCastException, which callers here do not wrap; missing
			 // keys leave the field null.
			 data.setDisplayName( (String) map.get("displayName") );
			 data.setLocaleId( (String) map.get("localeId") );
			 data.setSortKey( (String) map.get("sortKey") );
			 data.setTargetType( (String) map.get("targetType") );
			
			 data.setExtensionInfo( (Map) map.get("extensionInfo") );
			 data.setTargetCodeInfo( (Map) map.get("targetCodeInfo") );
			
			 list.add(data);
		 }
		
		 return list.toArray(new ITargetData[0]);
	 }
	
	 /**
	 * TargetUserModel型のモデルへ詰替
	 * @param dataList　　JavaScriptから渡されたテンプレートアサイン情報
	 * @return TargetUserModel[]
	 */
	 private static TargetUserModel[] getTargetUserList(ArrayList<Map<String, Object>> dataList) {

		 if (dataList == null) {
			 return null;
		 }

		 List<TargetUserModel> list = new ArrayList<TargetUserModel>();
		 TargetUserModel data = null;
		 for(Map<String, Object> map : dataList){
			 // Only localeId, sortKey, userCode and userName are copied; other properties are
			 // ignored, and missing ones stay null.
			 data = new TargetUserModel();
			
			 data.setLocaleId( (String) map.get("localeId") );
			 data.setSortKey( (String) map.get("sortKey") );
			 data.setUserCode( (String) map.get("userCode") );
			 data.setUserName( (String) map.get("userName") );
			
			 list.add(data);
		 }
		
		 return list.toArray(new TargetUserModel[0]);
	 }
	
}
