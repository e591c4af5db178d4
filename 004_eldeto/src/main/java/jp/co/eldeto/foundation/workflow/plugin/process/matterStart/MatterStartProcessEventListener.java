package jp.co.eldeto.foundation.workflow.plugin.process.matterStart;

/**
 * 申請開始プロセスの実行をトリガーとして任意の処理を行うイベントリスナクラスです。<br>
 * サブクラスでこのクラスをオーバライドし、申請開始プロセスが実行された場合の処理を実装します。<br>
 * {@link #execute(jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessParameter)}をオーバライドします。<br>
 *
 * @see MatterStartProcessParameter
 *
 * @deprecated {@link jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessEventListener} を利用して下さい。<br>
 */
public abstract class MatterStartProcessEventListener extends jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessEventListener {
}
