/*
 * Starter interface section for CTR diagrams. It only overrides tree viewer creation: the viewer
 * is titled with the input-variable message and allows primitive, XSD and void interface types,
 * the same set the Ender sections use.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeViewer;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.ctr.diagram.part.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * CTR用のInterfaceセクション Starter
 * 
 * 
 */
public class InterfaceForCTRStarterPropertySection extends InterfacePropertySection {

	/**
	 * InterfaceTreeViewerを生成して返す
	 * 
	 */
	@Override
	protected InterfaceTreeViewer createTreeViewer(Composite treeViewerComp) {
		return new InterfaceTreeViewer(treeViewerComp,
				Messages.App_producer_ctrPropertySection_InterfacePropertySection_InputVariableLable, true,
                new InterfaceType[] {InterfaceType.TYPE_PRIMITIVE, InterfaceType.TYPE_XSD, InterfaceType.TYPE_VOID});
	}

}
