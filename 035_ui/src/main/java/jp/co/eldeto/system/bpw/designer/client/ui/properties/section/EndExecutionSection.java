/*
 * Builds the execution-settings property section for an end node: a notice line across the top,
 * then a labelled text box for the execution class. bind ties that text to the executoPath
 * property of the node's end info. This section keeps no parent reference, since bind attaches
 * only the binding.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.EndInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 終了ノードの実行設定セクション
 */
public class EndExecutionSection extends AbstractNodeSection {

    /** 実行クラスのテキストボックス */
    private Text executoPathText;

    /** {@inheritDoc} */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        CustomFormToolkit toolkit = getCustomWidgetFactory();
        Form form = toolkit.createForm(parent);

        Composite body = form.getBody();
        ColumnLayout bodyLayout = new ColumnLayout();
        bodyLayout.maxNumColumns = 1;
        body.setLayout(bodyLayout);

        Composite captionComposite = toolkit.createComposite(body);
        captionComposite.setLayout(new GridLayout(2, false));

        // 注記のカスタムUIの作成
        GridData attentionLabelData = new GridData();
        // Spanning both grid columns makes the notice fill its own row above the label and input
        // pair.
        attentionLabelData.horizontalSpan = 2;

        // Created before the execution class label, so it takes the first row of the two-column
        // grid.
        Label attentionLabel = toolkit.createLabel(captionComposite, Messages
                .getString("EndExecutionSection.disclaimer"), SWT.LEFT);//$NON-NLS-1$
        attentionLabel.setLayoutData(attentionLabelData);

        // 実行クラスのカスタムUIの作成
        toolkit.createLabel(captionComposite, Messages.getString("EndExecutionSection.executionClass"));//$NON-NLS-1$
        // A bordered single-line field that starts empty; its value comes from the binding.
        executoPathText = toolkit.createText(captionComposite, "", SWT.BORDER | SWT.SINGLE);
        executoPathText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        // The tooltip text is read from the message bundle, like the labels.
        executoPathText.setToolTipText(Messages.getString("EndExecutionSection.toolTip"));//$NON-NLS-1$
    }

    /** {@inheritDoc} */
    @Override
    protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel) {
        // The node's end info is used without a null check, so it must exist when bind runs.
        EndInfoOptionModel endInfo = nodeModel.getEndInfo();

        // 実行クラスのバインド
        dataBindingContext.bindValue(SWTObservables.observeText(executoPathText, SWT.Modify), BeansObservables
                .observeValue(endInfo, "executoPath"), null, null);
    }

}
