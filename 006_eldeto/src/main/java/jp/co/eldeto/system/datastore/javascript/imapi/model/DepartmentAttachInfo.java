package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 部署付属データ情報です。
 *
 * <p>部署付属情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class DepartmentAttachInfo {}
