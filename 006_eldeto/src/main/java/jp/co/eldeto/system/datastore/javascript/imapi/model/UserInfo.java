package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 社員コードごとのレイアウトIDリスト、画像情報、表示ユーザー名リスト情報です。
 *
 * <p>社員コードごとのレイアウトID取得、社員コードごとの画像取得、ユーザー表示名取得に関するの API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class UserInfo {}
