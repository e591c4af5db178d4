/*
 * Supplies script helpers that add, insert, remove and sort array elements, each copying the input
 * script arrays into a Java list or array and returning a new script array. Arguments that are not
 * NativeArray instances count as empty, so the helpers return an array instead of failing on them.
 * Only reads are made on the inputs, and index arguments out of range are clamped or ignored, so
 * each result is the changed copy.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * 配列に関する便利な関数を提供します。
 *
 */
public class Array4ModuleObject extends ScriptableObject implements Serializable {
	
	/**
	 * コンストラクタ
	 *
	 */
	Array4ModuleObject() {
		super();

		try {
			String[] names = { "add", "insert", "remove", "sort" };
			// Binds the four names to the same-named public methods of this class; a failure is
			// only printed.
			defineFunctionProperties(names, Array4ModuleObject.class, 2);
		} catch (Exception e) {
			System.out.println("Error in Array4ModuleObject constructor: "
					+ e.getMessage());
		}
	}

	@Override
	public String getClassName() {
		return "array";
	}

	/**
	 * 配列を追加します。
	 * @param head 先頭配列
	 * @param tail 末尾配列
	 * @return 配列
	 */
	public Scriptable add(Object head, Object tail) {
		List result = new ArrayList();
		// Elements are fetched by position 0 to ids.length-1; for example add([1,2], "x") gives
		// [1,2] because the non-array tail adds nothing.
		if (head instanceof NativeArray) {
			NativeArray headArray = (NativeArray) head;
			Object[] ids = headArray.getIds();
			for (int idx = 0; idx < ids.length; idx++) {
				result.add(headArray.get(idx, null));
			}
		}
		if (tail instanceof NativeArray) {
			NativeArray tailArray = (NativeArray) tail;
			Object[] ids = tailArray.getIds();
			for (int idx = 0; idx < ids.length; idx++) {
				result.add(tailArray.get(idx, null));
			}
		}
		return RuntimeObject.newArrayInstance(result.toArray());
	}

	/**
	 * 配列に要素を挿入します。
	 * @param target 配列
	 * @param element 値
	 * @param index インデックス
	 * @return 配列
	 */
	public Scriptable insert(Object target, Object element, int index) {
		List result = new ArrayList();
		if (target instanceof NativeArray) {
			NativeArray targetArray = (NativeArray) target;
			Object[] ids = targetArray.getIds();
			for (int idx = 0; idx < ids.length; idx++) {
				result.add(targetArray.get(idx, null));
			}
		}

		// A negative index is treated as 0, and an index at or past the end appends; for example
		// inserting 9 into [1,2,3] at -3 gives [9,1,2,3], and at 10 gives [1,2,3,9].
		if (index < 0) {
			index = 0;
		}

		if (index < result.size()) {
			result.add(index, element);
		} else {
			result.add(element);
		}
		return RuntimeObject.newArrayInstance(result.toArray());
	}

	/**
	 * 配列から要素を削除します。
	 * @param target 配列
	 * @param index インデックス
	 * @return 配列
	 */
	public Scriptable remove(Object target, int index) {
		List result = new ArrayList();
		if (target instanceof NativeArray) {
			NativeArray targetArray = (NativeArray) target;
			Object[] ids = targetArray.getIds();
			for (int idx = 0; idx < ids.length; idx++) {
				result.add(targetArray.get(idx, null));
			}
		}

		// An index outside 0 to size-1 removes nothing, so remove([1,2,3], 5) returns a copy
		// [1,2,3].
		if (index >= 0 && index < result.size()) {
			result.remove(index);
		}

		return RuntimeObject.newArrayInstance(result.toArray());
	}

	/**
	 * 配列をソートします。
	 * @param target 配列
	 * @return 配列
	 */
	public Scriptable sort(Object target) {
		Object[] result = new Object[0];
		if (target instanceof NativeArray) {
			NativeArray targetArray = (NativeArray) target;
			Object[] ids = targetArray.getIds();
			result = new Object[ids.length];
			for (int idx = 0; idx < ids.length; idx++) {
				result[idx] = targetArray.get(idx, null);
			}
		}

		// Returning early for an empty array also keeps the later result[0] check from running on
		// no elements.
		if (result.length == 0) {
			return RuntimeObject.newArrayInstance(result);
		}

		// Adjacent elements are compared by Java class; on the first mismatch the whole array is
		// sorted with natural ordering and returned at once.
		for (int idx = 1; idx < result.length; idx++) {
			if (!result[idx].getClass().equals(result[idx - 1].getClass())) {
				Arrays.sort(result);
				return RuntimeObject.newArrayInstance(result);
			}
		}

		// When every element has the same class and the first counts as a date for JsUtil,
		// elements are ordered by the Date each converts to; otherwise natural ordering applies,
		// so [3,1,2] becomes [1,2,3].
		if (JsUtil.isDate(result[0])) {
			Arrays.sort(result, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					Date date1 = JsUtil.toDate(o1);
					Date date2 = JsUtil.toDate(o2);
					return date1.compareTo(date2);
				}
			});
		} else {
			Arrays.sort(result);
		}

		return RuntimeObject.newArrayInstance(result);
	}
}
