package jp.co.eldeto.system.datastore.application.domain;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Map;

/**
 * Mapからモデル、モデルからMapへの変換を行うコンバーター
 *
 */
public class MapModelConverter {

	/**
	 *  Mapに保持された値をモデルに変換する。
	 * 引数mapのKeyのうち引数attributesに含まれるものを属性名として値を取得し、引数modelに対して
	 * その属性名のsetterを使用して値を設定していく。
	 *
	 * このメソッドではモデルを新しく生成することはしない。
	 *
	 * @param map 変換元のデータを含むMap
	 * @param model 変換先のモデル
	 * @param attributes 属性名をKeyに保持したMap
	 *
	 * @throws IntrospectionException Beanのイントロスペクション時のなんらかの例外が起きた場合
	 * @throws IllegalArgumentException 引数が不正だった場合
	 * @throws IllegalAccessException アクセス権限がない場合
	 * @throws InvocationTargetException メソッドに不備があった場合
	 */
	public static void mapToModel(Map map, Object model, Map attributes) throws IntrospectionException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		// A new accessor per call introspects the model's class each time.
		SimpleBeanAccessor accessor = new SimpleBeanAccessor();

		accessor.init(model);

		// The map's keys drive the loop, so keys absent from attributes are skipped and attributes
		// absent from the map leave the model's current values untouched.
		Iterator ite = map.keySet().iterator();
		while (ite.hasNext()) {
			Object attributeName = ite.next();

			if (hasAttribute(attributeName, attributes)) {
				// Only keys also found in attributes reach this cast; a non-String key that
				// matches an attribute key throws ClassCastException.
				String atrName = (String)attributeName;
				Object value = map.get(attributeName);

				// A matching key with no setter on the model is silently ignored by the accessor.
				accessor.set(atrName, value);
			}
		}

	}

	/**
	 * attributesがattributeNameをKeyに持っているかを調べる
	 * @param attributeName 属性名
	 * @param attributes 属性名をKeyに保持したMap
	 * @return attributeNameがnullでなくattributesのKeyに含まれる場合にはtrue
	 */
	private static boolean hasAttribute(Object attributeName, Map attributes) {

		// A null key is never treated as an attribute, so a map holding a null key is tolerated.
		if (attributeName != null) {
			return attributes.keySet().contains(attributeName);
		}

		return false;
	}

	/**
	 * モデルをMapに変換する。
	 * 引数attributesからKeyを取得して、引数modelからgetterを使用して値を取得、Mapに属性名をKeyとして詰めていく。
	 *
	 * Map自体は変更されるが、新しくMapが生成されることはない。
	 *
	 * このメソッドではMapを新しく生成することはしない。
	 *
	 * @param model  モデル
	 * @param map 変換先Map (データ保持用)
	 * @param attributes 属性名をKeyに保持したMap
	 *
	 * @throws IntrospectionException Beanのイントロスペクション時のなんらかの例外が起きた場合
	 * @throws IllegalArgumentException 引数が不正だった場合
	 * @throws IllegalAccessException アクセス権限がない場合
	 * @throws InvocationTargetException メソッドに不備があった場合
	 */
	public static void modelToMap(Object model, Map map, Map attributes) throws IntrospectionException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		SimpleBeanAccessor accessor = new SimpleBeanAccessor();

		accessor.init(model);

		// Here attributes drives the loop, so every attribute is written to the map, as null when
		// the model has no getter for it, overwriting any existing entry.
		Iterator ite      = attributes.keySet().iterator();
		while(ite.hasNext()) {
			String attributeName = (String)ite.next();
			Object value         = accessor.get(attributeName);

			map.put(attributeName, value);

		}

	}

}
