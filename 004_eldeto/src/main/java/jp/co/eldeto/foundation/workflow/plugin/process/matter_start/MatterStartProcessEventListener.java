package jp.co.eldeto.foundation.workflow.plugin.process.matter_start;

/**
 * アクティビティマター起案処理イベントのリスナクラス
 */
public abstract class MatterStartProcessEventListener {

	/**
	 * コンストラクタ
	 */
	public MatterStartProcessEventListener() { }
	
	/**
     * アクティビティマター起案処理イベント（リスナ）
     * 
     *　引数のbeanの値にアクセスすることで処理中のデータを取得/変更することができます。<br>
     * 
     * @param parameter 起案パラメータ
     * @throws Exception 任意の例外
	 */
	public void execute(MatterStartProcessParameter parameter)throws Exception{ }
}
