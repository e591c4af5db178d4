package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 属性型情報です。
 *
 * <p>属性型の情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class ItemAttrInfo {}
