/*
 * Gives scripts a keyword-indexed store of classification codes. Each keyword maps to a
 * ClassifyItem holding a code and a free value, kept in a TreasureData opened for
 * "basemodule/classify" and the group given to the constructor. set writes an item, getCode,
 * getValue and containsCode look one up by keyword, and elements lists every stored item. Errors
 * are printed to standard output and turned into null, false or a partly filled object rather than
 * thrown.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 使用頻度の高い分類コードを取得します。
 */
public class ClassifyObject extends ScriptableObject implements Serializable {
	
	/**
	 * 分類コード情報を格納する。
	 */
	private TreasureData CLASSIFY_DATA;
	
	/**
	 * コンストラクタ
	 * @param	group		グループID
	 */
	public ClassifyObject(String group){
		// The store is bound to the given group; instances made with the no-argument constructor
		// get no store.
		CLASSIFY_DATA = new TreasureData("basemodule/classify",group);
	}
	
	/**
	 * コンストラクタ
	 */
	public ClassifyObject(){super();}
	
	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 * @return String
	 */
	public String getClassName(){return "Classify";}
	
	/**
	 * コンストラクタ
	 */
	public static Object jsConstructor(Context cx, 
		Object[] args, Function ctorObj,
		boolean inNewExpr)
	{
		if (inNewExpr)
		{
			// Only the first argument is used. Without arguments, the group is whatever
			// ScriptRuntime.toString returns for null.
			if( args.length > 0 ) {
				// 第１引数からグループIDを取得
				return new ClassifyObject(ScriptRuntime.toString(args[0]));
			} else {
				return new ClassifyObject(ScriptRuntime.toString(null));
			}
		}
		return null;
	}

	
	/**
	 * 分類コードと値を設定する。<br />
	 * 同じ名称の分類がすでに登録されている場合は上書きする。
	 * @param	keyword		値を分類する名称
	 * @param	code		分類のコード
	 * @param	value		設定したい値
	 */
	public void jsFunction_set(Object keyword,Object code, Object value){
		try {
			String k = ScriptRuntime.toString(keyword);
			// The keyword is converted once and used both as the store key and inside the item, so
			// a later set with the same keyword replaces the earlier item.
			CLASSIFY_DATA.set(k, new ClassifyItem(k,code,value));
		} catch (Exception e) {
			System.out.print("Error in set: ");
			System.out.println(e);			
		}
	}

	/**
	 * コードの取得。<br />
	 * 指定した名称の分類がない場合は、nullを返す。
	 * @param	keyword		値を分類する名称
	 * @return	Object
	 */
	public Object jsFunction_getCode(String keyword){
		try {
			// The keyword is used directly as the store key; a missing keyword gives null.
			ClassifyItem item = (ClassifyItem)CLASSIFY_DATA.get(keyword);
			if (item == null) {
				return null;
			} else {
				return item.getCode();
			}
		} catch (Exception e) {
			System.out.print("Error in get: ");
			System.out.println(e);
			return null;
		}
	}
	
	/**
	 * 値の取得。<br />
	 * 指定した名称の分類がない場合は、nullを返す。
	 * @param	keyword		値を分類する名称
	 * @return	Object
	 */
	public Object jsFunction_getValue(String keyword){
		try {
			ClassifyItem item = (ClassifyItem)CLASSIFY_DATA.get(keyword);
			if (item == null) {
				return null;
			} else {
				return item.getValue();
			}
		} catch (Exception e) {
			System.out.print("Error in get: ");
			System.out.println(e);
			return null;
		}
	}
	
	/**
	 * 指定した名称の分類が、指定したコードを含んでいるかを返す。<br />
	 * 指定した名称の分類がない場合は、falseを返す
	 * @param	keyword		値を分類する名称
	 * @param	code		分類のコード
	 * @return	boolean
	 */
	public boolean jsFunction_containsCode(Object keyword, Object code){
		try {
			ClassifyItem item = (ClassifyItem)CLASSIFY_DATA.get(ScriptRuntime.toString(keyword));
			if (item == null) {
				return false;
			} else {
				// The comparison uses the stored code's equals, so the types must match: a stored
				// String "1" does not equal a Double 1.0. A null stored code throws here, and the
				// catch turns that into false.
				return item.getCode().equals(code);
			}
		} catch (Exception e) {
			System.out.print("Error in get: ");
			System.out.println(e);
			return false;
		}
		
	}
	

	/**
	 * 全ての分類結果を返す。
	 * @return	ScriptableObject
	 */
	public ScriptableObject jsFunction_elements(){
		ScriptableObject obj = new ValueObject();
		
		try {
			// Hashtable enumeration order is unspecified, so the properties do not follow
			// insertion order.
			Hashtable list = CLASSIFY_DATA.get();
			Enumeration en = list.elements();
			
			while (en.hasMoreElements()){
				ClassifyItem ele = (ClassifyItem)en.nextElement();
				// Each property is named by the item's code as a string, not by its keyword, and
				// holds the item's value.
				obj.defineProperty( ScriptRuntime.toString(ele.getCode()), ele.getValue(), ScriptableObject.EMPTY );
			}
		} catch (Exception e) {
			System.out.print("Error in getAll: ");
			System.out.println(e);			
		}
		// After a failure, the object holds only the items defined before the exception.
		return obj;
	}
	
}
