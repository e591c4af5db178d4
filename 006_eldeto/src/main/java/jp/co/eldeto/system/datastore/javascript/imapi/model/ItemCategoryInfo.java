package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * エントリーの入力データカテゴリ情報です。
 *
 * <p>エントリーの入力データカテゴリ情報取得に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class ItemCategoryInfo {}
