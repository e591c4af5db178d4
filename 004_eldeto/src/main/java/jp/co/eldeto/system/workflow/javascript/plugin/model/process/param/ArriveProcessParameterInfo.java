package jp.co.eldeto.system.workflow.javascript.plugin.model.process.param;

/**
 * 到達プロセスパラメータJavaScript用インターフェースクラス。<br>
 * 
 */
public class ArriveProcessParameterInfo {
}
