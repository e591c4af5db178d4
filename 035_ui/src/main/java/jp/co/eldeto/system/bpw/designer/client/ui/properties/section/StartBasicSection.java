/*
 * Builds the caption field of the basic tab for start nodes and binds it to the node's name.
 * createControls lays out a one-column form with a labelled text field and keeps the parent
 * composite. bind then links the field to the nodeName property of the node's basic info and
 * installs the shared error handler. bind uses fields that createControls sets, so createControls
 * must run first.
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
 * [基本情報]タブ(開始ノード用)を表すクラス<br/>
 *
 * <p>
 */
public class StartBasicSection extends AbstractNodeSection {

    /** コンポジット  */
    private Composite parent;

    /** キャプション 入力 */
    private Text captionText;

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        // Kept for bind, which passes it to SectionUtils.bindErrorHandler; the handler uses its
        // shell for the dialog and its display for the deferred update.
        this.parent = parent;
        CustomFormToolkit toolkit = this.getCustomWidgetFactory();
        Form form = toolkit.createForm(parent);
        Composite body = form.getBody();
        ColumnLayout bodyLayout = new ColumnLayout();
        // Limits the form body to a single column, so the caption row stands alone on its line.
        bodyLayout.maxNumColumns = 1;
        body.setLayout(bodyLayout);

        Composite captionComposite = toolkit.createComposite(body);
        captionComposite.setLayout(new GridLayout(2, false));
        toolkit.createLabel(captionComposite, Messages.getString("StartBasicSection.caption"));
        // Starts empty; the binding made in bind fills it from nodeName.
        captionText = toolkit.createText(captionComposite, "", SWT.BORDER | SWT.SINGLE);
        captionText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    @Override
    protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel) {
        BasicInfoOptionModel basicInfo = nodeModel.getBasicInfo();

        // SWT.Modify writes each keystroke to nodeName; no update strategies are given, so the
        // defaults apply in both directions.
        dataBindingContext.bindValue(
                SWTObservables.observeText(captionText, SWT.Modify),
                BeansObservables.observeValue(basicInfo, "nodeName"),
                null,
                null);

        // The handler watches every binding in this context, including the caption binding just
        // created.
        SectionUtils.bindErrorHandler(parent, dataBindingContext);
    }
}
