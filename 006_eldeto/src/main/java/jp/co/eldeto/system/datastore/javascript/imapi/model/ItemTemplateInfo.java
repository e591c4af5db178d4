package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * テンプレート項目構造情報です。
 *
 * <p>テンプレート項目の構造情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class ItemTemplateInfo {}
