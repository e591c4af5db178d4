package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 削除された項目の情報です。
 *
 * <p>削除された項目の情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class ItemCatalogueInfo {}
