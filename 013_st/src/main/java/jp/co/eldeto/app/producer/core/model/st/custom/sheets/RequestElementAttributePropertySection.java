/*
 * Edits a request element's ID and name in a property section. createControls builds an ID field
 * and a name field whose modify listeners write each change to the model: the ID through idChanged
 * and the name through the inherited nameChanged. inputChanged copies the model's request ID and
 * name into the fields when the input changes.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.st.RequestElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class RequestElementAttributePropertySection extends
		AbstractAttributePropertySection {
	private Text idFiled;

	private Text nameFiled;

	/*
	 * (non-Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#createControls(org.eclipse.swt.widgets.Group)
	 */
	protected void createControls(Group g) {
		// The same GridData instance serves as layout data for both fields, making each fill the
		// group horizontally.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		getWidgetFactory().createCLabel(g,
				Messages.RequestElementAttributePropertySection_elementID);
		idFiled = getWidgetFactory().createText(g, "", SWT.BORDER); //$NON-NLS-1$
		idFiled.setLayoutData(gridData);
		// Fires on every change, typed or set by code, so each keystroke becomes one command in
		// idChanged.
		idFiled.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				idChanged();
			}
		});

		getWidgetFactory().createCLabel(g,
				Messages.RequestElementAttributePropertySection_elementName);
		nameFiled = getWidgetFactory().createText(g, "", SWT.BORDER); //$NON-NLS-1$
		nameFiled.setLayoutData(gridData);
		nameFiled.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				nameChanged(nameFiled.getText());
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#inputChanged(jp.co.eldeto.app.producer.core.model.Element)
	 */
	protected void inputChanged(Element elementModel) {
		assert (elementModel instanceof RequestElement);
		RequestElement requestElement = (RequestElement) elementModel;

		// Null values appear as empty text. A field is only set when its text differs, since
		// setText raises the modify listener and would write the value back to the model.
		String name = requestElement.getName() == null ? "" : //$NON-NLS-1$
				requestElement.getName();
		if (!name.equals(nameFiled.getText())) {
			nameFiled.setText(name);
		}

		String requestId = requestElement.getRequestId() == null ? "" : requestElement.getRequestId(); //$NON-NLS-1$
		if (!requestId.equals(idFiled.getText())) {
			idFiled.setText(requestId);
		}
	}

	/**
	 * Stores the request ID field in the model.
	 */
	protected void idChanged() {
		TransactionalEditingDomain editingDomain = getEditingDomain();
		// Without an editing domain, the typed ID is not stored.
		if (editingDomain != null) {
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {
						protected void doExecute() {
							RequestElement element = (RequestElement) getElementModel();
							// Stores the field's raw text, spaces included; an empty field sets an
							// empty ID, not null.
							element.setRequestId(idFiled.getText());
						}
					});
		}
	}

}
