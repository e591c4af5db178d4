/*
 * Converts data between the script engine's objects and plain Java collections in both directions.
 * jsArrayToList and jsObjectToMap walk an object's ids, recurse into nested arrays and objects,
 * and drop entries that are null, NOT_FOUND, Undefined or Function. ListToArray and MapToObject go
 * the other way. They turn nested Lists, Object arrays and Maps into script arrays and objects,
 * and each java.util.Date into a script Date made by RuntimeObject. The two pairs call each other
 * for mixed nesting, so a List of Maps becomes an array of objects.
 */
package jp.co.eldeto.system.common;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

public class Converter extends jp.co.eldeto.system.javascript.ScriptableObject {

	/**
	 * NativeArray型をList型へ変換
	 * @param jsArray 変換元の配列
	 * @return List listに変換したデータ
	 */
	public static List jsArrayToList(NativeArray jsArray){
		// 準備
		NativeArray wrkObj = jsArray;
		// getIds supplies only the count here; elements are then read by position 0 to length-1
		// rather than by the ids themselves.
		Object[] aryObj = wrkObj.getIds();
		java.util.ArrayList list = new java.util.ArrayList(aryObj.length);
		
		for(int idx = 0; idx < aryObj.length; idx++){
			Object val = wrkObj.get(idx, null);
			
			//処理は無視するものや、Undefined、Functionは除く
			if(val == null || val == ScriptableObject.NOT_FOUND ||val instanceof Undefined || val instanceof Function){
				//処理しない
			} else {
				// The array check comes first, so arrays become Lists even if they would also
				// match the ScriptableObject branch.
				if(val instanceof NativeArray){
					//NativeArrayを変換
					val = jsArrayToList((NativeArray)val);
				}else if(val instanceof ScriptableObject){
					// 他のオブジェクト
					//NativeObjectやMap,
					val = jsObjectToMap((ScriptableObject)val);
				}
				// Skipped values are not added at all, so the list can be shorter than the array
				// and later elements shift down: [1, undefined, 3] becomes [1, 3].
				list.add(val);
			}
		}
		return list;
	}
	
	/**
	 * jsOblectをMapへ変換
	 * @param jsObject 変換元のオブジェクト
	 * @return Map 変換したデータ
	 */
	public static Map jsObjectToMap(ScriptableObject jsObject){
		// 準備
		ScriptableObject wrkObj = jsObject;
		Object[] aryObj = wrkObj.getIds();
		java.util.HashMap hmap = new java.util.HashMap(aryObj.length);
		
		for(int idx = 0; idx < aryObj.length; idx++){
			// Numeric ids are read by index and string ids by name; the map key is the id as a String.
			Object id = aryObj[idx];
			Object val = (id instanceof Integer) ? wrkObj.get(((Integer)id).intValue(), null) : wrkObj.get((String)id, null);
			//処理は無視するものや、Undefined、Functionは除く
			if(val == null || val == ScriptableObject.NOT_FOUND ||val instanceof Undefined || val instanceof Function){
				//処理しない
			} else {
				if(val instanceof NativeArray){
					//NativeArrayを変換
					val = jsArrayToList((NativeArray)val);
				}else if(val instanceof ScriptableObject){
					// NativeObjectやMap
					val = jsObjectToMap((ScriptableObject)val);
				}
				// Dropped entries leave no key, so a property holding a function or undefined
				// looks the same as a missing one.
				hmap.put(String.valueOf(id), val);
			}
		}
		return hmap;
	}

	/**
	 * ListをNativeArrayへ変換
	 * @param list
	 * @return NativeArray
	 */
	public static NativeArray ListToArray(List list){
		// One slot per element is filled in iteration order, so the result keeps the list's length
		// and order, null elements included.
		Object[] wrkList = new Object[list.size()];
		int idx=0;
		
		java.util.Iterator i = list.iterator();
		while (i.hasNext()) {
			Object item = i.next();
			
			if(item instanceof List){
				wrkList[idx] = ListToArray((List)item);
			} else if(item instanceof Object[]){
				// Wrapping with Arrays.asList sends an Object[] through the same recursive
				// conversion as a List.
				wrkList[idx] = ListToArray(java.util.Arrays.asList((Object[])item));
			} else if(item instanceof java.util.Date){
				//Date型はNativeArrayにそのまま格納すると、数値で表現されてしまう。
				//そのため、RuntimeObjectから新しくDateオブジェクトを生成
				//オブジェクト生成に失敗すると、nullとする
				try{
					wrkList[idx] = jp.co.eldeto.system.javascript.imapi.RuntimeObject.newDate(((java.util.Date)item).getTime());
				}catch(Exception e){
					wrkList[idx] = null;
				}
			} else if(item instanceof Map){
				wrkList[idx] = MapToObject((Map)item);
			} else {
				wrkList[idx] = item;
			}
			idx=idx+1;
		}
		// Only the outer array is built here; nested elements were already converted by the
		// recursive calls above.
		return jp.co.eldeto.system.javascript.imapi.RuntimeObject.newArrayInstance(wrkList);
	}
	
	
	/**
	 * MapをNativeObjectへ変換
	 * @param map
	 * @return ScriptableObject 変換したデータ
	 */
	public static ScriptableObject MapToObject(Map map){
		
		// Each key is cast to String when defined, so a Map with a non-String key throws
		// ClassCastException at that entry.
		jp.co.eldeto.system.javascript.ScriptableObject wrkMap = new jp.co.eldeto.system.javascript.imapi.ValueObject();
		
		java.util.Iterator i = map.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			Object item = entry.getValue();
			if(item instanceof List){
				wrkMap.defineProperty((String)entry.getKey(), ListToArray((List)item), ScriptableObject.EMPTY);
			} else if(item instanceof Object[]){
				wrkMap.defineProperty((String)entry.getKey(), ListToArray(java.util.Arrays.asList((Object[])item)), ScriptableObject.EMPTY);
			} else if(item instanceof java.util.Date){
				//Date型はNativeArrayにそのまま格納すると、数値で表現されてしまう。
				//そのため、RuntimeObjectから新しくDateオブジェクトを生成
				try{
					wrkMap.defineProperty((String)entry.getKey(), jp.co.eldeto.system.javascript.imapi.RuntimeObject.newDate(((java.util.Date)item).getTime()), ScriptableObject.EMPTY);
				}catch(Exception e){
					// The key is still defined, with a null value, so the object keeps the same
					// set of keys as the map.
					wrkMap.defineProperty((String)entry.getKey(), (Object) null, ScriptableObject.EMPTY);
				}
			} else if (item instanceof Map){
				wrkMap.defineProperty((String)entry.getKey(), MapToObject((Map)item), ScriptableObject.EMPTY);
			} else {
				wrkMap.defineProperty((String)entry.getKey(), item, ScriptableObject.EMPTY);
			}
		}
		return wrkMap;
	}
	
	/**
	* オブジェクト名を返す。
	*/
	@Override
	public String getClassName(){
		return "Converter";
	}
	
}
