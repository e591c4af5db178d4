/*
 * Property section with one editable name row for a diagram element. createControls adds the row
 * to the group supplied by AbstractAttributePropertySection, inputChanged copies the element's
 * name into it, and user edits go to the inherited nameChanged.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class CTRAttributePropertySection extends AbstractAttributePropertySection {

    private Text nameFiled;

    @Override
	protected void createControls(Group group) {
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        getWidgetFactory().createCLabel(group, "処理名");
        nameFiled = getWidgetFactory().createText(group, "", SWT.BORDER);
        nameFiled.setLayoutData(gridData);
        nameFiled.addModifyListener(new ModifyListener() {
    		
    		public void modifyText(ModifyEvent e) {
    			nameChanged(nameFiled.getText());
    		}
    	});
    }

    @Override
    protected void inputChanged(Element elementModel) {
        assert (elementModel instanceof Element);
        Element ctr = elementModel;

        // A null name shows as empty. The text is set only when it differs, so a refresh does not
        // raise a modify event that would call nameChanged with the unchanged value.
        String name = (ctr.getName() == null) ? "" : ctr.getName();
        if (!name.equals(nameFiled.getText())) {
            nameFiled.setText(name);
        }
    }
}
