package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 外部組織データバージョン情報です。
 *
 * <p>外部組織のバージョン情報取得の API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class CompanyVersionInfo {}
