/*
 * Converts item template detail data in both directions between script objects and
 * ItemTemplateDetail DTOs. toItemTemplateDetail copies each known top-level property only when it
 * is present, type-checking it first, then walks the optional locales object and adds one
 * ItemTemplateDetailInternational per string key, filling in its name through
 * jsToItemTemplateDetailInternational. toNativeArray and toScriptable go the other way, writing
 * every field plus a locales object keyed by Locale.toString(), which gives the same shape as the
 * sample input.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetailInternational;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

//#CM359375
/**
 * アイテムテンプレート詳細情報が反映されたJavaScriptのDtoを扱うクラスです。
 * このクラスを使用すると、簡単にJavaScriptとDtoを相互変換できます。
 */
public class ItemTemplateDetailJsDtoConverter {
	
	//#CM359376
	/** JavaScriptのアクセス名：テンプレートコード */
	public static final String TEMPLATE_CODE = "templateCode";
	
	//#CM359377
	/** JavaScriptのアクセス名：アイテムテンプレート詳細コード */
	public static final String TEMPLATE_DETAIL_CODE = "templateDetailCode";
	
	//#CM359378
	/** JavaScriptのアクセス名：データタイプ */
	public static final String DATA_TYPE = "dataType";
	
	//#CM359379
	/** JavaScriptのアクセス名：ソートキー */
	public static final String SORT_KEY = "sortKey";
	
	//#CM359380
	/** JavaScriptのアクセス名：備考 */
	public static final String NOTES = "notes";
	
	//#CM359381
	/** JavaScriptのアクセス名：アイテムテンプレート詳細名 */
	public static final String TEMPLATE_DETAIL_NAME = "templateDetailName";
	
	//#CM359382
	// [JavaScript -> Dto]
	//#CM359383
	// [method use: Avoid full word]
	//#CM359384
	/**
	 * JavaScriptオブジェクトからDtoを作成します。
	 * JavaScriptのオブジェクトのプロパティ名は{@link ItemTemplateDetail}のプロパティ名と同じにしてください。
	 * 
	 * ◆サンプル
	 * <pre>
	 * obj = {
	 *    templateCode : "XXX",
	 *    templateDetailCode : "XXX",
	 *    dataType : 0,
	 *    sortKey : 0,
	 *    notes : "XXX",
	 *    locales : {
	 *      en_US : {
	 *        templateDetailName : "XXX"
	 *      },
	 *      ja_JP : {
	 *        templateDetailName : "XXX"
	 *      }
	 *    }
	 * }
	 * </pre>
	 * 
	 * 
	 * @param object
	 * @return アイテムテンプレート詳細Dto
	 * @throws JsDtoConvertException 型変換に失敗した場合
	 */
	public static ItemTemplateDetail toItemTemplateDetail(Scriptable object) throws JsDtoConvertException {
		ItemTemplateDetail dto = new ItemTemplateDetail();
		
		// An absent property leaves the DTO's default value; a present property of the wrong type
		// makes the check throw JsDtoConvertException, which ends the whole conversion.
		if (object.has(TEMPLATE_CODE, null)) {
			Object value = object.get(TEMPLATE_CODE, null);
			JsDtoConverterUtil.validStringType(TEMPLATE_CODE, value);
			dto.setTemplateCode(JsUtil.toString(value));
		}
		
		if (object.has(TEMPLATE_DETAIL_CODE, null)) {
			Object value = object.get(TEMPLATE_DETAIL_CODE, null);
			JsDtoConverterUtil.validStringType(TEMPLATE_DETAIL_CODE, value);
			dto.setTemplateDetailCode(JsUtil.toString(value));
		}
		
		if (object.has(DATA_TYPE, null)) {
			Object value = object.get(DATA_TYPE, null);
			JsDtoConverterUtil.validNumberType(DATA_TYPE, value);
			dto.setDataType(JsUtil.toInt(value));
		}
		
		if (object.has(SORT_KEY, null)) {
			Object value = object.get(SORT_KEY, null);
			JsDtoConverterUtil.validNumberType(SORT_KEY, value);
			dto.setSortKey(JsUtil.toInt(value));
		}
		
		if (object.has(NOTES, null)) {
			Object value = object.get(NOTES, null);
			JsDtoConverterUtil.validStringType(NOTES, value);
			dto.setNotes(JsUtil.toString(value));
		}

		// locales is read without a has check; when toObject yields null, no international entries
		// are added.
		Scriptable locales = JsUtil.toObject(object.get("locales", null));
		if (locales != null) {
			Object[] localeIds = locales.getIds();
			for (int i = 0; i < localeIds.length; i++) {
				// Only string ids are used; numeric ids, such as those of an array-like locales
				// value, are ignored.
				if (localeIds[i] instanceof String) {
					String index = (String)localeIds[i];
					Scriptable objectI = JsUtil.toObject(locales.get(index, null));
					// Each locale entry must be an object, and its key, such as en_US, is turned
					// into a Locale by getLocale.
					JsDtoConverterUtil.validObjectType(index, objectI);
					Locale locale = JsDtoConverterUtil.getLocale(index);
					ItemTemplateDetailInternational dtoI = new ItemTemplateDetailInternational();
					// The entry is registered before it is filled, but an exception while filling
					// it propagates and discards the whole DTO.
					dto.putInternational(locale, dtoI);
					jsToItemTemplateDetailInternational(objectI, dtoI);
				}
			}
		}
				
		return dto;
	}
	
	//#CM359385
	// [method use: Avoid full word]
	private static void jsToItemTemplateDetailInternational(Scriptable objectI, ItemTemplateDetailInternational dtoI) throws JsDtoConvertException {

		if (objectI.has(TEMPLATE_DETAIL_NAME, null)) {
			Object value = objectI.get(TEMPLATE_DETAIL_NAME, null);
			JsDtoConverterUtil.validStringType(TEMPLATE_DETAIL_NAME, value);
			dtoI.setTemplateDetailName(JsUtil.toString(value));
		}
	}

	//#CM359386
	// [Dto -> JavaScript]
	//#CM359387
	// [method use: Avoid full word]
	//#CM359388
	/**
	 * NativeArrayへの変換
	 * NativeArrayのプロパティ名は{@link ItemTemplateDetail}のプロパティ名と同じになります。
	 * @param dtos ItemTemplateDetail配列
	 * @return NativeArray
	 * @throws JsDtoConvertException 型変換に失敗した場合
	 */
	public static NativeArray toNativeArray(ItemTemplateDetail[] dtos) throws JsDtoConvertException {
		// A null input gives null, and an empty array gives an empty NativeArray.
		if (dtos == null) {
			return null;
		}
		NativeArray arry = RuntimeObject.newArrayInstance(0);
        for (int i = 0; i < dtos.length; i++) {
        	// Elements go to indexes 0 to n-1 in input order; a null element becomes a null entry
        	// because toScriptable returns null for it.
        	arry.put(i, arry, toScriptable(dtos[i]));
        }
		return arry;		
	}
	
	//#CM359389
	/**
	 * Scriptableへの変換
	 * ScriptableObjectのプロパティ名は{@link ItemTemplateDetail}のプロパティ名と同じになります。
	 * @param dto ItemTemplateDetail
	 * @return Scriptable
	 * @throws JsDtoConvertException 型変換に失敗した場合
	 */
	public static Scriptable toScriptable(ItemTemplateDetail dto) throws JsDtoConvertException {
		if (dto == null) {
			return null;
		}
		
		// ScriptableObjectオブジェクトを作成
		Scriptable object = new ValueObject();
		
		object.put(TEMPLATE_CODE , object, dto.getTemplateCode());
		object.put(TEMPLATE_DETAIL_CODE , object, dto.getTemplateDetailCode());
		// Primitive ints are boxed so that the script sees numbers; null strings are stored as
		// they are.
		object.put(DATA_TYPE , object, new Integer(dto.getDataType()));
		object.put(SORT_KEY , object, new Integer(dto.getSortKey()));
		object.put(NOTES , object, dto.getNotes());

		ScriptableObject objectIs = new ValueObject();
		// The locales object is written before the loop, so it is present even when the DTO has no
		// locales.
		object.put("locales", object, objectIs);
		Locale[] locales = dto.getLocales();
		for (int i = 0; i < locales.length; i++) {
			Scriptable objectI = itemTemplateDetailInternationalToScriptable(dto.getItemTemplateDetailInternational(locales[i]));
			// Keys come from Locale.toString(), for example en_US, the same form as the keys in
			// the sample input.
			objectIs.put(locales[i].toString(), objectIs, objectI);
		}
		
		return object;
	}
	
	/**
	 * Builds the per-locale object, which holds only the template detail name.
	 */
	private static  Scriptable itemTemplateDetailInternationalToScriptable(ItemTemplateDetailInternational dtoI) {
		Scriptable objectI = new ValueObject();
		objectI.put(TEMPLATE_DETAIL_NAME, objectI,dtoI.getTemplateDetailName());
		return objectI;
	}
}
