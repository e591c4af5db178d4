package jp.co.eldeto.foundation.workflow.plugin.process.matterEnd;

/**
 * 完了プロセスの実行をトリガーとして任意の処理を行うイベントリスナクラスです。<br>
 * サブクラスでこのクラスをオーバライドし、完了プロセスが実行された場合の処理を実装します。<br>
 * {@link #execute(jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessParameter)}をオーバライドします。<br>
 *
 * @see MatterEndProcessParameter
 *
 * @deprecated {@link jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessEventListener} を利用して下さい。<br>
 */
public abstract class MatterEndProcessEventListener extends jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessEventListener {
}
