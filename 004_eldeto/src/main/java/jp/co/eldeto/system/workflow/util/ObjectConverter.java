/*
 * Copies an object into a new instance of another class by matching declared field names,
 * recursing into nested objects and arrays. convert creates the target through its no-argument
 * constructor and walks the source's declared fields. It copies a value unchanged when
 * isDirectValue accepts the field type, converts an Object[] element by element through
 * convertArrays, and otherwise calls itself on the value with the target field's type. Reflection
 * failures are wrapped in WorkflowException. Only fields declared on the classes themselves are
 * seen, not inherited ones.
 */
package jp.co.eldeto.system.workflow.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * <br>[機  能] 不特定のオブジェクトを他のクラスに再帰的に変換するクラス。
 *              アプリケーション層のモデルからシステム層のモデルへの変換に使用します。
 *
 */
public class ObjectConverter {

	/**
	 * オブジェクトを同じフィールドを持つ任意のクラスに単純変換します。
	 *
	 * @param <E> 任意のクラス
	 * @param obj 変換元
	 * @param clazz 変換先のクラス
	 * @return 変換後の任意のクラスのインスタンス
	 * @throws WorkflowException 変換に失敗した場合
	 */
	public static <E> E convert(Object obj, Class<E> clazz) throws WorkflowException {

		// A null source yields null rather than an empty instance, so nested null fields stay null
		// in the result.
		if(obj == null) return null;

		try {
			// The target class needs an accessible no-argument constructor; otherwise
			// InstantiationException or IllegalAccessException is raised and wrapped.
			E e = clazz.newInstance();

			// 変換元オブジェクト
			for(Field field : obj.getClass().getDeclaredFields()) {
				// 変換先オブジェクト
				Field target = null;
				try {
					// Fields are matched by name only, not by type, so a type clash shows up later
					// as an IllegalArgumentException from set, wrapped into WorkflowException.
					target = e.getClass().getDeclaredField(field.getName());
					target.setAccessible(true);
				} catch(NoSuchFieldException e1) {
					// A source field with no same-named field on the target is skipped without
					// error.
					continue;
				}

				field.setAccessible(true);

				// 変換元の値
				Object value = field.get(obj);

				// Null is tested first so the later branches can inspect the value, and arrays are
				// tested before the recursive fallback.
				if(value == null) {
					// Nullなら無条件にセット
					target.set(e, value);
				} else if(isDirectValue(field)) {
					// システム層とアプリ層双方のクラスが持っているジェネリクスなら、無条件でセット
					try {
						// An access failure here is swallowed, leaving the target field at its
						// default instead of aborting the whole conversion.
						target.set(e, value);
					} catch(IllegalAccessException e2) {}
				} else if(value instanceof Object[]) {
					// 配列の要素型を直接指定して変換を行う
					Object[] temp = convertArrays(value, target.getType().getComponentType());
					target.set(e, temp);
				} else {
					// それ以外ならconvert()を再帰的に呼び出してみる
					Object temp = convert(value, target.getType());
					// The recursion uses the target field's declared type, so a nested source
					// object becomes an instance of whatever class the target field declares.
					target.set(e, temp);
				}
			}
			return e;
		} catch(SecurityException e) {
			throw new WorkflowException(e);
		} catch(IllegalArgumentException e) {
			throw new WorkflowException(e);
		} catch(InstantiationException e) {
			throw new WorkflowException(e);
		} catch(IllegalAccessException e) {
			throw new WorkflowException(e);
		}
	}

	/**
	 * オブジェクトの配列を任意のクラスの配列に単純変換します。
	 *
	 * @param <E> 任意のクラス
	 * @param obj 変換元
	 * @param clazz 変換先の要素の型
	 * @return 変換後の任意のクラスの配列インスタンス
	 * @throws WorkflowException 変換に失敗した場合
	 */
	public static <E> E[] convertArrays(Object obj, Class<E> clazz) throws WorkflowException {

		// 受け渡し用List。objが空の場合、空の配列を返したいので最初にnewしておく
		List<E> all = new ArrayList<E>();

		// obj must be an Object[]; each element goes through convert, so null elements stay null.
		for(Object oneValue : (Object[])obj) {
			E oneObject = convert(oneValue, clazz);
			all.add(oneObject);
		}

		// Array.newInstance builds an array of the real element class, e.g. three converted
		// elements of class X give an X[3], and an empty input gives a zero-length X[].
		@SuppressWarnings("unchecked")
		E[] retArray = (E[])Array.newInstance(clazz, all.size());
		try {
			// The array is already sized to the list, so toArray fills retArray in place rather
			// than allocating a new one.
			all.toArray(retArray);
		} catch(ArrayStoreException e) {
			// objに変換先クラス以外のオブジェクトが入っていたときに発生するが、無視する
		}
		return retArray;
	}

	/**
	 * 指定した変数が直接あるいは配列で値を持ち、かつアプリ・システム層の双方に定義されたクラスの変数かどうかを返します。
	 *
	 * @param field 変数
	 * @return 双方にある変数ならtrue、
	 *              それ以外はfalse
	 */
	private static boolean isDirectValue(Field field) {
		// Primitive and immutable-like types plus Map and Collection count as directly assignable;
		// Collection subtypes also count, but Map needs an exact type match, so subtypes such as
		// HashMap fall through to recursive conversion.
		if(Integer.TYPE.equals(field.getType()) || int[].class.equals(field.getType())) return true;
		else if(Long.TYPE.equals(field.getType()) || long[].class.equals(field.getType())) return true;
		else if(Double.TYPE.equals(field.getType()) || double[].class.equals(field.getType())) return true;
		else if(Float.TYPE.equals(field.getType()) || float[].class.equals(field.getType())) return true;
		else if(String.class.equals(field.getType()) || String[].class.equals(field.getType())) return true;
		else if(Integer.class.equals(field.getType()) || Integer[].class.equals(field.getType())) return true;
		else if(Long.class.equals(field.getType()) || Long[].class.equals(field.getType())) return true;
		else if(Double.class.equals(field.getType()) || Double[].class.equals(field.getType())) return true;
		else if(Date.class.equals(field.getType()) || Date[].class.equals(field.getType())) return true;
		else if(Map.class.equals(field.getType()) || Map[].class.equals(field.getType())) return true;
		else if(Collection.class.isAssignableFrom(field.getType()) || Collection[].class.isAssignableFrom(field.getType())) return true;
		else if(isSimpleType(field.getType()) || (field.getType().isArray() && isSimpleType(field.getType().getComponentType()))) return true;
		else return false;
	}

	/**
	 * Primitives, enums, Boolean, Short, Byte, Character and BigDecimal are copied unchanged;
	 * isDirectValue also applies this to array component types, so a boolean[] or an enum array is
	 * assigned as is.
	 */
	private static boolean isSimpleType(Class<?> type) {
		return type.isPrimitive() || type.isEnum() || Boolean.class.equals(type) || Short.class.equals(type)
				|| Byte.class.equals(type) || Character.class.equals(type) || BigDecimal.class.equals(type);
	}
}
