package jp.co.eldeto.foundation.workflow.plugin.process.matter_end;

/**
 * 完了プロセスの実行をトリガーとして任意の処理を行うイベントリスナクラスです。<br>
 * サブクラスでこのクラスをオーバライドし、完了プロセスが実行された場合の処理を実装します。<br>
 * {@link #execute(MatterEndProcessParameter)}をオーバライドします。<br>
 *
 * @see MatterEndProcessParameter
 *
 */
public abstract class MatterEndProcessEventListener {

    /**
     * コンストラクタ
     */
    public MatterEndProcessEventListener() {
    }

    /**
     * 完了プロセスの実行イベント<br>
     * 処理を追加する場合はこのメソッドをオーバライドします。<br>
     * ただし、このメソッドの戻り値はワークフローエンジンでは使用されません。<br>
     *
     * @param parameter 完了プロセスパラメータ
     * @return 処理結果
     */
    public boolean execute(MatterEndProcessParameter parameter) throws Exception {
        // The engine ignores this return value, so returning false here cannot stop or roll back
        // anything; a failure can only be signalled by throwing.
        return true;
    }
}
