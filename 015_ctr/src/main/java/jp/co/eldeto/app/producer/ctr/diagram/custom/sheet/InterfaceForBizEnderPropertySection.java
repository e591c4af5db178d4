/*
 * Ender interface section for Biz components. It supplies a tree viewer titled "Output Setting"
 * that is limited to primitive, XSD and void interface types, and leaves all other behaviour to
 * InterfacePropertySection.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InterfaceTreeViewer;
import jp.co.eldeto.app.producer.core.model.InterfaceType;

import org.eclipse.swt.widgets.Composite;

/**
 * Bizコンポーネント用のInterfaceセクション
 * Ender
 *
 */
public class InterfaceForBizEnderPropertySection extends InterfacePropertySection {

    @Override
	protected InterfaceTreeViewer createTreeViewer(Composite treeViewerComp) {
		return new InterfaceTreeViewer(treeViewerComp, "Output Setting", true,
				new InterfaceType[] { InterfaceType.TYPE_PRIMITIVE, InterfaceType.TYPE_XSD, InterfaceType.TYPE_VOID });
	}

}
