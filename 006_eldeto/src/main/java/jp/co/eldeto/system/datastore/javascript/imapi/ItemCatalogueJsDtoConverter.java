/*
 * Converts ITEM_CATALOGUE records between script objects and ItemCatalogue DTOs with six flat
 * keys. toItemCatalogue copies each present key after a type check: itemCode, itemCatalogueCode,
 * media and notes are treated as strings, while mediaCls and sortKey are treated as numbers
 * converted with toInt. toScriptable writes all six back, boxing the two numbers as Integer, and
 * toNativeArray builds a script array by applying toScriptable to each DTO.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemCatalogue;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * ITEM_CATALOGUE用のJavaScript/DTO変換クラス
 */
public class ItemCatalogueJsDtoConverter {

  /** 商品コード */
  public static final String ITEM_CODE = "itemCode";
  /** 商品カタログコード */
  public static final String ITEM_CATALOGUE_CODE = "itemCatalogueCode";
  /** メディア種別 */
  public static final String MEDIA_CLS = "mediaCls";
  /** メディア */
  public static final String MEDIA = "media";
  /** 備考 */
  public static final String NOTES = "notes";
  /** ソートキー */
  public static final String SORT_KEY = "sortKey";

  /**
   * JavaScriptのオブジェクトをDTOに変換します。
   *
   * @param object JavaScriptのオブジェクト
   * @return ItemCatalogueDto
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  public static ItemCatalogue toItemCatalogue(Scriptable object) throws JsDtoConvertException {
    // object must be non-null; keys it lacks are skipped and keep the DTO defaults, so a partial
    // object gives a partly filled DTO.
    ItemCatalogue dto = new ItemCatalogue();

    //商品コード
    if (object.has(ITEM_CODE, null)) {
      Object value = object.get(ITEM_CODE, null);
      JsDtoConverterUtil.validStringType(ITEM_CODE, value);
      dto.setItemCode(JsUtil.toString(value));
    }

    //商品カタログコード
    if (object.has(ITEM_CATALOGUE_CODE, null)) {
      Object value = object.get(ITEM_CATALOGUE_CODE, null);
      JsDtoConverterUtil.validStringType(ITEM_CATALOGUE_CODE, value);
      dto.setItemCatalogueCode(JsUtil.toString(value));
    }

    //メディア種別
    if (object.has(MEDIA_CLS, null)) {
      Object value = object.get(MEDIA_CLS, null);
      // mediaCls is checked as a number rather than a string before toInt converts it, and sortKey
      // below follows the same path.
      JsDtoConverterUtil.validNumberType(MEDIA_CLS, value);
      dto.setMediaCls(JsUtil.toInt(value));
    }

    //メディア
    if (object.has(MEDIA, null)) {
      Object value = object.get(MEDIA, null);
      JsDtoConverterUtil.validStringType(MEDIA, value);
      dto.setMedia(JsUtil.toString(value));
    }

    //備考
    if (object.has(NOTES, null)) {
      Object value = object.get(NOTES, null);
      JsDtoConverterUtil.validStringType(NOTES, value);
      dto.setNotes(JsUtil.toString(value));
    }

    //ソートキー
    if (object.has(SORT_KEY, null)) {
      Object value = object.get(SORT_KEY, null);
      JsDtoConverterUtil.validNumberType(SORT_KEY, value);
      dto.setSortKey(JsUtil.toInt(value));
    }

    return dto;
  }

  /**
   * ItemCatalogueDtoの配列をJavaScriptの配列に変換します。
   *
   * @param dtos ItemCatalogueDtoの配列
   * @return JavaScriptの配列
   * @throws jp.co.eldeto.system.datastore.javascript.imapi.JsDtoConvertException 変換に失敗した場合
   */
  public static NativeArray toNativeArray(ItemCatalogue[] dtos) throws JsDtoConvertException {
    // A null array gives null and an empty one an empty script array; each index i receives
    // toScriptable(dtos[i]), which is null for a null element.
    if(dtos == null) return null;
    NativeArray arry = RuntimeObject.newArrayInstance(0);
    for (int i = 0; i < dtos.length; i++) {
      arry.put(i, arry, toScriptable(dtos[i]));
    }
    return arry;
  }

  /**
   * ItemCatalogueDtoをJavaScriptのオブジェクトに変換します。
   *
   * @param dto ItemCatalogueDto
   * @return JavaScriptのオブジェクト
   */
  public static Scriptable toScriptable(ItemCatalogue dto) throws JsDtoConvertException {
      if (dto == null) {
          return null;
      }

      Scriptable object = new ValueObject();

      // Every key is written whether or not its getter returns null, so the object always has all
      // six properties.
      object.put(ITEM_CODE, object, dto.getItemCode());
      object.put(ITEM_CATALOGUE_CODE, object, dto.getItemCatalogueCode());
      // mediaCls and sortKey are boxed as Integer so the script receives numbers.
      object.put(MEDIA_CLS, object, new Integer(dto.getMediaCls()));
      object.put(MEDIA, object, dto.getMedia());
      object.put(NOTES, object, dto.getNotes());
      object.put(SORT_KEY, object, new Integer(dto.getSortKey()));

      return object;
  }

}
