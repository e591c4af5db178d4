package jp.co.eldeto.system.datastore.javascript.imapi.model;

/**
 * 開催期間の入力結果の情報です。
 *
 * <p>開催期間の入力結果の情報に関するの API 取得結果を保持する JS 向けオブジェクトです。</p>
 * <i>JS風ソース</i>
 */
public class TermResultInfo {}
