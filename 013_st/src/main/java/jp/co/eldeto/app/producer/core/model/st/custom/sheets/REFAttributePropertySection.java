/*
 * Property section for a reference element: it edits the reference's name and shows, read-only,
 * the name of the start element the reference points to. inputChanged fills the name field from
 * the model. It then resolves the referenced component as a ScreenTransitionComponent and looks up
 * the start element for the reference's start path through Util.getStartElement. Only the name
 * field writes back, through the inherited nameChanged.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.ComponentNotFoundException;
import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.RefElement;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.st.StartElement;
import jp.co.eldeto.app.producer.core.model.st.diagram.custom.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class REFAttributePropertySection extends
		AbstractAttributePropertySection {
	private Text nameFiled;
	private Text startPointFiled;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection#createControls(org.eclipse.swt.widgets.Group)
	 */
	protected void createControls(Group g) {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		getWidgetFactory().createCLabel(g, "開始ポイント名");
		startPointFiled = getWidgetFactory().createText(g, "", SWT.BORDER); //$NON-NLS-1$
		startPointFiled.setLayoutData(gridData);
		// The start point name comes from the referenced component, so the field is display-only
		// and has no listener.
		startPointFiled.setEditable(false);
		
		getWidgetFactory().createCLabel(g, "参照名");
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
		assert (elementModel instanceof RefElement);
		RefElement ref = (RefElement) elementModel;

		// Null names show as empty. setText is skipped when the text already matches, because
		// setText fires the modify listener and would write the name back to the model.
		String name = ref.getName() == null ? "" : ref.getName();
		if (!name.equals(nameFiled.getText())) {
			nameFiled.setText(name);
		}
		
		RefComponent recCompnt = ref.getComponent();
		// With no referenced component, the start point field is cleared and nothing more is
		// resolved.
		if (recCompnt == null) {
			startPointFiled.setText("");
			return;
		}
		
		try {
			// The referenced component must be a ScreenTransitionComponent, or this cast throws.
			ScreenTransitionComponent stComponent = 
					(ScreenTransitionComponent)recCompnt.getComponent();
			StartElement startElement = Util.getStartElement(stComponent, ref.getStartPath());
			// When no start element is found, the field keeps whatever text it showed before.
			if (startElement != null) {
				String startElementName = startElement.getName() == null ? "" : startElement.getName();
				if (!startElementName.equals(startPointFiled.getText())) {
					startPointFiled.setText(startElementName);
				}
			}
		} catch (ComponentNotFoundException e) {
			e.printStackTrace();
			// A component that cannot be found is reported in the field itself instead of leaving
			// stale text.
			startPointFiled.setText("component not found");
		}
		
		
		
		
	}
}
