/*
 * Converts between script objects and Item DTOs, including their nested data per term and per
 * locale. A script item has itemCode, productModelCode and notes, plus a "terms" array. Each term
 * element carries term fields handled by JsDtoConverterUtil getTerm/putTerm, the two unit prices,
 * and a "locales" object keyed by locale string that holds itemName and itemCaption. toItem walks
 * this shape downward through two private helpers. toScriptable builds the same shape back from
 * the DTO, and toNativeArray applies it to each item.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ItemJsDtoConverter
 *
 */
public class ItemJsDtoConverter {

	/** 品目コード */
	public static final String	ITEM_CODE	= "itemCode"; /** 商品型番コード */
	public static final String	PRODUCT_MODEL_CODE	= "productModelCode"; /** 品目注記 */
	public static final String	NOTES	= "notes";

	/** 販売単価 */
	public static final String	SALES_UNIT_PRICE	= "salesUnitPrice"; /** 仕入単価 */
	public static final String	PURCHASE_UNIT_PRICE	= "purchaseUnitPrice";

	/** 品目名 */
	public static final String	ITEM_NAME	= "itemName"; /** 品目説明 */
	public static final String	ITEM_CAPTION	= "itemCaption";


	/**
	 * ScriptableからItemへ変換
	 *
	 * @param object - scriptable オブジェクト
	 * @return Item
	 */
	public static Item toItem(Scriptable object) throws JsDtoConvertException {
		Item dto = new Item();
		// Each scalar property is optional, and its type is checked only when it is present.
		if (object.has(ITEM_CODE, null)) {
			Object value = object.get(ITEM_CODE, null);
			JsDtoConverterUtil.validStringType(ITEM_CODE, value);
			dto.setItemCode(JsUtil.toString(value));
		}
		if (object.has(PRODUCT_MODEL_CODE, null)) {
			Object value = object.get(PRODUCT_MODEL_CODE, null);
			JsDtoConverterUtil.validStringType(PRODUCT_MODEL_CODE, value);
			dto.setProductModelCode(JsUtil.toString(value));
		}
		if (object.has(NOTES, null)) {
			Object value = object.get(NOTES, null);
			JsDtoConverterUtil.validStringType(NOTES, value);
			dto.setNotes(JsUtil.toString(value));
		}

		// "terms" is read without a has check; when toObject gives null, the item gets no terms.
		Scriptable terms = JsUtil.toObject(object.get("terms", null));
		if (terms != null) {
			Object[] termIds = terms.getIds();
			for (int i = 0; i < termIds.length; i++) {
				// Only Integer ids are read as term entries, so String-named properties on the
				// terms object are skipped.
				if (termIds[i] instanceof Integer) {
					int index = ((Integer) termIds[i]).intValue();
					Scriptable objectT = JsUtil.toObject(terms.get(index, null));

					// The term is derived from the element itself. An empty ItemTerminable is
					// registered under that term, then filled by jsToItemTerminable.
					Term term = JsDtoConverterUtil.getTerm(objectT);
					ItemTerminable dtoT = new ItemTerminable();
					dto.putItemTerminable(term, dtoT);

					jsToItemTerminable(objectT, dtoT);
				}
			}
		}

		return dto;
	}

	/**
	 * ScriptableからItemTerminableへ変換
	 *
	 * @param objectT - scriptable オブジェクト
	 * @param dtoT - item terminable
	 */
	private static void jsToItemTerminable(Scriptable objectT, ItemTerminable dtoT) throws JsDtoConvertException {

		if (objectT.has(SALES_UNIT_PRICE, null)) {
			Object value = objectT.get(SALES_UNIT_PRICE, null);
			JsDtoConverterUtil.validNumberType(SALES_UNIT_PRICE, value);
			dtoT.setSalesUnitPrice(JsUtil.toDouble(value));
		}
		if (objectT.has(PURCHASE_UNIT_PRICE, null)) {
			Object value = objectT.get(PURCHASE_UNIT_PRICE, null);
			JsDtoConverterUtil.validNumberType(PURCHASE_UNIT_PRICE, value);
			dtoT.setPurchaseUnitPrice(JsUtil.toDouble(value));
		}

		// Locale keys are read as Strings and handed to getLocale. They have the form toScriptable
		// writes with Locale.toString, such as "ja_JP".
		Scriptable locales = JsUtil.toObject(objectT.get("locales", null));
		if (locales != null) {
			Object[] localeIds = locales.getIds();
			for (int i = 0; i < localeIds.length; i++) {
				if (localeIds[i] instanceof String) {
					String index = (String) localeIds[i];
					Scriptable objectTI = JsUtil.toObject(locales.get(index, null));
					// Each locale value must be an object; the key itself is used as the field
					// name in the check.
					JsDtoConverterUtil.validObjectType(index, objectTI);

					Locale locale = JsDtoConverterUtil.getLocale(index);
					ItemTerminableInternational dtoTI = new ItemTerminableInternational();
					dtoT.putItemTerminableInternational(locale, dtoTI);

					jsToItemTerminableInternational(objectTI, dtoTI);
				}
			}
		}
	}

	/**
	 * ScriptableからItemTerminableInternationalへ変換
	 *
	 * @param objectTI - scriptable オブジェクト
	 * @param dtoTI - item terminable international
	 */
	private static void jsToItemTerminableInternational(Scriptable objectTI, ItemTerminableInternational dtoTI) throws JsDtoConvertException {

		// Name and caption are optional Strings, each set only when present.
		if (objectTI.has(ITEM_NAME, null)) {
			Object value = objectTI.get(ITEM_NAME, null);
			JsDtoConverterUtil.validStringType(ITEM_NAME, value);
			dtoTI.setItemName(JsUtil.toString(value));
		}
		if (objectTI.has(ITEM_CAPTION, null)) {
			Object value = objectTI.get(ITEM_CAPTION, null);
			JsDtoConverterUtil.validStringType(ITEM_CAPTION, value);
			dtoTI.setItemCaption(JsUtil.toString(value));
		}
	}


	/**
	 * 配列に変換
	 *
	 * @param dtos - dtoの配列
	 * @return Scriptable
	 */
	public static NativeArray toNativeArray(Item[] dtos) throws JsDtoConvertException {
		// A null array yields null, while an empty array yields an empty script array.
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
	public static Scriptable toScriptable(Item dto) throws JsDtoConvertException {
		if (dto == null) return null;
		Scriptable object = new ValueObject();

		object.put(ITEM_CODE, object, dto.getItemCode());
		object.put(PRODUCT_MODEL_CODE, object, dto.getProductModelCode());
		object.put(NOTES, object, dto.getNotes());

		Term[] terms = dto.getTerms();
		NativeArray objectTs = RuntimeObject.newArrayInstance(0);
		object.put("terms", object, objectTs);
		// Term fields are added by putTerm onto the same object as the prices. Each array element
		// therefore carries both the term and its data.
		for (int i = 0; i < terms.length; i++) {
			Scriptable objectT = itemTerminableToScriptable(dto.getItemTerminable(terms[i]));
			JsDtoConverterUtil.putTerm(objectT, terms[i]);
			objectTs.put(i, objectTs, objectT);
		}

		return object;
	}

	/**
	 * itemTerminable に変換
	 *
	 * @param dtoT - dto
	 * @return itemTerminable Scriptable
	 */
	private static Scriptable itemTerminableToScriptable(ItemTerminable dtoT) {
		Scriptable objectT = new ValueObject();

		// Both prices are always written, boxed as Double, with whatever values the getters
		// return.
		objectT.put(SALES_UNIT_PRICE, objectT, new Double(dtoT.getSalesUnitPrice()));
		objectT.put(PURCHASE_UNIT_PRICE, objectT, new Double(dtoT.getPurchaseUnitPrice()));

		ScriptableObject objectTIs = new ValueObject();
		objectT.put("locales", objectT, objectTIs);
		Locale[] locales = dtoT.getLocales();
		for (int i = 0; i < locales.length; i++) {
			Scriptable objectTI = itemTerminableInternationalToScriptable(dtoT.getItemTerminableInternational(locales[i]));
			// The key is Locale.toString, for example "ja_JP" for Locale.JAPAN, which matches the
			// String keys jsToItemTerminable reads.
			objectTIs.put(locales[i].toString(), objectTIs, objectTI);
		}

		return objectT;
	}

	/**
	 * itemTerminableInternational に変換
	 *
	 * @param dtoTI - dto
	 * @return itemTerminableInternational Scriptable
	 */
	private static Scriptable itemTerminableInternationalToScriptable(ItemTerminableInternational dtoTI) {
		Scriptable objectTI = new ValueObject();
		// Name and caption are written even when they are null.
		objectTI.put(ITEM_NAME, objectTI, dtoTI.getItemName());
		objectTI.put(ITEM_CAPTION, objectTI, dtoTI.getItemCaption());

		return objectTI;
	}
}
