/*
 * Converts ITEM_ATTACH records between script objects and ItemAttach DTOs using three string keys.
 * toItemAttach copies each key the script object has, checking its type with JsDtoConverterUtil
 * before converting it with JsUtil. toScriptable writes all three DTO values back under the same
 * keys, and toNativeArray applies toScriptable to each element to build a script array. No state
 * is shared between calls.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ITEM_ATTACH用のJavaScript/DTO変換クラス
 */
public class ItemAttachJsDtoConverter {

  /** itemCategoryTypeCode */
  public static final String ITEM_CATEGORY_TYPE_CODE = "itemCategoryTypeCode";
  /** itemCategoryCode */
  public static final String ITEM_CATEGORY_CODE = "itemCategoryCode";
  /** itemCode */
  public static final String ITEM_CODE = "itemCode";

  /**
   * JavaScriptのオブジェクトをDTOに変換します。
   *
   * @param object JavaScriptのオブジェクト
   * @return ItemAttachDto
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  public static ItemAttach toItemAttach(Scriptable object) throws JsDtoConvertException {
    // object must be non-null, since has is called on it; a key absent from it is skipped, leaving
    // the DTO's own default for that field.
    ItemAttach dto = new ItemAttach();

    //itemCategoryTypeCode
    if (object.has(ITEM_CATEGORY_TYPE_CODE, null)) {
      Object value = object.get(ITEM_CATEGORY_TYPE_CODE, null);
      // The type check runs before the setter, so the field is only set from a value that has gone
      // through the check.
      JsDtoConverterUtil.validStringType(ITEM_CATEGORY_TYPE_CODE, value);
      dto.setItemCategoryTypeCode(JsUtil.toString(value));
    }

    //itemCategoryCode
    if (object.has(ITEM_CATEGORY_CODE, null)) {
      Object value = object.get(ITEM_CATEGORY_CODE, null);
      JsDtoConverterUtil.validStringType(ITEM_CATEGORY_CODE, value);
      dto.setItemCategoryCode(JsUtil.toString(value));
    }

    //itemCode
    if (object.has(ITEM_CODE, null)) {
      Object value = object.get(ITEM_CODE, null);
      JsDtoConverterUtil.validStringType(ITEM_CODE, value);
      dto.setItemCode(JsUtil.toString(value));
    }

    return dto;
  }

  /**
   * ItemAttachDtoの配列をJavaScriptの配列に変換します。
   *
   * @param dtos ItemAttachDtoの配列
   * @return JavaScriptの配列
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  public static NativeArray toNativeArray(ItemAttach[] dtos) throws JsDtoConvertException {
    // A null input array gives null, while an empty one gives an empty script array.
    if(dtos == null) return null;
    NativeArray arry = RuntimeObject.newArrayInstance(0);
    for (int i = 0; i < dtos.length; i++) {
      // Each DTO goes to its own index, so an input of two DTOs fills indexes 0 and 1; a null
      // element becomes a null entry because toScriptable returns null for it.
      arry.put(i, arry, toScriptable(dtos[i]));
    }
    return arry;
  }

  /**
   * ItemAttachDtoをJavaScriptのオブジェクトに変換します。
   *
   * @param dto ItemAttachDto
   * @return JavaScriptのオブジェクト
   */
  public static Scriptable toScriptable(ItemAttach dto) throws JsDtoConvertException {
      if (dto == null) {
          return null;
      }

      Scriptable object = new ValueObject();

      // All three keys are always written, even when a getter returns null, unlike toItemAttach,
      // which reads only the keys that are present.
      object.put(ITEM_CATEGORY_TYPE_CODE, object, dto.getItemCategoryTypeCode());
      object.put(ITEM_CATEGORY_CODE, object, dto.getItemCategoryCode());
      object.put(ITEM_CODE, object, dto.getItemCode());

      return object;
  }

}
