package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 権限グループデータカテゴリ情報です。
 *
 * <p>権限グループ用カテゴリ取得に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class PublicGroupCategoryInfo {}
