package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 権限グループデータバージョン情報です。
 *
 * <p>権限グループのバージョン情報取得の API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class PublicGroupVersionInfo {}
