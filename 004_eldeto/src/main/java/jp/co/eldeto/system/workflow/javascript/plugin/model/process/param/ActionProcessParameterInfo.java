package jp.co.eldeto.system.workflow.javascript.plugin.model.process.param;

/**
 * アクションプロセスパラメータJavaScript用インターフェースクラス。<br>
 * 
 */
public class ActionProcessParameterInfo {
}
