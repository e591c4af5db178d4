/*
 * Shows one section for NodeModel selections of two node types, "work" and "draft_route_work".
 * Every other type, any non-NodeModel object and null are rejected.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.viewers.IFilter;

/**
 * Work用のセクションを表示するかの<code>IFilter</code>
 * 
 */
public class WorkSectionFilter implements IFilter{

	@Override
	public boolean select(Object toSelect) {
		if (toSelect instanceof NodeModel) {
			NodeModel nodeModel = (NodeModel) toSelect;
			String nodeType = nodeModel.getNodeType();

			// The literals are compared first, so a null node type is simply rejected without
			// throwing.
			if (!"work".equals(nodeType) && !"draft_route_work".equals(nodeType)) {
				return false;
			}
			return true;
		}
		return false;
	}

}
