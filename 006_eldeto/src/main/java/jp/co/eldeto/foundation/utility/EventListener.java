package jp.co.eldeto.foundation.utility;

/**
 * イベント処理を定義するためのインタフェースです。
 */
public interface EventListener {
    /**
     * ユーザイベントを処理します。
     */
    public void handleEvent();
}
