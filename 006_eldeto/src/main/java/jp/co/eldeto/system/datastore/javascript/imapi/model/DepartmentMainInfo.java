package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 主所属部署情報です。
 *
 * <p>ユーザーに紐づく主所属部署情報に関する API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class DepartmentMainInfo {}
