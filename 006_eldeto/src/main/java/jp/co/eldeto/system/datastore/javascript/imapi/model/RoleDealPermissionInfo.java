package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 権限グループの処理権限・データ権限の情報です。
 *
 * <p>取得可能な RoleDealPermission の情報一覧用の API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class RoleDealPermissionInfo {}
