/*
 * Builds the property tab for the branch-merge settings of a parallel node: a one-line notice
 * label above a labelled, bordered text field with a tooltip. It binds that field's text two-way
 * to the executoPath property of the node's flow condition info. The two rows sit in separate
 * composites under a one-column body, so the notice takes a row of its own while the input row
 * uses a two-column grid. bind reads executoPathText, so createControls must have run first.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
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
 * プロパティ[分岐に合流]タブ 並列 分岐の合流設定.
 */
public class SynchronizeConditionUnionSection extends AbstractNodeSection {

	/** 合流実行クラス */
	private Text executoPathText;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createControls(final Composite parent,
			final TabbedPropertySheetPage tabbedPropertySheetPage) {

		super.createControls(parent, tabbedPropertySheetPage);

		CustomFormToolkit toolkit = this.getCustomWidgetFactory();
		Form form = toolkit.createForm(parent);
		Composite body = form.getBody();

		ColumnLayout bodyLayout = new ColumnLayout();
		bodyLayout.maxNumColumns = 1;
		body.setLayout(bodyLayout);

		Composite attentionLabelComposite = toolkit.createComposite(body);
		// One column, so the notice label occupies its own row above the input grid.
		attentionLabelComposite.setLayout(new GridLayout(1, false));

		// 注意メッセージ
		toolkit.createLabel(attentionLabelComposite,
				Messages.getString("SynchronizeConditionUnionSection.message1")
		);

		Composite inputComposite = toolkit.createComposite(body);
		// The label goes in the first column and the text field in the second, which grabs the
		// spare width.
		inputComposite.setLayout(new GridLayout(2, false));

		// 合流実行クラス
		toolkit.createLabel(inputComposite,
				Messages.getString("SynchronizeConditionUnionSection.conditionUnionClass"));
		this.executoPathText =toolkit.createText(inputComposite, "", SWT.BORDER|SWT.SINGLE); //$NON-NLS-1$
		this.executoPathText.setToolTipText(
				Messages.getString("SynchronizeConditionUnionSection.toolTip")
		);
		this.executoPathText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void bind(final DataBindingContext dataBindingContext, final NodeModel nodeModel) {
		// Each edit is sent to the model as it is typed, because SWT.Modify fires on every change.
		// The null strategies let the context pick the update strategies.
		dataBindingContext.bindValue(
				SWTObservables.observeText(this.executoPathText, SWT.Modify),
				BeansObservables.observeValue(nodeModel.getFlowConditionInfo(), "executoPath"),
				null, null);
	}
}
