package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 権限グループデータ情報です。
 *
 * <p>権限グループ情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class PublicGroupDetailInfo {}
