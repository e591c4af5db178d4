/*
 * Accepts only NodeModel selections whose node type is exactly "manual". The match is
 * case-sensitive.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * Manualノード用のセクションを表示するかの<code>IFilter</code>
 * 
 */
public class ManualSectionFilter extends AbstractNodeSectionFilter {
	@Override
	protected String getTargetNodeType() {
		return "manual"; //$NON-NLS-1$
	}
}
