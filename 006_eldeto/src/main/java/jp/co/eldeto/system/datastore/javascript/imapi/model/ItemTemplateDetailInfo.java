package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * テンプレート項目情報です。
 *
 * <p>テンプレート項目の詳細情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class ItemTemplateDetailInfo {}
