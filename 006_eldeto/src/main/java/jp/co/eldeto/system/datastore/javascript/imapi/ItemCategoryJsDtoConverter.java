/*
 * Converts ITEM_CATEGORY records between script objects and ItemCategory DTOs, including the
 * per-locale itemCategoryName held in a nested locales object. toItemCategory copies the type,
 * category, parent and notes keys as strings and sortKey as a number. It then turns each string
 * key of locales into a Locale and an ItemCategoryInternational, which
 * jsToItemCategoryInternational fills. toScriptable does the reverse through
 * itemCategoryInternationalToScriptable, keying each entry by Locale.toString(), and toNativeArray
 * maps toScriptable over an array.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategoryInternational;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ITEM_CATEGORY用のJavaScript/DTO変換クラス
 */
public class ItemCategoryJsDtoConverter {

  /** itemCategoryTypeCode */
  public static final String ITEM_CATEGORY_TYPE_CODE = "itemCategoryTypeCode";
  /** itemCategoryCode */
  public static final String ITEM_CATEGORY_CODE = "itemCategoryCode";
  /** parentItemCategoryCode */
  public static final String PARENT_ITEM_CATEGORY_CODE = "parentItemCategoryCode";
  /** notes */
  public static final String NOTES = "notes";
  /** sortKey */
  public static final String SORT_KEY = "sortKey";
  /** itemCategoryName */
  public static final String ITEM_CATEGORY_NAME = "itemCategoryName";

  /**
   * JavaScriptのオブジェクトをDTOに変換します。
   *
   * @param object JavaScriptのオブジェクト
   * @return ItemCategoryDto
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  public static ItemCategory toItemCategory(Scriptable object) throws JsDtoConvertException {
    // object must be non-null; each key it lacks is skipped and keeps the DTO default.
    ItemCategory dto = new ItemCategory();

    //itemCategoryTypeCode
    if (object.has(ITEM_CATEGORY_TYPE_CODE, null)) {
      Object value = object.get(ITEM_CATEGORY_TYPE_CODE, null);
      JsDtoConverterUtil.validStringType(ITEM_CATEGORY_TYPE_CODE, value);
      dto.setItemCategoryTypeCode(JsUtil.toString(value));
    }

    //itemCategoryCode
    if (object.has(ITEM_CATEGORY_CODE, null)) {
      Object value = object.get(ITEM_CATEGORY_CODE, null);
      JsDtoConverterUtil.validStringType(ITEM_CATEGORY_CODE, value);
      dto.setItemCategoryCode(JsUtil.toString(value));
    }

    //parentItemCategoryCode
    if (object.has(PARENT_ITEM_CATEGORY_CODE, null)) {
      Object value = object.get(PARENT_ITEM_CATEGORY_CODE, null);
      JsDtoConverterUtil.validStringType(PARENT_ITEM_CATEGORY_CODE, value);
      // parentItemCategoryCode is optional like the other keys; when it is absent the DTO keeps
      // its default parent.
      dto.setParentItemCategoryCode(JsUtil.toString(value));
    }

    //notes
    if (object.has(NOTES, null)) {
      Object value = object.get(NOTES, null);
      JsDtoConverterUtil.validStringType(NOTES, value);
      dto.setNotes(JsUtil.toString(value));
    }

    //sortKey
    if (object.has(SORT_KEY, null)) {
      Object value = object.get(SORT_KEY, null);
      // sortKey is the only top-level value checked as a number and converted with toInt.
      JsDtoConverterUtil.validNumberType(SORT_KEY, value);
      dto.setSortKey(JsUtil.toInt(value));
    }

    //国際化テキスト
    Scriptable locales = JsUtil.toObject(object.get("locales", null));
    if (locales != null) {
      Object[] localeIds = locales.getIds();
      for (int i = 0; i < localeIds.length; i++) {
        // Only String ids are used and numeric indexes are skipped, so an array given in place of
        // an object adds nothing.
        if (localeIds[i] instanceof String) {
          String index = (String) localeIds[i];
          Scriptable objectI = JsUtil.toObject(locales.get(index, null));
          // A locale value that is not an object throws JsDtoConvertException.
          JsDtoConverterUtil.validObjectType(index, objectI);
          Locale locale = JsDtoConverterUtil.getLocale(index);

          ItemCategoryInternational dtoI = new ItemCategoryInternational();
          // Registering the entry before filling it means jsToItemCategoryInternational writes
          // into the object the DTO already holds; an exception while filling propagates out of
          // toItemCategory.
          dto.putInternational(locale, dtoI);

          jsToItemCategoryInternational(objectI, dtoI);
        }
      }
    }

    return dto;
  }

  /**
   * JavaScriptのオブジェクトをItemCategoryInternationalDtoオブジェクトに変換します。
   *
   * @param objectI JavaScriptのオブジェクト
   * @param dtoI ItemCategoryInternationalDto
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  private static void jsToItemCategoryInternational(Scriptable objectI, ItemCategoryInternational dtoI)
  throws JsDtoConvertException {

    //itemCategoryName
    if (objectI.has(ITEM_CATEGORY_NAME, null)) {
      // itemCategoryName lives only in locale entries; when it is absent the entry keeps the value
      // it was constructed with.
      Object value = objectI.get(ITEM_CATEGORY_NAME, null);
      JsDtoConverterUtil.validStringType(ITEM_CATEGORY_NAME, value);
      dtoI.setItemCategoryName(JsUtil.toString(value));
    }
  }

  /**
   * ItemCategoryDtoの配列をJavaScriptの配列に変換します。
   *
   * @param dtos ItemCategoryDtoの配列
   * @return JavaScriptの配列
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  public static NativeArray toNativeArray(ItemCategory[] dtos) throws JsDtoConvertException {
    // A null array gives null, an empty one an empty script array, and a null element a null
    // entry.
    if (dtos == null) {
      return null;
    }

    NativeArray arry = RuntimeObject.newArrayInstance(0);
    for (int i = 0; i < dtos.length; i++) {
      arry.put(i, arry, toScriptable(dtos[i]));
    }
    return arry;
  }

  /**
   * ItemCategoryDtoをJavaScriptのオブジェクトに変換します。
   *
   * @param dto ItemCategoryDto
   * @return JavaScriptのオブジェクト
   */
  public static Scriptable toScriptable(ItemCategory dto) throws JsDtoConvertException {
    if (dto == null) {
      return null;
    }

    Scriptable object = new ValueObject();

    object.put(ITEM_CATEGORY_TYPE_CODE, object, dto.getItemCategoryTypeCode());
    object.put(ITEM_CATEGORY_CODE, object, dto.getItemCategoryCode());
    object.put(PARENT_ITEM_CATEGORY_CODE, object, dto.getParentItemCategoryCode());
    object.put(NOTES, object, dto.getNotes());
    // sortKey is boxed as Integer so the script receives a number.
    object.put(SORT_KEY, object, new Integer(dto.getSortKey()));

    ScriptableObject objectIs = new ValueObject();
    object.put("locales", object, objectIs);
    // getLocales must not return null, since its length is read; with no locales the object still
    // gets an empty locales property.
    Locale[] locales = dto.getLocales();
    for (int i = 0; i < locales.length; i++) {
      Scriptable objectI = itemCategoryInternationalToScriptable(dto.getItemCategoryInternational(locales[i]));
      // Keys are Locale.toString() values, such as fr_FR for Locale.FRANCE, which is the form that
      // the loop in toItemCategory passes to getLocale.
      objectIs.put(locales[i].toString(), objectIs, objectI);
    }

    return object;
  }

  /**
   * ItemCategoryInternationalDtoをJavaScriptのオブジェクトに変換します。
   *
   * @param dtoI ItemCategoryInternationalDto
   * @return JavaScriptのオブジェクト
   */
  private static Scriptable itemCategoryInternationalToScriptable(ItemCategoryInternational dtoI) {
    Scriptable objectI = new ValueObject();

    // The name is written even when null, so every entry carries the key.
    objectI.put(ITEM_CATEGORY_NAME, objectI, dtoI.getItemCategoryName());

    return objectI;
  }

}
