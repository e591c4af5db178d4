/*
 * Exposes item management to scripts as a host object whose script class name is ItemManager. The
 * script constructor resolves an ItemManager for a user code and group code and wraps it, and each
 * jsFunction_ method converts its script arguments into item, catalogue or attribute DTOs, calls
 * that wrapped manager and returns a result object built by JsDtoConverterUtil. Conversion and
 * type-check failures (JsDtoConvertException, IllegalArgumentException) go to reportCastError, and
 * every other exception goes to reportProcError, so a script gets a result object instead of a
 * thrown Java exception. Lookup methods pass an extra null to the report calls and attach the
 * converted data on success.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.item.ItemManager;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemCatalogue;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

//#CM360779
/**
 * <p><tt>
 * intra-mart Accel Platformデータストアのアイテム情報を管理するための機能を提供します。<br>
 * コンストラクタで、ユーザコードとグループコードに対応する本インスタンスを取得し、各種サービスを提供します。<br>
 * <br>
 * コンストラクタ：<br>
 * JS_CLASS_NAME("ItemManager")<br>
 * ItemManager(user, group) <br>
 * </tt></p>
 */
public class ItemManagerObject extends ScriptableObject implements Serializable {

	//#CM360780
	/* ここでは、static(定数) の定義を行います。 */

	//#CM360781
	// [Key]
	//#CM360782
	/**
	 * Key<br>
	 */
	public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";
	
	//#CM360783
	// [JS_CLASS_NAME]
	//#CM360784
	/**
	 * クラス名<br>
	 */
	@Override
	public String getClassName() {
		// Script-visible class name of this object, the same name the constructor documentation
		// gives for script code.
		return "ItemManager";
	}

	/**
	 * Set only by the private constructor that jsConstructor uses; it stays null on instances
	 * built with the public no-argument constructor.
	 */
	private ItemManager itemManager = null;
	
	/**
	 * No-argument form leaves the manager unset; instances that scripts use come from
	 * jsConstructor.
	 */
	public ItemManagerObject(){
	}

	//#CM360786
	// [Constructor]
	//#CM360787
	/**
	 * コンストラクタ
	 * @param itemManager ItemManager
	 */
	private ItemManagerObject(ItemManager itemManager){
		this.itemManager = itemManager;
	}

	
	//#CM360790
	// [jsConstruct]
	//#CM360791
	/**
	 * ItemManagerオブジェクトを生成します。<br>
	 * クラス名：JS_CLASS_NAME("ItemManager")<br>
	 * @param cx コンテキスト
	 * @param args 引数(ユーザコード,グループコード)
	 * @param ctorObj Function
	 * @param inNewExpr true:constructor経由、false:function呼び出し
	 * @return Object ItemManagerオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr ){
    	// Called as a plain function (inNewExpr false) instead of through new, the constructor
    	// yields null and no object.
    	if( !inNewExpr ){
    		// new無しでJS_CLASS_NAMEへアクセス
			return null;
    	}
    	try{
    		// Exactly two arguments are needed; any other count returns null with nothing logged,
    		// and so does a non-String in either slot, such as a number given as the group code.
    		if(args.length != 2) {
    			return null;
    		}
    		if(! (args[0] instanceof String) ||
    		   ! (args[1] instanceof String) ) {
    			return null;
    		}
        	String user  = (String)args[0];
        	String group = (String)args[1];
        	
        	// A failure while resolving the manager falls into the catch below, which writes it to
        	// the error report and also returns null, so a script sees the same null for bad
        	// arguments and for a failed lookup.
        	ItemManager manager = ItemManager.getItemManager(user, group);
        	return new ItemManagerObject(manager);
    	}catch( Exception e ){
    		Report.error.write(e.getMessage(), e);
    		return null;
    	}
	}

	
	//#CM360792
	// [jsFunction use: Avoid full word] 
	//#CM360793
	/**
	 * アイテムを登録します。
	 * @param item
	 * @return 処理結果
	 */
	public Scriptable jsFunction_addItem(Object item){
		try{
			// The cast expects a script object; any other argument throws ClassCastException,
			// which the general catch reports as a process error, not a cast error.
			Item itemDto = ItemJsDtoConverter.toItem((Scriptable)item);
			
			// The manager is called only after conversion succeeds, so a malformed item never
			// reaches it.
			itemManager.addItem(itemDto);
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	//#CM360794
	/**
	 * アイテムを更新します。
	 * @param item
	 * @return 処理結果
	 */
	public Scriptable jsFunction_updateItem(Object item){
		try{
			// Same conversion and error mapping as addItem; only the manager call differs.
			Item itemDto = ItemJsDtoConverter.toItem((Scriptable)item);
			
			itemManager.updateItem(itemDto);
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	//#CM360795
	/**
	 * アイテムを削除します。
	 * @param item
	 * @return 処理結果
	 */
	public Scriptable jsFunction_deleteItem(Object item){
		try{
			// Same conversion and error mapping as addItem, ending in a delete.
			Item itemDto = ItemJsDtoConverter.toItem((Scriptable)item);
			
			itemManager.deleteItem(itemDto);
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	
	//#CM360796
	/**
	 * メディアファイルを登録します。
	 * @param catalogue
	 * @param data
	 * @return 処理結果
	 */
	public Scriptable jsFunction_setCatalogue(Object catalogue, Object data){
		try{
			ItemCatalogue catalogueDto = ItemCatalogueJsDtoConverter.toItemCatalogue((Scriptable)catalogue);
			
			// An omitted data argument (undefined) calls the one-argument setCatalogue, while an
			// explicit null calls the two-argument form with a null byte array, so these are two
			// separate cases.
			if (data instanceof Undefined){
				itemManager.setCatalogue(catalogueDto);
				
			} else {
				byte[] byteStream = null;
				
				if (data != null){
					JsDtoConverterUtil.validStringType("data", data);
					byteStream = ((String)data).getBytes("8859_1");
				}
				
				itemManager.setCatalogue(catalogueDto, byteStream);
			}
			
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e);
		} catch(UnsupportedEncodingException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	//#CM360797
	/**
	 * メディアファイルを削除します。
	 * @param catalogue
	 * @return 処理結果
	 */
	public Scriptable jsFunction_deleteCatalogue(Object catalogue){
		try{
			ItemCatalogue catalogueDto = ItemCatalogueJsDtoConverter.toItemCatalogue((Scriptable)catalogue);
			
			itemManager.deleteCatalogue(catalogueDto);
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	//#CM360798
	/**
	 * メディアファイル名を取得します。
	 * @param catalogue
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getCatalogueMediaFileName(Object catalogue){
		try{
			ItemCatalogue catalogueDto = ItemCatalogueJsDtoConverter.toItemCatalogue((Scriptable)catalogue);
			
			String data = itemManager.getCatalogueMediaFileName(catalogueDto);
			
			// The file name string is attached to the success result.
			return JsDtoConverterUtil.reportSuccess(data);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	
	//#CM360799
	/**
	 * 指定したアイテムの情報を取得します。<br>
	 * 
	 * @param date
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getItems(Object date){
		try{
			Item[] items = null;
			
			// Same undefined/null split as setCatalogue: undefined calls getItems() with no date,
			// null calls getItems(null), and any other value must pass validDateType before
			// JsUtil.toDate converts it.
			if (date instanceof Undefined){
				items = itemManager.getItems();
				
			} else {
				Date targetDate = null;
				
				if (date != null){
					JsDtoConverterUtil.validDateType("date", date);
					targetDate = JsUtil.toDate(date);
				}
				
				items = itemManager.getItems(targetDate);
			}
			
			NativeArray array = ItemJsDtoConverter.toNativeArray(items);
			return JsDtoConverterUtil.reportSuccess(array);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	
	//#CM360800
	/**
	 * 指定したアイテムコードのアイテムを取得します。<br>
	 * 
	 * @param itemCode
	 * @return 処理結果の連想配列。
	 */
	public Scriptable jsFunction_getItem(Object itemCode){
		try{
			// The code is type-checked before the cast, so a value of the wrong type becomes a
			// cast-error report and not a ClassCastException.
			JsDtoConverterUtil.validStringType("itemCode", itemCode);
			
			Item item = itemManager.getItem((String)itemCode);
			
			Scriptable scriptable = ItemJsDtoConverter.toScriptable(item);
			return JsDtoConverterUtil.reportSuccess(scriptable);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	
	//#CM360801
	/**
	 * 指定したアイテムの情報を取得します。<br>
	 * 
	 * @param code
	 * @param name
	 * @param date
	 * @return 処理結果
	 */
	public Scriptable jsFunction_getItemsByKey(Object code, Object name, Object date){
		try{
			Item[] items = null;
			
			// Both code and name are checked before any date handling; only the date may be left
			// out.
			JsDtoConverterUtil.validStringType("code", code);
			JsDtoConverterUtil.validStringType("name", name);

			String codeString = (String)code;
			String nameString = (String)name;

			// An undefined date selects the two-argument lookup; a null date is passed on as null
			// to the three-argument lookup.
			if (date instanceof Undefined){
				items = itemManager.getItemsByKey(codeString, nameString);
				
			} else {
				Date targetDate = null;
				
				if (date != null){
					JsDtoConverterUtil.validDateType("date", date);
					targetDate = JsUtil.toDate(date);
				}
				
				items = itemManager.getItemsByKey(codeString, nameString, targetDate);
			}
			
			NativeArray array = ItemJsDtoConverter.toNativeArray(items);
			return JsDtoConverterUtil.reportSuccess(array);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	
	//#CM360802
	/**
	 * 指定したアイテムコードのメディア情報を取得します。
	 * 
	 * @param itemCode
	 * @param catalogueCode
	 * @return 処理結果の連想配列。
	 */
	public Scriptable jsFunction_getCatalogue(Object itemCode, Object catalogueCode){
		try{
			JsDtoConverterUtil.validStringType("itemCode", itemCode);
			JsDtoConverterUtil.validStringType("catalogueCode", catalogueCode);
			
			ItemCatalogue catalogue = itemManager.getCatalogue((String)itemCode, (String)catalogueCode);
			
			Scriptable scriptable = ItemCatalogueJsDtoConverter.toScriptable(catalogue);
			return JsDtoConverterUtil.reportSuccess(scriptable);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	
	//#CM360803
	/**
	 * 指定したアイテムコードのメディア情報を取得します。
	 * 
	 * @param itemCode
	 * @return 処理結果の連想配列。
	 */
	public Scriptable jsFunction_getCatalogues(Object itemCode){
		try{
			String itemCodeString = null;
			// Unlike the other lookups, a null itemCode is allowed and passed to getCatalogues as
			// null; the type check runs only for non-null values.
			if (itemCode != null) {
				JsDtoConverterUtil.validStringType("itemCode", itemCode);
				itemCodeString = (String)itemCode;
			}
			
			ItemCatalogue[] catalogues = itemManager.getCatalogues(itemCodeString);
			
			NativeArray array = ItemCatalogueJsDtoConverter.toNativeArray(catalogues);
			return JsDtoConverterUtil.reportSuccess(array);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	
	//#CM360804
	/**
	 * アイテム属性を設定します。
	 * 
	 * @param attribute
	 * @return 処理結果の連想配列。
	 */
	public Scriptable jsFunction_setAttribute(Object attribute){
		try{
			// Same conversion-first pattern as addItem, using the attribute converter.
			ItemAttribute attributeDto = ItemAttributeJsDtoConverter.toItemAttribute((Scriptable)attribute);
			
			itemManager.setAttribute(attributeDto);
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	//#CM360805
	/**
	 * アイテム属性を削除します。
	 * 
	 * @param attribute
	 * @return 処理結果の連想配列。
	 */
	public Scriptable jsFunction_removeAttribute(Object attribute){
		try{
			// Same conversion and error mapping as setAttribute, ending in a removal.
			ItemAttribute attributeDto = ItemAttributeJsDtoConverter.toItemAttribute((Scriptable)attribute);
			
			itemManager.removeAttribute(attributeDto);
			return JsDtoConverterUtil.reportSuccess();
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	
	//#CM360806
	/**
	 * 指定したアイテムコードのアイテム属性を取得します。
	 * 
	 * @param itemCode
	 * @return 処理結果の連想配列。
	 */
	public Scriptable jsFunction_getAttributes(Object itemCode){
		try{
			JsDtoConverterUtil.validStringType("itemCode", itemCode);
			
			ItemAttribute[] attributes = itemManager.getAttributes((String)itemCode);
			
			NativeArray data = ItemAttributeJsDtoConverter.toNativeArray(attributes);
			return JsDtoConverterUtil.reportSuccess(data);
			
		} catch (JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
	    	return JsDtoConverterUtil.reportCastError(e, null);
		} catch(Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
}
