/*
 * Converts between script objects and ItemCategoryType DTOs. Only the itemCategoryTypeCode
 * property is mapped, in both directions, and toNativeArray applies toScriptable to each element.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.type.ItemCategoryType;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ItemCategoryTypeJsDtoConverter
 *
 */
public class ItemCategoryTypeJsDtoConverter {

	/** 品目カテゴリタイプコード */
	public static final String	ITEM_CATEGORY_TYPE_CODE	= "itemCategoryTypeCode";


	/**
	 * ScriptableからItemCategoryTypeへ変換
	 *
	 * @param object - scriptable オブジェクト
	 * @return ItemCategoryType
	 */
	public static ItemCategoryType toItemCategoryType(Scriptable object) throws JsDtoConvertException {
		ItemCategoryType dto = new ItemCategoryType();
		// An absent property leaves the code unset. A present one must pass the String check, or
		// JsDtoConvertException is thrown.
		if (object.has(ITEM_CATEGORY_TYPE_CODE, null)) {
			Object value = object.get(ITEM_CATEGORY_TYPE_CODE, null);
			JsDtoConverterUtil.validStringType(ITEM_CATEGORY_TYPE_CODE, value);
			dto.setItemCategoryTypeCode(JsUtil.toString(value));
		}
		return dto;
	}


	/**
	 * 配列に変換
	 *
	 * @param dtos - dtoの配列
	 * @return Scriptable
	 */
	public static NativeArray toNativeArray(ItemCategoryType[] dtos) throws JsDtoConvertException {
		// A null array yields null, not an empty array; a null element becomes a null entry.
		if (dtos == null) return null;
		NativeArray arry = RuntimeObject.newArrayInstance(0);
		for (int i = 0; i < dtos.length; i++) {
			arry.put(i, arry, toScriptable(dtos[i]));
		}
		return arry;
	}

	/**
	 * Scriptable に変換
	 *
	 * @param dto - dto
	 * @return Scriptable Scriptable
	 */
	public static Scriptable toScriptable(ItemCategoryType dto) throws JsDtoConvertException {
		if (dto == null) return null;
		Scriptable object = new ValueObject();

		// The code is written even when it is null.
		object.put(ITEM_CATEGORY_TYPE_CODE, object, dto.getItemCategoryTypeCode());

		return object;
	}
}
