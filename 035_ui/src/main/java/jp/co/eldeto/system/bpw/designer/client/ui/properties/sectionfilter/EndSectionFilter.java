/*
 * Accepts only NodeModel selections whose node type is exactly "end". The match is case-sensitive.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * 終端用のセクションを表示するかの<code>IFilter</code>
 * 
 */
public class EndSectionFilter extends AbstractNodeSectionFilter {
	@Override
	protected String getTargetNodeType() {
		return "end"; //$NON-NLS-1$
	}
}
