/*
 * Accepts NodeModel selections whose node type string is "flow", using the shared equality check
 * in the base class.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * Synchronize用のセクションを表示するかの<code>IFilter</code>
 * 
 */
public class SynchronizeSectionFilter extends AbstractNodeSectionFilter {
	@Override
	protected String getTargetNodeType() {
		return "flow"; //$NON-NLS-1$
	}
}
