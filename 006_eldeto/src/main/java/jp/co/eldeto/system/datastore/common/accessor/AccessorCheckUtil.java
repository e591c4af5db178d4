package jp.co.eldeto.system.datastore.common.accessor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Property;

/**
 * アクセッサチェック機能のユーティリティです。<br>
 * <br>
 */
class AccessorCheckUtil {
	/**
	 * ベースエンティティのみが持つプロパティ名の配列を取得します。<br>
	 * <br>
	 * 
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義
	 * @return ベースエンティティのプロパティ名の配列
	 */
	static String[] getBasePropertyNames(Map modelProperties) {
		Set set = getBaseProperty(modelProperties).keySet();
		// The returned array has no defined order because it comes from a HashMap key set.
		return (String[])set.toArray(new String[set.size()]);
	}
	
	/**
	 * <p>
	 * ターミナブルのみが持つプロパティ名の配列を取得します。<br>
	 * </p>
	 * <br>
	 * 
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義
	 * @return ターミナブルエンティティのプロパティ名の配列
	 */
	static String[] getTerminablePropertyNames(Map modelProperties) {
		Set set = getTerminableProperty(modelProperties).keySet();
		return (String[])set.toArray(new String[set.size()]);
	}
	
	/**
	 * <p>
	 * インターナショナルのみが持つプロパティ名の配列を取得します。<br>
	 * </p>
	 * <br>
	 * 
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義
	 * @return インターナショナルエンティティのプロパティ名の配列
	 */
	static String[] getInternationalPropertyNames(Map modelProperties) {
		Set set = getInternationalProperty(modelProperties).keySet();
		return (String[])set.toArray(new String[set.size()]);
	}
	
	/**
	 * <p>
	 * インターナショナルターミナブルのプロパティ名の配列を取得します。<br>
	 * </p>
	 * <br>
	 * 
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義
	 * @return インターナショナルターミナブルエンティティのプロパティ名の配列
	 */
	static String[] getTerminableInternationalPropertyNames(Map modelProperties) {
		Set set = getTerminableInternationalProperty(modelProperties).keySet();
		return (String[])set.toArray(new String[set.size()]);
	}
	
	
	/**
	 * <p>
	 * ベースエンティティのみが持つプロパティの構成定義を取得します。<br>
	 * ベースエンティティのプロパティのみが含まれた、プロパティの構成定義情報が返ります。<br>
	 * </p>
	 * <br>
	 * 
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義
	 * @return ベースエンティティのみのプロパティの構成定義
	 */
	static Map getBaseProperty(Map modelProperties) {
		// Base means neither terminable nor international, not "all properties".
		return getProperty(modelProperties, false, false);
	}


	
	/**
	 * <p>
	 * ターミナブルのみが持つプロパティの構成定義を取得します。<br>
	 * ターミナブルのみのプロパティが含まれた、プロパティの構成定義情報が返ります。<br>
	 * </p>
	 * <br>
	 * 
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義
	 * @return ターミナブルのみのプロパティの構成定義
	 */
	static Map getTerminableProperty(Map modelProperties) {
		return getProperty(modelProperties, true, false);
	}


	/**
	 * <p>
	 * インターナショナルのみが持つプロパティの構成定義を取得します。<br>
	 * </p>
	 * <p>
	 * インターナショナルエンティティのプロパティのみが含まれた、プロパティの構成定義情報が返ります。<br>
	 * </p>
	 * <br>
	 * 
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義
	 * @return インターナショナルのみのプロパティの構成定義
	 */
	static Map getInternationalProperty(Map modelProperties) {
		return getProperty(modelProperties, false, true);
	}

	
	/**
	 * <p>
	 * ターミナブル・インターナショナルエンティティの情報を取得します。<br>
	 * </p>
	 * <p>
	 * インターナショナル・ターミナブルエンティティのプロパティのみが含まれた、プロパティの構成定義情報が返ります。<br>
	 * </p>
	 * <br>
	 * 
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義
	 * @return インターナショナル・ターミナブルエンティティの構成定義
	 */
	static Map getTerminableInternationalProperty(Map modelProperties) {
		return getProperty(modelProperties, true, true);
	}

	
	/**
	 * <p>
	 * 指定されたプロパティ構成定義から、ターミナブル・インターナショナルの指定に一致するプロパティを<br>
	 * プロパティ名をキーとして取得します。<br>
	 * </p>
	 * <br>
	 * @param modelProperties Mapperが保持するModelエンティティの構成定義。
	 * 構成定義情報には、プロパティの構成定義が含まれているものとする。
	 * @param targetTerminable trueの場合、ターミナブルの属性のみが含まれる。
	 * また、falseの場合、ターミナブルの属性が含まれないことを指す。<br>
	 * @param targetInterational trueの場合、インターナショナルの属性のみが含まれる。
	 * また、falseの場合、インターナショナルの属性が含まれないことを指す。
	 * @return targetTerminable, targetInterationalの各指定に一致する、プロパティの定義情報
	 */
	private static Map getProperty(final Map modelProperties, boolean targetTerminable, boolean targetInterational) {
		
		// Properties are keyed by attribute name, so two properties sharing a name keep only the
		// last one seen; iteration order of a HashMap is unspecified.
		Map map = new HashMap();
		
		Iterator proIte = modelProperties.values().iterator();
		while (proIte.hasNext()) {
			Property property = (Property) proIte.next();
			Attribute attribute = property.getAttribute();
			// Both flags must match exactly, which makes the four categories disjoint: base is
			// (false,false), terminable (true,false), international (false,true), terminable
			// international (true,true).
			if ((attribute.isInternational() == targetInterational) && (attribute.isTerminable() == targetTerminable)) {
				map.put(attribute.getName(), property);
			}
		}
	
		return map;
	}
	

	
	/**
	 * 与えられたプロパティの構成定義から、プロパティのベースエンティティの属性であるか否かを判断します。<br>
	 * <br>
	 * @param prop プロパティ定義
	 * @param modelProperties 構成定義
	 * @return true/false
	 */
	static boolean isBaseAttribute(String prop, Map modelProperties) {
		boolean result = false;
		Property property = getProperty(prop, modelProperties);
		// An unknown property name or a null definition map gives false instead of an exception.
		if(property == null){ return result; }
		
		Attribute attribute = property.getAttribute();
		
		// Each of the four is... checks mirrors one flag pair used by getProperty, so exactly one
		// of them is true for a known property.
		if(!(attribute.isInternational()) && !(attribute.isTerminable())){
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * 与えられたプロパティの構成定義から、プロパティのターミナブルの属性であるか否かを判断します。<br>
	 * <br>
	 * @param prop プロパティ定義
	 * @param modelProperties 構成定義
	 * @return true/false
	 */
	static boolean isTerminableAttribute(String prop, Map modelProperties) {

		boolean result = false;
		Property property = getProperty(prop, modelProperties);
		if(property == null){ return result; }
		
		Attribute attribute = property.getAttribute();
		
		if(!(attribute.isInternational()) && attribute.isTerminable()){
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * 与えられたプロパティの構成定義から、プロパティのインターナショナルの属性であるか否かを判断します。<br>
	 * <br>
	 * @param prop プロパティ定義
	 * @param modelProperties 構成定義
	 * @return true/false
	 */
	static boolean isInternationalAttribute(String prop,Map modelProperties){
		boolean result = false;
		Property property = getProperty(prop, modelProperties);
		if(property == null){ return result; }
		
		Attribute attribute = property.getAttribute();
		
		if(attribute.isInternational() && !(attribute.isTerminable())){ 
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * 与えられたプロパティの構成定義から、プロパティのターミナブル・インターナショナルの属性であるか否かを判断します。<br>
	 * <br>
	 * @param prop プロパティ定義
	 * @param modelProperties 構成定義
	 * @return true/false
	 */
	static boolean isTerminableInternationalAttribute(String prop, Map modelProperties){
		boolean result = false;
		Property property = getProperty(prop, modelProperties);
		if(property == null){ return result; }
		
		Attribute attribute = property.getAttribute();
		
		if(attribute.isInternational() && attribute.isTerminable()){ 
			result = true;
		}
		
		return result;
	}
	
	
	/**
	 * プロパティの構成定義を取得する。
	 * 
	 * @param prop プロパティ定義名
	 * @param modelProperties プロパティの構成定義
	 * @return プロパティ定義
	 */
	static Property getProperty(String prop, Map modelProperties){
		// A null map is tolerated and treated like an absent property.
		return modelProperties == null ? null : (Property)modelProperties.get(prop);
	}
	
	
	 /**
	 * 有効なロケールかを判断する。<br>
	 * NULLだった場合に、false返す。
	 * @param locale ロケール情報
	 * @return True：ロケール情報あり。False：ロケール情報なし。
	 */
	static boolean isValidLocale(Locale locale) { return locale != null; }
		
}
