package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 権限グループ付属データ情報です。
 *
 * <p>権限グループ付属情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class PublicGroupAttachInfo {}
