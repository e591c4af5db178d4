/*
 * Shows the section only for NodeModel selections whose node type is exactly "auto", using the
 * base class's check.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * Auto実行者ノード用のセクションを表示するかの
 * <code>IFilter</code>
 * 
 */
public class AutoExecutorSectionFilter extends AbstractNodeSectionFilter{

	@Override
	protected String getTargetNodeType() {
		return "auto"; //$NON-NLS-1$
	}
}
