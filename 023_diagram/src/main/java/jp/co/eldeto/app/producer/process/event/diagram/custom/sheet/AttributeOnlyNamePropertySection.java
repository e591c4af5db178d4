/*
 * Property section with a single labelled text field for an element's name. setInput fills the
 * field from the selected Element, and every edit to the field is passed to the base class's
 * nameChanged. inputChanged is left empty, so model changes made elsewhere are not pushed back
 * into the field.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.sheet;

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
 * 名称のみ変更可能なプロパティシートを提供するクラス
 *
 */
public class AttributeOnlyNamePropertySection extends AbstractAttributePropertySection {

	/** 名称入力欄 */
	private Text nameFiled;

	@Override
	protected void createControls(Group g) {
		getWidgetFactory().createCLabel(g, "\u540d\u79f0");
		nameFiled = getWidgetFactory().createText(g, "", SWT.BORDER); //$NON-NLS-1$
		nameFiled.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameFiled.setFocus();
		// SWT also fires Modify events for programmatic setText, so filling the field in setInput
		// calls nameChanged with the name just read.
		nameFiled.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				nameChanged(nameFiled.getText());
			}
		});
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);

		// The assert is only evaluated when assertions are enabled; otherwise a non-Element model
		// is not caught here.
		assert (getElementModel() instanceof Element);
		Element start = getElementModel();
		// A null name is shown as an empty string because SWT Text.setText rejects null.
		nameFiled.setText(start.getName() == null ? "" : start.getName());
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#inputChanged(jp.co.eldeto.app.producer.core.model.Element)
	 */
	@Override
	protected void inputChanged(Element elementModel) {
		//使わない
	}

}
