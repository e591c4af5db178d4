/*
 * Interface section for Function components that only customizes the input/output tree composite,
 * passing the flags true, false, true, false to InputAndOutputTreeViewerComposite, the same values
 * the DAO section uses.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.composite.InputAndOutputTreeViewerComposite;
import jp.co.eldeto.app.producer.core.component.sheets.InterfaceForComponentPropertySection;

import org.eclipse.swt.widgets.Composite;

/**
 * Functionコンポーネント用のInterfaceセクション
 * 
 *
 */
public class InterfaceForFunctionComponentPropertySection extends InterfaceForComponentPropertySection {
    
    /**
     * InputAndOutputTreeViewerCompositeを作成して返す
     */
    @Override
	public InputAndOutputTreeViewerComposite createInputAndOutputComposite(Composite parent) {
        return new InputAndOutputTreeViewerComposite(parent, true, false, true ,false);
    }
}
