package jp.co.eldeto.system.workflow.javascript.plugin.model.process.param;

/**
 * 申請終了プロセスパラメータJavaScript用インターフェースクラス。<br>
 * 
 */
public class MatterEndProcessParameterInfo {
}
