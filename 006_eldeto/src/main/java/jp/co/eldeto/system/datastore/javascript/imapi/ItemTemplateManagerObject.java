/*
 * Exposes a per-tenant item template manager to scripts. The script constructor takes a tenant ID
 * and a set code, looks up the matching ItemTemplateManager and wraps it, and each jsFunction_
 * method then hands one operation to that wrapped manager. Write operations first convert the
 * incoming script object into an ItemTemplate or ItemTemplateDetail through the converter classes.
 * Read operations check the string argument and convert the returned DTOs back into a script
 * object or array. Every jsFunction_ method catches its exceptions and reports the outcome through
 * a JsDtoConverterUtil result object with error, code and message properties, so nothing is thrown
 * into the script.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.ItemTemplateManager;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * JSから操作可能な帳票管理クラスのJavaScriptObjectクラス 
 */
public class ItemTemplateManagerObject extends ScriptableObject implements Serializable{
	
	/**
	 * Same message bundle key string as JsDtoConverterUtil.KEY.
	 */
	public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";
	
	/**
	 * Class name this object reports to the script runtime.
	 */
	@Override
	public String getClassName(){
		return "ItemTemplateManager";
	}
	
	/**
	 * コンストラクタ
	 */
	public ItemTemplateManagerObject(){
	}
	
	
	/**
	 * 帳票マネージャ
	 */
	private ItemTemplateManager itemTemplateManager = null;
	
	/**
	 * インスタンスを生成します。<br>
	 */
	private ItemTemplateManagerObject(ItemTemplateManager itemTemplateManager){
		// jsConstructor is the only caller of this private constructor, so the wrapper always
		// holds a manager that was looked up by tenant ID and set code.
		this.itemTemplateManager = itemTemplateManager;
	}
	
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
		
		// A call without new yields null rather than a wrapper, so a manager is only created
		// through a new expression.
		if(!inNewExpr){
			return null;
		}
		
		try{
			// Exactly two string arguments are required. For example, new
			// ItemTemplateManager(tenantId) has length 1 and returns null without logging, whereas
			// the exception path below logs before returning null.
			if(args.length != 2 || !(args[0] instanceof String) || !(args[1] instanceof String)){
				return null;
			}
			
			String tenantId = (String)args[0];
			String itemTemplateSetCode = (String)args[1];
			// The manager is resolved from the tenant ID and the set code. Any exception from this
			// lookup is logged by the catch and turns into a null result.
			ItemTemplateManager tm
				= ItemTemplateManager.getItemTemplateManager(tenantId, itemTemplateSetCode);
			
			return new ItemTemplateManagerObject(tm);
			
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * 帳票を作成します。 
	 * @param itemTemplate 作成する帳票の情報を持つオブジェクト{{@link ItemTemplateObject}
	 * @return 実行可否を表すオブジェクト
	 */
	public Scriptable jsFunction_addTemplate(Object itemTemplate){
		try{
			// The cast and the conversion come first, so an object that fails conversion never
			// reaches the manager. A non-Scriptable argument raises ClassCastException, which is
			// not an IllegalArgumentException and so is reported by the generic branch with code
			// -1. JsDtoConvertException and IllegalArgumentException are reported with code -2.
			ItemTemplate itemTemplateDto =
					ItemTemplateJsDtoConverter.toItemTemplate((Scriptable)itemTemplate);
			
			itemTemplateManager.addTemplate(itemTemplateDto);
			
			// This is the no-data success result: the script sees error false, code 0 and message
			// null, with no data property.
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 帳票を更新します。
	 * @param itemTemplate 更新する帳票の情報を持つオブジェクト{{@link ItemTemplateObject}
	 * @return 実行可否を表すオブジェクト
	 */
	public Scriptable jsFunction_updateTemplate(Object itemTemplate){
		try{
			// Same conversion and error mapping as jsFunction_addTemplate; only the manager call
			// differs.
			ItemTemplate itemTemplateDto =
					ItemTemplateJsDtoConverter.toItemTemplate((Scriptable)itemTemplate);
			
			itemTemplateManager.updateTemplate(itemTemplateDto);
			
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 帳票を削除します。
	 * @param itemTemplate 削除する帳票の情報を持つオブジェクト{{@link ItemTemplateObject}
	 * @return 実行可否を表すオブジェクト
	 */
	public Scriptable jsFunction_deleteTemplate(Object itemTemplate){
		try{
			// Same conversion and error mapping as jsFunction_addTemplate, ending in a call to
			// deleteTemplate.
			ItemTemplate itemTemplateDto =
					ItemTemplateJsDtoConverter.toItemTemplate((Scriptable)itemTemplate);
			
			itemTemplateManager.deleteTemplate(itemTemplateDto);
			
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 帳票明細を作成・更新します。
	 * @param detail 作成・更新する帳票明細の情報を持つオブジェクト{{@link ItemTemplateObject.DetailObject}
	 * @return 実行可否を表すオブジェクト
	 */
	public Scriptable jsFunction_setTemplateDetail(Object detail){
		try{
			// Details go through ItemTemplateDetailJsDtoConverter instead of the template
			// converter; the error-to-code mapping matches the template methods.
			ItemTemplateDetail detailDto =
					ItemTemplateDetailJsDtoConverter.toItemTemplateDetail((Scriptable)detail);
			
			itemTemplateManager.setTemplateDetail(detailDto);
			
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 帳票明細を削除します。
	 * @param detail 削除する帳票明細の情報を持つオブジェクト{{@link ItemTemplateObject.DetailObject}
	 * @return 実行可否を表すオブジェクト
	 */
	public Scriptable jsFunction_deleteTemplateDetail(Object detail){
		try{
			ItemTemplateDetail detailDto =
					ItemTemplateDetailJsDtoConverter.toItemTemplateDetail((Scriptable)detail);
			
			// As with the other write methods, a failed conversion stops before the manager is
			// called.
			itemTemplateManager.deleteTemplateDetail(detailDto);
			
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 帳票一覧を取得します。
	 * @param name 取得したい帳票の帳票名
	 * @return 実行可否および成否結果を表すオブジェクト
	 */
	public Scriptable jsFunction_getTemplates(Object name){
		
		try{
			ItemTemplate[] itemTemplates = null;
			
			// A null name passes this check and reaches getTemplates as null. Any other value that
			// is not a string throws JsDtoConvertException, which yields code -2.
			JsDtoConverterUtil.validStringType("name", name);
			
			itemTemplates = itemTemplateManager.getTemplates((String)name);
			
			NativeArray array = ItemTemplateJsDtoConverter.toNativeArray(itemTemplates);
			
			return JsDtoConverterUtil.reportSuccess(array);
			
		} catch (JsDtoConvertException e) {
			// Read methods use the reporter variants that take data and pass null, so a failure
			// result still carries a data property, set to null, next to error true.
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	/**
	 * 帳票を取得します。
	 * @param templateCode 取得したい帳票の帳票コード
	 * @return 実行可否および成否結果を表すオブジェクト
	 */
	public Scriptable jsFunction_getTemplate(Object templateCode){
		
		try{
			// As in jsFunction_getTemplates, only a value that is non-null and not a String is
			// rejected here.
			JsDtoConverterUtil.validStringType("templateCode", templateCode);
			
			ItemTemplate itemTemplate = itemTemplateManager.getTemplate((String)templateCode);
			
			// The single template is converted into a script object and placed in the data
			// property of the success result.
			Scriptable scriptable = ItemTemplateJsDtoConverter.toScriptable(itemTemplate);
			
			return JsDtoConverterUtil.reportSuccess(scriptable);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	/**
	 * 帳票明細を帳票コードで取得します。
	 * @param templateCode 取得したい帳票明細の帳票コード
	 * @return 実行可否および成否結果を表すオブジェクト
	 */
	public Scriptable jsFunction_getTemplateDetail(Object templateCode){
		
		try{
			ItemTemplateDetail[] itemTemplateDetails = null;
			
			JsDtoConverterUtil.validStringType("templateCode", templateCode);
			
			// The lookup yields an array of details for the template code, which is converted into
			// a script array for the data property.
			itemTemplateDetails = itemTemplateManager.getTemplateDetail((String)templateCode);
			
			NativeArray array =	ItemTemplateDetailJsDtoConverter.toNativeArray(itemTemplateDetails);
			
			return JsDtoConverterUtil.reportSuccess(array);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
    
}
