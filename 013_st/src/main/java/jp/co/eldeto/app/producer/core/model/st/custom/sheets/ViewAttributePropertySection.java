/*
 * Property-sheet section for a view element: an editable name field, plus read-only fields for the
 * content type and content path of the view component it references. Name edits go to the base
 * class's nameChanged. inputChanged refreshes all three fields from the selected element. Each
 * field is rewritten only when its text differs, so setText does not fire the name field's modify
 * listener for an unchanged value.
 */
package jp.co.eldeto.app.producer.core.model.st.custom.sheets;

import jp.co.eldeto.app.producer.core.component.sheets.AbstractAttributePropertySection;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.st.ViewElement;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * 画面要素の{@link Element#getName() 要素名}を変更するためのテキストフィールドと、コンテンツタイプ・コンテンツパスの表示欄を設置するプロパティビューです。<br>
 *
 */
public class ViewAttributePropertySection extends AbstractAttributePropertySection {
    private Text nameFiled;
    private Text contentTypeFiled;
    private Text contentPathFiled;

    protected void createControls(final Group g) {
        final GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

        getWidgetFactory().createCLabel(g, "\u753b\u9762\u540d"); //$NON-NLS-1$
        nameFiled = getWidgetFactory().createText(g, "", SWT.BORDER); //$NON-NLS-1$
        nameFiled.setLayoutData(gridData);
        nameFiled.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // As in the start-element section, every edit, including one made through setText,
                // is passed on as the new name.
                nameChanged(nameFiled.getText());
            }
        });

        getWidgetFactory().createCLabel(g, "\u30b3\u30f3\u30c6\u30f3\u30c4\u30bf\u30a4\u30d7"); //$NON-NLS-1$
        contentTypeFiled = getWidgetFactory().createText(g, ""); //$NON-NLS-1$
        contentTypeFiled.setLayoutData(gridData);
        // Content type and content path are shown for reference only and cannot be edited here.
        contentTypeFiled.setEditable(false);

        getWidgetFactory().createCLabel(g, "\u30b3\u30f3\u30c6\u30f3\u30c4\u30d1\u30b9"); //$NON-NLS-1$
        contentPathFiled = getWidgetFactory().createText(g, ""); //$NON-NLS-1$
        contentPathFiled.setLayoutData(gridData);
        contentPathFiled.setEditable(false);
    }

    protected void inputChanged(Element elementModel) {
        // Checked only when assertions are enabled; otherwise a non-view element fails at the cast
        // below.
        assert elementModel instanceof ViewElement;

        ViewElement view = (ViewElement)elementModel;
        // A null name is shown as empty text, and the field is only written when its text differs.
        String name = view.getName() == null ? "" : view.getName(); //$NON-NLS-1$
        if (!name.equals(nameFiled.getText())) {
            nameFiled.setText(name);
        }

        RefComponent refCompnt = view.getComponent();
        // With no referenced component, both read-only fields are cleared, while the name field
        // keeps the value set above.
        if (refCompnt == null) {
            contentTypeFiled.setText("");
            contentPathFiled.setText("");
            return;
        }

        ViewComponent component = (ViewComponent) refCompnt.getComponent();
        // If the reference resolves to no component, a message goes to standard output and both
        // read-only fields keep whatever they showed before.
        if (component == null) {
            System.out.println("view component in properties view is null ..........");
            return;
        }

        // The content type is shown by its literal, and a null literal becomes empty text.
        String contentType = component.getContentType().getLiteral();
        String contentTypeText = contentType == null ? "" : contentType; //$NON-NLS-1$
        if (!contentTypeText.equals(contentTypeFiled.getText())) {
          contentTypeFiled.setText(contentTypeText);
        }

        String contentPath = component.getContentPath();
        // A null content path is likewise shown as empty text.
        String contentPathText = contentPath == null ? "" : contentPath; //$NON-NLS-1$
        if (!contentPathText.equals(contentPathFiled.getText())) {
          contentPathFiled.setText(contentPathText);
        }
    }
}
