/*
 * Turns an extended-information map into script objects: the outer map's keys name extended
 * blocks, each inner map becomes a ValueObject, and the inner values are mapped to script-side
 * types.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 拡張情報をScriptableに変換するクラスです。<br>
 * <br>
 * 
 */
public class ExtendedDtoJsConverter {
	private ExtendedDtoJsConverter(){}

    /*
     * マップをScriptableに変換します。
     */
    static Scriptable toScriptable(Map maps){
        ExtendedMapObject result = new ExtendedMapObject();
        for(Iterator it = maps.keySet().iterator(); it.hasNext(); ){
            // Outer keys are cast to String and values to Map, so any other key or value type
            // fails with ClassCastException.
            String name = (String)it.next();
            Map info = (Map)maps.get(name);
            result.put(name, toScriptableObject(info));

        }
        return result;
    }

    private static Scriptable toScriptableObject(Map info){
        ValueObject result = new ValueObject();
        for(Iterator it = info.keySet().iterator(); it.hasNext(); ){
            String key = (String)it.next();
            result.put(key, result, convertValue(info.get(key)));
        }

        return result;
    }

    /**
     * A Date becomes a script date built from epoch milliseconds, a BigDecimal becomes a Double
     * and loses digits beyond double precision, and a Locale becomes its toString text such as
     * ja_JP; anything else, null included, passes through unchanged.
     */
    private static Object convertValue(Object value){

        if(value instanceof Date){
            return RuntimeObject.newDate(((Date)value).getTime());
        }
        else if(value instanceof BigDecimal){
            return new Double(((BigDecimal)value).doubleValue());
        }
        else if(value instanceof Locale){
            return value.toString();
        }

        return value;
    }

}
