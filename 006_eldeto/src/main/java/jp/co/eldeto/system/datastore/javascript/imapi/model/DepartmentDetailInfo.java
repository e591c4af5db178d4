package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 部署データ情報です。
 *
 * <p>部署情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class DepartmentDetailInfo {}
