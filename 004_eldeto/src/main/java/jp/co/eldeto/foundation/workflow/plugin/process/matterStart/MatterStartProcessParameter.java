package jp.co.eldeto.foundation.workflow.plugin.process.matterStart;

/**
 * {@link MatterStartProcessEventListener}のコールバックメソッド{@link jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessEventListener#execute(jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessParameter)}の入力とするクラスです。<br>
 * 各コンテンツ(申請単位)毎に設定している処理フローのコンポーネントである申請開始プロセスの実行時に、<br>
 * ワークフローエンジン内の情報を本クラスにセットして、本クラスを引数として<code>execute</code>メソッドを呼び出します。<br>
 * 
 * @deprecated {@link jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessParameter} を利用して下さい。<br>
 */
public class MatterStartProcessParameter extends jp.co.eldeto.foundation.workflow.plugin.process.matter_start.MatterStartProcessParameter {
}
