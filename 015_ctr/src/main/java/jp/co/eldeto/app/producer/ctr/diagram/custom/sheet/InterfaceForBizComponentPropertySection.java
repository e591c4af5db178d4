/*
 * Interface section for Biz components that differs from its base only in how the input/output
 * tree composite is built: it passes false for all four InputAndOutputTreeViewerComposite flags,
 * whereas the DAO and Function sections pass true, false, true, false.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InputAndOutputTreeViewerComposite;
import jp.co.eldeto.app.producer.core.component.sheets.InterfaceForComponentPropertySection;

import org.eclipse.swt.widgets.Composite;

/**
 * Bizコンポーネント用Interfaceセクション
 * 
 *
 */
public class InterfaceForBizComponentPropertySection extends InterfaceForComponentPropertySection {
    /**
     * InputAndOutputTreeViewerCompositeを作成して返す
     * 
     */
	@Override
	public InputAndOutputTreeViewerComposite createInputAndOutputComposite(Composite parent) {
		 return new InputAndOutputTreeViewerComposite(parent, false, false, false, false);
	}
}
