package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 部署の処理権限/データ権限に関する情報です。
 *
 * <p>取得可能な部署の処理権限/データ権限リスト用の API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class DepartmentDealPermissionInfo {}
