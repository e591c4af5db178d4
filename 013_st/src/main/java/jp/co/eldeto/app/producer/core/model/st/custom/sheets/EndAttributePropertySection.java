/*
 * Property section for end-point nodes with one editable name row. createControls adds the row to
 * the supplied group, inputChanged copies the EndElement's name into it, and edits go back through
 * the inherited nameChanged.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.st.EndElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class EndAttributePropertySection extends AbstractAttributePropertySection {

    private Text nameFiled;

    protected void createControls(Group group) {

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        getWidgetFactory().createCLabel(group, "終了ポイント名");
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
        // The assert is checked only with -ea; otherwise a non-EndElement fails on the cast below.
        assert (elementModel instanceof EndElement);
        EndElement end = (EndElement) elementModel;

        // A null name maps to an empty string because Text.setText rejects null. Equal text is
        // skipped to avoid a modify event that would echo the value back through nameChanged.
        String name = (end.getName() == null) ? "" : end.getName();
        if (!name.equals(nameFiled.getText())) {
            nameFiled.setText(name);
        }
    }
}
