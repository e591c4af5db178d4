package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * カテゴリ情報です。
 *
 * <p>カテゴリ取得に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class CategoryInfo {}
