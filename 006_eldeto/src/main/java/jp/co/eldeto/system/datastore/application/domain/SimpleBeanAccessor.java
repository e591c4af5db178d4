package jp.co.eldeto.system.datastore.application.domain;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Beanクラスに対してgetter, setterによるアクセスを提供する。
 * またsetter, getterのイントロスぺクション情報を提供する
 *
 */
public class SimpleBeanAccessor {

	/**
	 * 対象の　bean
	 */
	private Object beanObject = null;

	/**
	 * メソッドと属性名のマッピングを持つMap
	 */
	private Map propertyMap   = null;

	/**
	 * ビーンの初期処理
	 * @param beanObject 対象のbean
	 * @throws IntrospectionException イントロスペクションの処理におけるなんらかのエラーが発生した場合
	 */
	public void init(Object beanObject) throws IntrospectionException {

		this.beanObject        = beanObject;
		// Must be called before set or get; otherwise propertyMap is null and both throw
		// NullPointerException.
		this.propertyMap       = getPropertyMap();
	}

	/**
	 * PropertyNameがKey, PropertyDescriptorをValueに持つMapを取得する
	 * @return PropertyNameがKey, PropertyDescriptorをValueに持つMap
	 * @throws IntrospectionException イントロスペクションの処理におけるなんらかのエラーが発生した場合
	 */
	public Map getPropertyMap() throws IntrospectionException {
		PropertyDescriptor[] properties = getPropertyDescriptor();
		Map result                      = new HashMap();

		for(int i = 0; i < properties.length; i++) {
		 // Keys are property names as Introspector derives them, for example getFooBar gives
		 // fooBar, so attribute names must follow that form.
		 result.put(properties[i].getName(), properties[i]);
		}

		return result;
	}

	/**
	 * Beanのsetter, getterの対称性をイントロスぺクションし、
	 * 結果的に得られた　PropertyDescriptorを一つの配列にして返す。
	 * @return setters, gettersが含まれたPropertyDescriptor配列
	 * @throws IntrospectionException イントロスペクションの処理におけるなんらかのエラーが発生した場合
	 */
	public PropertyDescriptor[] getPropertyDescriptor() throws IntrospectionException {
		Class clazz         = beanObject.getClass();
		// Introspector caches BeanInfo per class, and the descriptors include the class property
		// from getClass, so "class" resolves to a getter with no setter.
		BeanInfo beanInfo   = Introspector.getBeanInfo(clazz);

		return beanInfo.getPropertyDescriptors();

	}

	/**
	 * 内部に保持しているビーンにたいして、valueを対象のAttributeNameのsetterを使って値を設定する。
	 * 対応するsetterがない場合には何もしない。
	 *
	 * @param attributeName 対象となる属性名
	 * @param value 属性に対応した値
	 *
	 * @throws IllegalArgumentException setメソッドの引数が間違っていた場合
	 * @throws IllegalAccessException  setメソッドがアクセス権の問題があった場合
	 * @throws InvocationTargetException setメソッドが例外をスローした場合
	 */
	public void set(String attributeName, Object value) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		Method setMethod = getSetMethod(attributeName);

		if (setMethod != null) {
			// A value whose type does not match the setter parameter, or null for a primitive
			// parameter, raises IllegalArgumentException.
			setMethod.invoke(beanObject, value);
		}

	}

	/**
	 * 指定の属性名についてbeanに対してgetterを使って値を取得する。
	 *
	 * @param attributeName 対象となる属性名
	 * @return 属性に対応した値(それが存在しない場合にはnull)
	 *
	 * @throws IllegalArgumentException getメソッドの引数が間違っていた場合
	 * @throws IllegalAccessException  getメソッドがアクセス権の問題があった場合
	 * @throws InvocationTargetException getメソッドが例外をスローした場合
	 */
	public Object get(String attributeName) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		Method   getMethod = getGetMethod(attributeName);
		Object[] args      = new Object[0];

		Object result      = null;

		// Null is returned both when no getter exists and when the getter itself returns null;
		// callers cannot tell these apart.
		if (getMethod != null) {
			result = getMethod.invoke(beanObject, args);
		}

		return result;

	}

	/**
	 * attributeNameに対応したsetterをMapを参照して返す。対応したsetterがない場合にはnullで帰ってくる
	 * @param attributeName 対象となる属性名
	 * @return attributeNameに対応したsetterが取得できたら、そのsetter,　なければnull
	 */
	private Method getSetMethod(String attributeName) {
		PropertyDescriptor property = (PropertyDescriptor)propertyMap.get(attributeName);

		if(property == null) {
			return null;
		} else {
			return property.getWriteMethod();
		}

	}

	/**
	 * attributeNameに対応したgetterをMapを参照して返す。対応したgetterがない場合にはnullで帰ってくる
	 * @param attributeName 対象となる属性名
	 * @return attributeNameに対応したgetterが取得できたら、そのgetter,　なければnull
	 */
	private Method getGetMethod(String attributeName) {
		PropertyDescriptor property = (PropertyDescriptor)propertyMap.get(attributeName);

		if(property == null) {
			return null;
		} else {
			return property.getReadMethod();
		}
	}




}
