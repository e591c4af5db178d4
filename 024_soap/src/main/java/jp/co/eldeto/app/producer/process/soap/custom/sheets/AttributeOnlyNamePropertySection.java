/*
 * Property section with a single bordered text field that edits the selected element's name.
 * createControls builds the label and the field. setInput fills the field from the element. Each
 * keystroke passes the field's full text to the inherited nameChanged. inputChanged is empty, so
 * name changes made elsewhere in the model are not copied back into the field.
 */
package jp.co.eldeto.app.producer.process.soap.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

/**
 * 名前変更できるだけのプロパティセクション。
 * 
 */
public class AttributeOnlyNamePropertySection extends
		AbstractAttributePropertySection {

	/** 名前テキストフィールド */
	private Text nameFiled;

	@Override
	protected void createControls(Group g) {

		getWidgetFactory().createCLabel(g, "名称");
		nameFiled = getWidgetFactory().createText(g, "", SWT.BORDER);
		nameFiled.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Focus is requested while the controls are being built, before any input element has been
		// set.
		nameFiled.setFocus();
		nameFiled.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				nameChanged(nameFiled.getText());
			}
		});
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		assert (getElementModel() instanceof Element);
		Element e = getElementModel();
		// A null name is shown as an empty field, because SWT's setText rejects null. setText also
		// fires the modify listener, so the loaded name goes through nameChanged.
		nameFiled.setText(e.getName() == null ? "" : e.getName());
	}

	@Override
	protected void inputChanged(Element n) {

	}

	

}
