/*
 * Builds the basic-settings property section for an end node: one labelled caption text box in a
 * single-column form. createControls must run before bind, which ties the text to the node's
 * nodeName in its basic info and attaches the shared error handler using the stored parent.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 終了ノードの基本設定セクション
 */
public class EndBasicSection extends AbstractNodeSection {

    /** 親コンポジット */
    private Composite parent;

    /** キャプションのテキストボックス */
    private Text captionText;

    /** {@inheritDoc} */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);
        // Stored because bind passes it to SectionUtils.bindErrorHandler.
        this.parent = parent;

        CustomFormToolkit toolkit = getCustomWidgetFactory();
        Form form = toolkit.createForm(parent);

        Composite body = form.getBody();
        ColumnLayout bodyLayout = new ColumnLayout();
        // One column keeps the caption row at the top of the form at any width.
        bodyLayout.maxNumColumns = 1;
        body.setLayout(bodyLayout);

        Composite captionComposite = toolkit.createComposite(body);
        // Two columns: the caption label, then the text field that stretches with FILL.
        captionComposite.setLayout(new GridLayout(2, false));

        // キャプションのカスタムUIの作成
        toolkit.createLabel(captionComposite, Messages.getString("EndBasicSection.caption"));//$NON-NLS-1$
        // A bordered single-line field; it starts empty and gets its value through the binding in
        // bind.
        captionText = toolkit.createText(captionComposite, "", SWT.BORDER | SWT.SINGLE);
        captionText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    }

    /** {@inheritDoc} */
    @Override
    protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel) {
        // The node's basic info is used without a null check, so it must exist when bind runs.
        BasicInfoOptionModel basicInfo = nodeModel.getBasicInfo();

        // キャプションのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(captionText, SWT.Modify), BeansObservables
                .observeValue(basicInfo, "nodeName"), null, null);

        // Relies on the parent stored in createControls.
        SectionUtils.bindErrorHandler(parent, dataBindingContext);
    }

}
