package jp.co.eldeto.foundation.workflow.plugin.rule.condition;

/**
 * 条件節生成処理イベントプラグインのリスナクラス
 * 
 */
public abstract class RuleConditionEventListener {

	/** コンストラクタ */
	public RuleConditionEventListener() { }
	
	/**
     * 条件節生成処理イベント（リスナ）<br>
     * 
     * 引数のbeanの値にアクセスすることで処理中のデータを取得/変更することができます。<br>
     * 
     * 
     * @param parameter 条件節時パラメータ
     * @return 実行結果<br>
     *         <ul><li>条件節を評価する場合：true</li>
     *             <li>条件節を評価しない場合：false</li>
     *         </ul>
     * @throws Exception 任意の例外
	 */
	public boolean execute(RuleConditionParameter parameter)throws Exception{ return true; }
}
