package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 項目ごとの情報です。
 *
 * <p>項目ごとの情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class ItemAttachInfo {}
