/*
 * Converts ITEM_ATTRIBUTE records between script objects and ItemAttribute DTOs, including
 * per-locale text held under a nested locales object. toItemAttribute copies the item, template
 * and template detail codes as strings and numberValue as a number. It then walks each string key
 * of locales, checks that its value is an object, resolves the key to a Locale and fills one
 * ItemAttributeInternational with its stringValue. toScriptable does the reverse, writing every
 * field plus a locales object keyed by Locale.toString(), and toNativeArray maps it over an array
 * of DTOs.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttributeInternational;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ITEM_ATTRIBUTE用のJavaScript/DTO変換クラス
 */
public class ItemAttributeJsDtoConverter {

  /** 商品コード */
  public static final String ITEM_CODE = "itemCode";
  /** テンプレートコード */
  public static final String TEMPLATE_CODE = "templateCode";
  /** テンプレート明細コード */
  public static final String TEMPLATE_DETAIL_CODE = "templateDetailCode";

  /** 数値 */
  public static final String NUMBER_VALUE = "numberValue";

  /** 文字列 */
  public static final String STRING_VALUE = "stringValue";

  /**
   * JavaScriptのオブジェクトをDTOに変換します。
   *
   * @param object JavaScriptのオブジェクト
   * @return ItemAttributeDto
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  public static ItemAttribute toItemAttribute(Scriptable object) throws JsDtoConvertException {
    // object must be non-null; any key it lacks is skipped and leaves the DTO default for that
    // field.
    ItemAttribute dto = new ItemAttribute();

    //商品コード
    if(object.has(ITEM_CODE, null)){
      Object value = object.get(ITEM_CODE, null);
      JsDtoConverterUtil.validStringType(ITEM_CODE, value);
      dto.setItemCode(JsUtil.toString(value));
    }

    //テンプレートコード
    if(object.has(TEMPLATE_CODE, null)){
      Object value = object.get(TEMPLATE_CODE, null);
      JsDtoConverterUtil.validStringType(TEMPLATE_CODE, value);
      dto.setTemplateCode(JsUtil.toString(value));
    }

    //テンプレート明細コード
    if(object.has(TEMPLATE_DETAIL_CODE, null)){
      Object value = object.get(TEMPLATE_DETAIL_CODE, null);
      JsDtoConverterUtil.validStringType(TEMPLATE_DETAIL_CODE, value);
      dto.setTemplateDetailCode(JsUtil.toString(value));
    }

    //数値
    if(object.has(NUMBER_VALUE, null)){
      Object value = object.get(NUMBER_VALUE, null);
      JsDtoConverterUtil.validNumberType(NUMBER_VALUE, value);
      dto.setNumberValue(JsUtil.toDouble(value));
    }

    //国際化テキスト
    Scriptable locales = JsUtil.toObject(object.get("locales", null));
    if(locales != null) {
      Object[] localeIds = locales.getIds();
      for(int i = 0; i < localeIds.length; i++) {
        // Ids that are not Strings, such as the numeric indexes of an array-like object, are
        // skipped.
        if(localeIds[i] instanceof String) {
          String index = (String)localeIds[i];
          Scriptable objectI = JsUtil.toObject(locales.get(index, null));
          // A locale value that is not an object throws JsDtoConvertException.
          JsDtoConverterUtil.validObjectType(index, objectI);
          Locale locale = JsDtoConverterUtil.getLocale(index);

          ItemAttributeInternational dtoI = new ItemAttributeInternational();
          // The entry is registered before it is filled, so the DTO already holds the object that
          // jsToItemAttributeInternational writes into; an exception while filling propagates out
          // of toItemAttribute.
          dto.putInternational(locale, dtoI);

          jsToItemAttributeInternational(objectI, dtoI);
        }
      }
    }

    return dto;
  }

  /**
   * JavaScriptのオブジェクトをItemAttributeInternationalDtoオブジェクトに変換します。
   *
   * @param objectI JavaScriptのオブジェクト
   * @param dtoI ItemAttributeInternationalDto
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換処理に失敗した場合
   */
  private static void jsToItemAttributeInternational(Scriptable objectI, ItemAttributeInternational dtoI)
  throws JsDtoConvertException {

    //文字列
    if(objectI.has(STRING_VALUE, null)){
      // stringValue exists only inside each locale entry, not at the top level; when it is absent
      // the entry stays as constructed.
      Object value = objectI.get(STRING_VALUE, null);
      JsDtoConverterUtil.validStringType(STRING_VALUE, value);
      dtoI.setStringValue(JsUtil.toString(value));
    }
  }

  /**
   * ItemAttributeDtoの配列をJavaScriptの配列に変換します。
   *
   * @param dtos ItemAttributeDtoの配列
   * @return JavaScriptの配列
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  public static NativeArray toNativeArray(ItemAttribute[] dtos) throws JsDtoConvertException {
    // A null array gives null and an empty one an empty script array; a null element becomes a
    // null entry.
    if(dtos == null) return null;
    NativeArray arry = RuntimeObject.newArrayInstance(0);
    for (int i = 0; i < dtos.length; i++) {
      arry.put(i, arry, toScriptable(dtos[i]));
    }
    return arry;
  }

  /**
   * ItemAttributeDtoをJavaScriptのオブジェクトに変換します。
   *
   * @param dto ItemAttributeDto
   * @return JavaScriptのオブジェクト
   */
  public static Scriptable toScriptable(ItemAttribute dto) throws JsDtoConvertException {
      if (dto == null) {
          return null;
      }

      Scriptable object = new ValueObject();

      object.put(ITEM_CODE, object, dto.getItemCode());
      object.put(TEMPLATE_CODE, object, dto.getTemplateCode());
      object.put(TEMPLATE_DETAIL_CODE, object, dto.getTemplateDetailCode());
      // numberValue is boxed as a Double so the script receives a number.
      object.put(NUMBER_VALUE, object, new Double(dto.getNumberValue()));

      ScriptableObject objectIs = new ValueObject();
      object.put("locales", object, objectIs);
      // getLocales must not return null, since its length is read; an empty array leaves locales
      // as an empty object.
      Locale[] locales = dto.getLocales();
      for(int i = 0; i < locales.length; i++) {
        Scriptable objectI = itemAttributeInternationalToScriptable(dto.getItemAttributeInternational(locales[i]));
        // Keys are Locale.toString() values, for example ja_JP for Locale.JAPAN, and these are the
        // strings the locales loop in toItemAttribute passes to getLocale.
        objectIs.put(locales[i].toString(), objectIs, objectI);
      }

      return object;
  }

  /**
   * ItemAttributeInternationalDtoをJavaScriptのオブジェクトに変換します。
   *
   * @param dtoI ItemAttributeInternationalDto
   * @return JavaScriptのオブジェクト
   */
  private static Scriptable itemAttributeInternationalToScriptable(ItemAttributeInternational dtoI) {
    Scriptable objectI = new ValueObject();

    // stringValue is written even when null, so every entry carries the key.
    objectI.put(STRING_VALUE, objectI, dtoI.getStringValue());

    return objectI;
  }

}
