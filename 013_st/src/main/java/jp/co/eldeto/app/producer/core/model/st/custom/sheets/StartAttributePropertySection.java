/*
 * Property-sheet section for a start element, with one labelled, editable text field bound to the
 * element's name. createControls builds the field and forwards each edit to the base class's
 * nameChanged. inputChanged copies the selected element's name back into the field, writing only
 * when the text differs.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.st.StartElement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * STの開始要素の{@link Element#getName() 要素名}を変更するためのテキストフィールドを設置するだけのプロパティビューです。<br>
 *
 */
public class StartAttributePropertySection extends AbstractAttributePropertySection {
    private Text nameFiled;

    protected void createControls(final Group g) {
        final GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        getWidgetFactory().createCLabel(g, "\u958b\u59cb\u30dd\u30a4\u30f3\u30c8\u540d"); //$NON-NLS-1$
        nameFiled = getWidgetFactory().createText(g, "", SWT.BORDER); //$NON-NLS-1$
        nameFiled.setLayoutData(gridData);
        nameFiled.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // Every keystroke, and every setText call, triggers this listener and passes the
                // current text on as the new name.
                nameChanged(nameFiled.getText());
            }
        });
    }

    protected void inputChanged(Element elementModel) {
        // The assert runs only when assertions are enabled; otherwise a wrong element type fails
        // at the cast below.
        assert elementModel instanceof StartElement;

        StartElement start = (StartElement)elementModel;
        // A null name is shown as empty text.
        String name = start.getName() == null ? "" : start.getName(); //$NON-NLS-1$
        // Writing only on a difference keeps setText from firing the modify listener and echoing
        // the same name back through nameChanged.
        if (!name.equals(nameFiled.getText())) {
            nameFiled.setText(name);
        }
    }
}
