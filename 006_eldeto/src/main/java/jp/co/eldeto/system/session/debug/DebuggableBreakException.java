/*
 * Unchecked exception the debug listener throws to abort a script when the agent sends the
 * interrupt command.
 */
package jp.co.eldeto.system.session.debug;

/**
 * デバッガのブレイクイベント発生例外を定義したクラス<br>
 */
public class DebuggableBreakException extends RuntimeException {

    /**
     * コンストラクタ
     * @param  msg エラーメッセージ
     */
    public DebuggableBreakException(String msg){
        super(msg);
    }
}
