/*
 * Property section that edits the reference name of a CtrElement through one text field. setInput
 * fills the field only when the selected model is a CtrElement. If the name is null or empty it
 * shows the localized creation-tool title instead. inputChanged copies later model name changes
 * back into the field, and typing sends the field text to nameChanged.
 */
package jp.co.eldeto.app.producer.process.soap.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.process.soap.diagram.part.Messages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

public class WebserviceCtrPropertySection extends
		AbstractAttributePropertySection {

	/** 名前テキストフィールド */
	private Text nameFiled;
	@Override
	protected void createControls(Group g) {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		getWidgetFactory().createCLabel(g, "参照名");
		nameFiled = new Text(g, SWT.BORDER);
		nameFiled.setText("");
		nameFiled.setLayoutData(gridData);
		nameFiled.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				nameChanged(nameFiled.getText());
			}
		});
		getWidgetFactory().createLabel(g, "");
	}
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		if( !(getElementModel() instanceof CtrElement) ) return;
		 // setText fires the modify listener, so the fallback title shown here is also passed to
		 // nameChanged.
		 nameFiled.setText(initElementName());
	}
	
	@Override
	protected void inputChanged(Element n) {
		// Notifications for any element that is not a CtrElement are ignored.
		if(!(n instanceof CtrElement)) return;
		String compName = n.getName()==null?"":n.getName();
		// The field is compared before writing because setText fires the modify listener, which
		// would push the same name back through nameChanged.
		if(!compName.equals(nameFiled.getText()))
			nameFiled.setText(compName);
	}
	
	private String initElementName(){
		// For a name of null or "", this returns Messages.CtrElement4CreationTool_title; any other
		// name is returned unchanged.
		if( getElementModel().getName() == null || getElementModel().getName().equals("") )
			return Messages.CtrElement4CreationTool_title;
		else
			return getElementModel().getName();
	}

}
