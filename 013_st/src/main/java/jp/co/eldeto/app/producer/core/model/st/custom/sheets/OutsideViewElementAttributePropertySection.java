/*
 * Edits the name and URL of an outside-view element in a property section. createControls builds
 * two bordered text fields whose modify listeners push every change to the model, and inputChanged
 * copies the model's values into the fields. urlFieldChanged writes the URL through the editing
 * domain's command stack. After storing the URL it switches the selected edit part's node icon
 * according to the extension at the end of the trimmed URL.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.st.OutsideViewElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.edit.part.OutsideViewElementEditPart;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.i10n.Messages;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class OutsideViewElementAttributePropertySection extends
		AbstractAttributePropertySection {
	private Text nameFiled;

	private Text urlFiled;

	/*
	 * (non-Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#createControls(org.eclipse.swt.widgets.Group)
	 */
	protected void createControls(Group g) {
		// One GridData instance, filling horizontally, is used as layout data for both text
		// fields.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		getWidgetFactory().createCLabel(g,
				Messages.OutsideViewElementAttributePropertySection_elementName);
		nameFiled = getWidgetFactory().createText(g, "", SWT.BORDER); //$NON-NLS-1$
		nameFiled.setLayoutData(gridData);
		// Fires on every change, including a programmatic setText, and passes the full text to the
		// inherited nameChanged.
		nameFiled.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				nameChanged(nameFiled.getText());
			}
		});

		getWidgetFactory().createCLabel(g,
				Messages.OutsideViewElementAttributePropertySection_URL);
		urlFiled = getWidgetFactory().createText(g, "", SWT.BORDER); //$NON-NLS-1$
		urlFiled.setLayoutData(gridData);
		urlFiled.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				urlFieldChanged();
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#inputChanged(jp.co.eldeto.app.producer.core.model.Element)
	 */
	protected void inputChanged(Element elementModel) {
		assert (elementModel instanceof OutsideViewElement);
		OutsideViewElement outsideViewElement = (OutsideViewElement) elementModel;

		// A null model value is shown as an empty field.
		String name = outsideViewElement.getName() == null ? "" //$NON-NLS-1$
				: outsideViewElement.getName();
		// setText raises a modify event that would write the value straight back to the model, so
		// the field is only set when its text differs.
		if (!name.equals(nameFiled.getText())) {
			nameFiled.setText(name);
		}

		String url = outsideViewElement.getUrl() == null ? "" : //$NON-NLS-1$
				outsideViewElement.getUrl();
		if (!url.equals(urlFiled.getText())) {
			urlFiled.setText(url);
		}
	}

	/**
	 * Stores the URL field in the model and updates the node icon
	 * depending on whether the URL points to an intra-mart page.
	 */
	protected void urlFieldChanged() {
		// Without an editing domain the typed URL is not stored and the icon is not changed.
		TransactionalEditingDomain editingDomain = getEditingDomain();
		if (editingDomain != null) {
			// Running the change as a RecordingCommand makes the URL change inside a write
			// transaction and records it on the command stack, where it can be undone.
			editingDomain.getCommandStack().execute(
					new RecordingCommand(editingDomain) {
						// Extensions that select the alternate icon, compared exactly and
						// case-sensitively.
						String[] imPageTail = { "service", "jssp" }; //$NON-NLS-1$ //$NON-NLS-2$
						protected void doExecute() {
							OutsideViewElement element = (OutsideViewElement) getElementModel();
							element.setUrl(urlFiled.getText());
							// The icon is updated only for a structured selection, and its first
							// element must be an OutsideViewElementEditPart or the cast fails.
							if (getSelection() instanceof IStructuredSelection) {
								Object structure = ((IStructuredSelection) getSelection())
										.getFirstElement();

								OutsideViewElementEditPart editPart = (OutsideViewElementEditPart) structure;
								if (isIMpage(urlFiled.getText().trim()))
									editPart
											.changeNodeIcon("/icons/fig/req_im_40x40.gif");//$NON-NLS-1$
								else
									editPart
											.changeNodeIcon("/icons/fig/req_40x40.gif");//$NON-NLS-1$

							}

						}

						// Takes the text after the last dot and checks it against imPageTail. For
						// example, "a/b.jssp" gives "jssp" and true, and "x.service" gives true.
						// ".jssp" has its dot at index 0 and gives false, "p.jssp?q=1" gives
						// "jssp?q=1" and false, and "p.JSSP" gives false.
						private boolean isIMpage(String url) {
							if (url.indexOf(".") > 0) { //$NON-NLS-1$ 
								String tail = url.substring(url
										.lastIndexOf(".") + 1); //$NON-NLS-1$
								for (String tailCandidate : imPageTail) {
									if (tail.equals(tailCandidate))
										return true;
								}
							}
							return false;
						}
					});
		}
	}
}
