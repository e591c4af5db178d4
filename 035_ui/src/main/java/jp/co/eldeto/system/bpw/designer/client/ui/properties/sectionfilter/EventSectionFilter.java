/*
 * Accepts only NodeModel selections whose node type is exactly "event". The match is
 * case-sensitive.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * Eventノード用のセクションを表示するかの<code>IFilter</code>
 * 
 */
public class EventSectionFilter extends AbstractNodeSectionFilter {
	@Override
	protected String getTargetNodeType() {
		return "event"; //$NON-NLS-1$
	}
}
