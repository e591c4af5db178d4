/*
 * Accepts any FlowModel instance, subclasses included, by a plain instanceof test. Null and every
 * other type are rejected.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.sectionfilter;

import jp.co.eldeto.system.bpw.designer.model.FlowModel;

import org.eclipse.jface.viewers.IFilter;

/**
 * Flow用のセクションを表示するかの<code>IFilter</code>
 * 
 */
public class FlowSectionFilter implements IFilter {

	@Override
	public boolean select(Object toSelect) {
		return toSelect instanceof FlowModel;
	}

}
