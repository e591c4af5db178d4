package jp.co.eldeto.system.workflow.javascript.plugin.model.process.param;

/**
 * 申請開始プロセスパラメータJavaScript用インターフェースクラス。<br>
 * 
 */
public class MatterStartProcessParameterInfo {
}
