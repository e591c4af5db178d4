/*
 * Wraps a per-tenant ItemUnitManager so scripts can list, look up, add, update and delete units.
 * The script constructor resolves the manager from a tenant ID and a set code. Each jsFunction_
 * method then checks its string arguments, makes one call on that manager and packs the answer
 * into a JsDtoConverterUtil result object. Lookups, adds and updates return their answer in the
 * data property. Deletion returns a result with no data property.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.unit.ItemUnitManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * JSから利用可能な単位マネージャのJavaScriptObjectクラス
 */
public class ItemUnitManagerObject extends ScriptableObject implements Serializable{

	/**
	 * Same message bundle key string as JsDtoConverterUtil.KEY.
	 */
	public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";
	
	
	/**
	 * Class name this object reports to the script runtime.
	 */
	@Override
	public String getClassName(){
		
		return "ItemUnitManager";
	}//getClassName()
	
	/**
	 * コンストラクタ
	 */
	public ItemUnitManagerObject(){
		
	}//ItemUnitManagerObject()
	
	/**
	 * 単位マネージャクラス
	 */
	private ItemUnitManager unitManager = null;
	
	/**
	 * インスタンスを生成します。
	 * @param unitManager 単位マネージャクラス
	 */
	private ItemUnitManagerObject(ItemUnitManager unitManager){
		
		// jsConstructor is the only caller, so the held manager is always one resolved by tenant
		// ID and set code.
		this.unitManager = unitManager;
		
	}//ItemUnitManagerObject
	
	/**
	 * JavaScriptObject生成<br>
	 * <p>テナントIDとインフォメーションセットコードをインデックスにしたインスタンスを生成します</p> 
	 * @param cx
	 * @param args
	 * @param ctorObj
	 * @param inNewExpr
	 * @return
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		
		// Called without new, the constructor yields null instead of a wrapper.
		if(!inNewExpr){
			
			return null;
				
		}//if
		
		try{
			// Two string arguments are required. Any other shape returns null without logging.
			if(args.length != 2 || !(args[0] instanceof String) || !(args[1] instanceof String)){
				return null;
			}//if
			
			String tenantId = (String)args[0];
			String itemTemplateSetCode = (String)args[1];
			// If this lookup fails, the failure is logged by the catch below and null is returned
			// to the script.
			ItemUnitManager um
					= ItemUnitManager.getItemUnitManager(tenantId, itemTemplateSetCode);
			
			return new ItemUnitManagerObject(um);
			
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
		
	}
	
	/**
	 * 登録されている単位を取得します。
	 * @return 単位コードをキー、単位名を値とする単位の一覧オブジェクト
	 */
	public Scriptable jsFunction_getUnits(){
		
		// This method takes no argument to check. Only IllegalArgumentException is singled out
		// (code -2); every other exception gives code -1.
		try{
			Map map = unitManager.getUnits();
			// The map returned by the manager is wrapped as a script object before it is placed in
			// data.
			Scriptable data = new ValueObject(map);
			return JsDtoConverterUtil.reportSuccess(data);
			
			
		}catch (IllegalArgumentException e){
			//無効な引数が設定されている
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (Exception e){
			//上記以外の時
			return JsDtoConverterUtil.reportProcError(e, null);
		}
		
	}
	
	/**
	 * 単位コードに対応する単位名を取得します。
	 * @param unitCode 単位コード
	 * @return 単位名
	 */
	public Scriptable jsFunction_getUnitName(Object unitCode){
		
		try{
			// A null unitCode passes the check and is handed to the manager as null.
			JsDtoConverterUtil.validStringType("unitCode", unitCode);
			String unitName = unitManager.getUnitName((String)unitCode);
			// unitName has static type String, so this call resolves to reportSuccess(Object), and
			// a null name still appears as data null.
			return JsDtoConverterUtil.reportSuccess(unitName);
		
		}catch (JsDtoConvertException e){
			//引数変換処理時にJavaスクリプトの変換エラー
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (IllegalArgumentException e){
			//無効な引数が設定されている
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (Exception e){
			//上記以外の時
			return JsDtoConverterUtil.reportProcError(e, null);
		}
		
	}
	
	/**
	 * 単位を登録します。
	 * @param unitCode 単位コード
	 * @param unitName 単位名
	 * @return 実行結果(true 登録成功,false 登録失敗)
	 */
	public Scriptable jsFunction_addUnit(Object unitCode,Object unitName){
		
		try{
			JsDtoConverterUtil.validStringType("unitCode", unitCode);
			JsDtoConverterUtil.validStringType("unitName", unitName);
			
			// The manager's boolean goes through reportSuccess(boolean), so data holds a Boolean.
			// A false answer is still reported with error false and code 0.
			boolean flag = unitManager.addUnit((String)unitCode, (String)unitName);
			return JsDtoConverterUtil.reportSuccess(flag);
			
		}catch (JsDtoConvertException e){
			//引数変換処理時にJavaスクリプトの変換エラー
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (IllegalArgumentException e){
			//無効な引数が設定されている
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (Exception e){
			//上記以外の時
			return JsDtoConverterUtil.reportProcError(e, null);
		}
		
	}
	
	/**
	 * 単位を更新します。
	 * @param unitCode 単位コード
	 * @param unitName 単位名
	 * @return 実行結果(true 更新成功,false 更新失敗)
	 */
	public Scriptable jsFunction_updateUnit(Object unitCode,Object unitName){
		
		try{
			JsDtoConverterUtil.validStringType("unitCode", unitCode);
			JsDtoConverterUtil.validStringType("unitName", unitName);
			
			// Same flow as jsFunction_addUnit: both strings are checked first, then the Boolean
			// answer is placed in data.
			boolean flag = unitManager.updateUnit((String)unitCode, (String)unitName);
			return JsDtoConverterUtil.reportSuccess(flag);
			
		}catch (JsDtoConvertException e){
			//引数変換処理時にJavaスクリプトの変換エラー
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (IllegalArgumentException e){
			//無効な引数が設定されている
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (Exception e){
			//上記以外の時
			return JsDtoConverterUtil.reportProcError(e, null);
		}
		
	}
	
	
	/**
	 * 単位を削除します。
	 * @param unitCode 単位コード
	 */
	public Scriptable jsFunction_deleteUnit(Object unitCode){
		
		try{
			JsDtoConverterUtil.validStringType("unitCode", unitCode);
			unitManager.deleteUnit((String)unitCode);
			// Deletion reports through the no-data variants, so neither its success result nor its
			// error results have a data property, unlike the other methods here.
			return JsDtoConverterUtil.reportSuccess();
			
		}catch (JsDtoConvertException e){
			//引数変換処理時にJavaスクリプトの変換エラー
			return JsDtoConverterUtil.reportCastError(e);
		
		}catch (IllegalArgumentException e){
			//無効な引数が設定されている
			return JsDtoConverterUtil.reportCastError(e);
		
		}catch (Exception e){
			//上記以外の時
			return JsDtoConverterUtil.reportProcError(e);
		}
		
	}//jsFunction_deleteUnit
	
	
	
	/**
	 * 単位名に対応する単位コードを取得します。
	 * @param unitName 単位名 
	 * @return 単位コード
	 */
	public Scriptable jsFunction_getUnitCode(Object unitName){
		
		try{
			JsDtoConverterUtil.validStringType("unitName", unitName);
			// Mirror of jsFunction_getUnitName. A null name passes the check, and the resulting
			// code, even null, is placed in data.
			String unitCode = unitManager.getUnitCode((String)unitName);
			return JsDtoConverterUtil.reportSuccess(unitCode);
			
		}catch (JsDtoConvertException e){
			//引数変換処理時にJavaスクリプトの変換エラー
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (IllegalArgumentException e){
			//無効な引数が設定されている
			return JsDtoConverterUtil.reportCastError(e, null);
		
		}catch (Exception e){
			//上記以外の時
			return JsDtoConverterUtil.reportProcError(e, null);
		}
		
		
	}
}
