/*
 * Interface section for the controller element. Its only change from the inherited section is the
 * input/output composite it builds; the four boolean flags passed to that composite's constructor
 * select its behaviour.
 */
package jp.co.eldeto.app.producer.process.soap.custom.sheets;

import jp.co.eldeto.app.producer.core.component.composite.InputAndOutputTreeViewerComposite;
import jp.co.eldeto.app.producer.core.component.sheets.InterfaceForComponentPropertySection;

import org.eclipse.swt.widgets.Composite;

public class WebserviceCtrInterfacePropertySection extends
		InterfaceForComponentPropertySection {

	@Override
	public InputAndOutputTreeViewerComposite createInputAndOutputComposite(Composite parent) {
		return new InputAndOutputTreeViewerComposite(parent,false,false,false,true);
	}
	
	

}
