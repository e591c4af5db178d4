/*
 * Interface section for control nodes: its tree viewer is titled "output" and, unlike the Starter
 * and Ender sections, accepts every InterfaceType value.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeViewer;
import jp.co.eldeto.app.producer.core.model.InterfaceType;

import org.eclipse.swt.widgets.Composite;

public class InterfaceForControlPropertySection extends InterfacePropertySection{

	/**
	 * InterfaceTreeViewerを生成して返す
	 *
	 */
	@Override
	protected InterfaceTreeViewer createTreeViewer(Composite treeViewerComp) {
		return new InterfaceTreeViewer(treeViewerComp,
				"output", true,
				InterfaceType.values());
	}
}
