package jp.co.eldeto.foundation.workflow.plugin.process.arrive;

/**
 * 到達プロセスの実行をトリガーとして任意の処理を行うイベントリスナクラスです。<br>
 * サブクラスでこのクラスをオーバライドし、到達プロセスが実行された場合の処理を実装します。<br>
 * {@link #execute(ArriveProcessParameter)}をオーバライドします。<br>
 *
 * @see ArriveProcessParameter
 *
 */
public abstract class ArriveProcessEventListener {

    /**
     * コンストラクタ
     */
    public ArriveProcessEventListener() {
    }

    /**
     * 到達プロセスの実行イベント<br>
     * 処理を追加する場合はこのメソッドをオーバライドします。<br>
     *
     * @param parameter 到達プロセスパラメータ
     * @return 処理結果<br>
     * 　　　　　<code>true</code>の場合は処理成功。<br>
     * 　　　　　<code>false</code>の場合は処理中断とし、後続のプロセスは実行されない。
     */
    public boolean execute(ArriveProcessParameter parameter) throws Exception {
        // The default lets the flow continue; an override that returns false stops every later
        // process, so subclasses that only add side effects should keep returning true.
        return true;
    }
}
