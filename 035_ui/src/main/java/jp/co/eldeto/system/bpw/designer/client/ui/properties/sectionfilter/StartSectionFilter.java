/*
 * Accepts only NodeModel selections whose node type is exactly "start". The match is
 * case-sensitive.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * スタート用のセクションを表示するかの<code>IFilter</code>
 *
 */
public class StartSectionFilter extends AbstractNodeSectionFilter {
	@Override
	protected String getTargetNodeType() {
		return "start"; //$NON-NLS-1$
	}
}
