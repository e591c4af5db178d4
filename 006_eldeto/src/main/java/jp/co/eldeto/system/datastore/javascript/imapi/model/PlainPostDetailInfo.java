package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 公開ユーザーの外部コンテンツ付属データ情報です。
 *
 * <p>公開ユーザーの外部コンテンツ付属情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class PlainPostDetailInfo {}
