/*
 * Builds the general-tab property section for a parallel node: one labelled, bordered single-line
 * text field whose text is bound two-way to the nodeName property of the node's basic info.
 * createControls must run before bind, because bind reads the captionText and parent fields that
 * createControls sets; otherwise both are null.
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
 * プロパティ[共通]タブ 並列 基本設定.
 */
public class SynchronizeBasicSection extends AbstractNodeSection {

	/**
	 * Kept from createControls so that bind can hand the same composite to the error handler.
	 */
	private Composite parent;

	/** 並列ノード名 */
	private Text captionText;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createControls(final Composite parent,
			final TabbedPropertySheetPage tabbedPropertySheetPage) {

		super.createControls(parent, tabbedPropertySheetPage);
		this.parent = parent;

		CustomFormToolkit toolkit = this.getCustomWidgetFactory();
		Form form = toolkit.createForm(parent);
		Composite body = form.getBody();
		ColumnLayout bodyLayout = new ColumnLayout();
		// A single column keeps the caption row at the full width of the section.
		bodyLayout.maxNumColumns = 1;
		body.setLayout(bodyLayout);

		Composite captionComposite = toolkit.createComposite(body);
		// Two columns of unequal width: the label goes in the first cell and the text field in the
		// second.
		GridLayout captionCompositeLayout = new GridLayout(2, false);
		captionComposite.setLayout(captionCompositeLayout);

		// キャプション
		toolkit.createLabel(captionComposite, Messages.getString("SynchronizeBasicSection.caption"));
		this.captionText =toolkit.createText(captionComposite, "", SWT.BORDER | SWT.SINGLE);
		// Grabbing the spare space lets the field stretch across the second column.
		this.captionText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void bind(final DataBindingContext dataBindingContext, final NodeModel nodeModel) {

		// SWT.Modify pushes every keystroke to the model, not only the final text. The null
		// strategies leave the choice of update strategies to the context.
		dataBindingContext.bindValue(
				SWTObservables.observeText(this.captionText, SWT.Modify),
				BeansObservables.observeValue(nodeModel.getBasicInfo(), "nodeName"),
				null, null);

		SectionUtils.bindErrorHandler(this.parent, dataBindingContext);
	}
}
