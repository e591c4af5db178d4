/*
 * Accepts only NodeModel selections whose node type is exactly "pool". The match is
 * case-sensitive.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * プールノード用のセクションを表示するかの<code>IFilter</code>
 *
 */
public class PoolSectionFilter extends AbstractNodeSectionFilter {

	@Override
	protected String getTargetNodeType() {
		return "pool"; //$NON-NLS-1$
	}
}
