package jp.co.eldeto.foundation.workflow.plugin.process.matterEnd;

/**
 * {@link MatterEndProcessEventListener}のコールバックメソッド{@link jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessEventListener#execute(jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessParameter)}の入力とするクラスです。<br>
 * 
 * 各コンテンツ(申請単位)毎に設定している処理フローのコンポーネントである完了プロセスの実行時に、<br>
 * ワークフローエンジン内の情報を本クラスにセットして、本クラスを引数として<code>execute</code>メソッドを呼び出します。<br>
 * 
 * @deprecated {@link jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessParameter} を利用して下さい。<br>
 */
public class MatterEndProcessParameter extends jp.co.eldeto.foundation.workflow.plugin.process.matter_end.MatterEndProcessParameter {
}
