/*
 * Shows a name field for a starter element and forwards each edit to nameChanged. setInput fills
 * the field only when the selection's model is a StarterElement; for other models the field keeps
 * its previous text. inputChanged is empty, so the field reflects the model only when setInput
 * runs.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.sheet;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.ctr.StarterElement;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

public class AttributeStarterPropertySection extends AbstractAttributePropertySection {
    private Text varName;
    private Text nameFiled;
    private Label msg;
    private Color red;

    @Override
    protected void createControls(Group g) {
        // The name field stretches across the group's width.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        getWidgetFactory().createCLabel(g, "名称");
        nameFiled = new Text(g, SWT.BORDER);
        nameFiled.setText("");
        nameFiled.setLayoutData(gridData);
        nameFiled.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                nameChanged(nameFiled.getText()); 
            }
        });

        getWidgetFactory().createLabel(g, "");
        msg = getWidgetFactory().createLabel(g, "", 1);

        red = new Color(g.getDisplay(), 255, 0, 0);

    }

    @Override
    protected void inputChanged(Element elementModel) { }

    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);

        if(getElementModel() instanceof StarterElement) {
            StarterElement start = (StarterElement)getElementModel();
            // A null name is shown as an empty string. If setting the text changes it, the
            // listener above fires and calls nameChanged with the loaded name.
            nameFiled.setText(start.getName() == null ? "" : start.getName());
        }
    }

}
