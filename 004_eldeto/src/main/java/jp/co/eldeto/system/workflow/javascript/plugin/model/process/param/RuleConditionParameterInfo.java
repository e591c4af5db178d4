package jp.co.eldeto.system.workflow.javascript.plugin.model.process.param;

/**
 * 自動分岐条件処理パラメータ用JavaScript用インターフェースクラス。<br>
 * 
 */
public class RuleConditionParameterInfo {
}
