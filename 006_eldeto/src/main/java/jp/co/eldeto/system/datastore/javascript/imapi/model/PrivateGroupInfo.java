package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * プライベートグループのユーザーデータ情報です。
 *
 * <p>プライベートグループのユーザーの一覧情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class PrivateGroupInfo {}
