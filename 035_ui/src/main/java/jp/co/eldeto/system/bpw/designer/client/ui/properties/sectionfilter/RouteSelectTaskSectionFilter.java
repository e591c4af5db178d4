/*
 * Accepts only NodeModel selections whose node type is exactly "route_select", using the base
 * class's equality check.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

/**
 * ルート選択者ノード用のセクションを表示するかの<code>IFilter</code>
 * 
 *
 */
public class RouteSelectTaskSectionFilter extends AbstractNodeSectionFilter {

	@Override
	protected String getTargetNodeType() {
		return "route_select"; //$NON-NLS-1$
	}
}
