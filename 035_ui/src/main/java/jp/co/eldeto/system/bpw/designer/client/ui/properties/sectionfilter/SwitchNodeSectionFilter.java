/*
 * Accepts only NodeModel selections whose node type is exactly "switch". The match is
 * case-sensitive.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * スイッチノード用のセクションを表示するかの<code>IFilter</code>
 * 
 */
public class SwitchNodeSectionFilter extends AbstractNodeSectionFilter {
	@Override
	protected String getTargetNodeType() {
		return "switch"; //$NON-NLS-1$
	}
}
