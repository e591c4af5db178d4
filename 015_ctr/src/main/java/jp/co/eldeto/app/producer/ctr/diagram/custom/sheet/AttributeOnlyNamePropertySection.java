/*
 * Shows one name field for the selected diagram element and passes every edit to nameChanged.
 * setInput loads the element's name and shows an empty string for null. inputChanged is empty, so
 * later changes to the model's name are not shown until setInput runs again.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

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

public class AttributeOnlyNamePropertySection extends AbstractAttributePropertySection {
    private Text nameFiled;

    @Override
    protected void createControls(Group g) {
        getWidgetFactory().createCLabel(g, "名称");
        nameFiled = getWidgetFactory().createText(g, "", SWT.BORDER);
        nameFiled.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        nameFiled.setFocus();
        nameFiled.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                nameChanged(nameFiled.getText());
            }
        });
    }

    @Override
    protected void inputChanged(Element elementModel) { }

    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        assert getElementModel() instanceof Element;
        Element start = getElementModel();
        // Setting the text fires the modify listener when the text changes, so the loaded name is
        // also passed back to nameChanged.
        nameFiled.setText(start.getName() == null ? "" : start.getName());
    }
}
