/*
 * Converts a script extended-information object back into nested maps, checked against the
 * extended-entity configuration the constructor loads for one application and entity. toMap walks
 * each block name and rejects names absent from that configuration. For each block it checks every
 * property against the block's model and attributes and converts each value to the Java class that
 * property declares. Error messages are looked up through MessageUtil under KEY.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.Property;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 拡張情報のScriptableをMapに変換するクラスです。<br>
 * <br>
 * 
 */
public class ExtendedJsDtoConverter {
	/**
	 * Maps block names to their ExtendedEntity for the entity given to the constructor, and is
	 * looked up on every toMap call.
	 */
	Map extendedMap = null;
	/** i18n プレースホルダーのkey */
    public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";
	/**
	 * 内部の拡張情報マップを初期化します。<br>
	 * <br>
	 * 
	 * @param application アプリケーションID
	 * @param entity エンティティ名
	 */
	public ExtendedJsDtoConverter(String application, String entity){
		extendedMap = EntityConfigUtil.getEntity(application, entity).getExtendedEntities();
	}
	
	/**
	 * ScriptableをMapに変換します。<br>
	 * <br>
	 * 
	 * @param object JavaScriptのオブジェクト
	 * 
	 * @return 拡張情報Map
	 * 
	 * @throws JsDtoConvertException プロパティの型が不正の場合
	 */
	Map toMap(Scriptable object) throws JsDtoConvertException {
	    // -- 拡張情報全体をMapに変換 ----
		ExtendedMapObject map = (ExtendedMapObject)object;
	    Map result = new HashMap();
	    // The input must be an ExtendedMapObject; names() lists the block names to convert.
	    NativeArray names = map.names();

	    for(int i = 0; i < names.getLength(); i++){
	    	// 拡張名称
	    	String name = (String)names.get(i, null);
	    	Scriptable values = map.get(name);
	    	ExtendedEntity extendedEntity = (ExtendedEntity)extendedMap.get(name);
	    	// An unknown block name stops the whole conversion with a JsDtoConvertException
	    	// carrying the invalid.extension.name message.
	    	if (extendedEntity == null)
	    	{
	    		String message =
	    			MessageUtil.getMessage(KEY, "invalid.extension.name", new String[] {name});

	    		throw new JsDtoConvertException(message);
	    	}
            result.put(name, toMap(extendedEntity, values));
        }
	    return result;
	}

	// 1つの拡張情報をMapに変換
	private Map toMap(ExtendedEntity extendedEntity, Scriptable object) throws JsDtoConvertException {
		
		Map result = new HashMap();
		
		try
		{
			// Every id is cast to String, so the block object's property ids are expected to be
			// names.
			Object[] ids = object.getIds();
			for(int i = 0; i < ids.length; i++){
		    	String name = (String)ids[i];

			    Object value = object.get(name, null);
			    // Each property must exist in the block's model; otherwise the
			    // invalid.extension.property message names both the block and the property.
			    Property property = (Property)extendedEntity.getExtendedModel().getProperties().get(name);
			    // 要素名が見つからない
			    if (property == null)
			    {
			    	String message =
			    		MessageUtil.getMessage(
			    			KEY, "invalid.extension.property", new String[] {extendedEntity.getName(), name});

			    	throw new JsDtoConvertException(message);
			    }

			    // A null value is kept as null only when the property's attribute allows null;
			    // otherwise invalid.null.acceptable is thrown.
			    if (value == null)
			    {
			    	// 要素がNULLを許可しない
			    	Attribute attribute = (Attribute)extendedEntity.getAttributes().get(name);
			    	if (!attribute.isNullAcceptable())
			    	{
			    		String message =
			    			MessageUtil.getMessage(KEY, "invalid.null.acceptable", new String[] {name});

			    		throw new JsDtoConvertException(message);
			    	}

			    	result.put(name, null);
			    }
			    else
			    {
			    	// 要素をJavaの型に変換
			        result.put(name, convertValue(value, Class.forName(property.getType())));
			    }
			}
		}
		catch (ClassNotFoundException e)
		{
			// An unknown declared type class surfaces as an unchecked IllegalArgumentException
			// that carries only the message.
			throw new IllegalArgumentException(e.getMessage());
		}

		return result;
	}

    /**
     * Converts by the declared class through the value's text form: Integer and Long go through
     * Double and truncate toward zero, so 3.7 gives 3 and -2.9 gives -2; Float, Double and
     * BigDecimal parse the text directly; Date accepts either a string for DateUtil.stringToDate
     * or a script date for JsUtil.toDate.
     */
    private Object convertValue(Object value, Class type){

    	if(Integer.class.equals(type)){
            return new Integer(Double.valueOf(value.toString()).intValue());
        }
        else if(Long.class.equals(type)){
            return new Long(Double.valueOf(value.toString()).longValue());
        }
        else if(Float.class.equals(type)){
            return Float.valueOf(value.toString());
        }
        else if(Double.class.equals(type)){
            return Double.valueOf(value.toString());
        }
        else if(BigDecimal.class.equals(type)){
            return new BigDecimal(value.toString());
        }
        else if(Locale.class.equals(type)){
            return LocaleUtil.toLocale(value.toString());
        }
        else if(Date.class.equals(type)){
            return ((value instanceof String) ? DateUtil.stringToDate(value.toString()) : JsUtil.toDate(value));
        }

    	// Any other declared type is stored as text: a value that JsUtil.toDate recognizes as a
    	// date is formatted with DateUtil.dateToString, and anything else becomes
    	// value.toString().
    	Date date = JsUtil.toDate(value, null);
    	return ((date == null) ? value.toString() : DateUtil.dateToString(date));
    }

}
