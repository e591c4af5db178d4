package jp.co.eldeto.foundation.utility;

/**
 * 「ErrorEvent」を報告する機能を提供します。
 */
public interface ErrorEventListener {
    /**
     * エラーイベントを報告します。
     * @param ev 発生したエラーイベント
     */
    public void reportError( ErrorEvent ev );
}
