/*
 * Accepts any BPWDesignerInfoModel instance, subclasses included, and rejects everything else.
 * Null fails the instanceof test and is rejected.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

import org.eclipse.jface.viewers.IFilter;

/**
 * designer用のセクションを表示するかの
 * <code>IFilter</code>
 * 
 */
public class DesignerSectionFilter implements IFilter {
	@Override
	public boolean select(Object toSelect) {
		return toSelect instanceof BPWDesignerInfoModel;
	}
}
