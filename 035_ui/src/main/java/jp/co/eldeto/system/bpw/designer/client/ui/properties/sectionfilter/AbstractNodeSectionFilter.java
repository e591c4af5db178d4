/*
 * Accepts a selection only when it is a NodeModel whose node type equals the string returned by
 * getTargetNodeType. Any other object is rejected, and so is null, since it fails the instanceof
 * test.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.jface.viewers.IFilter;

/**
 * ノード用のセクションを表示するかの抽象クラス
 * 
 */
abstract class AbstractNodeSectionFilter implements IFilter {

	@Override
	public boolean select(Object toSelect) {
		if (toSelect instanceof NodeModel) {
			NodeModel nodeModel = (NodeModel) toSelect;
			return getTargetNodeType().equals(nodeModel.getNodeType());
		}
		return false;
	}

	/**
	 * 表示対象とするタイプを返します。
	 */
	protected abstract String getTargetNodeType();

}
