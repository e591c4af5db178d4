package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

/**
 * 設定のオペレーション抽象クラス。
 *
 */
public abstract class AbstractSetExecutorOperation extends AbstractWorkNodeSection {

}
