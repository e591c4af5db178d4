package jp.co.eldeto.system.workflow.javascript.common.model;

/**
 * 申請書パラメータJavaScript用インターフェースクラス。<br>
 * 
 */
public class WorkflowMatterParameterInfo {
}
