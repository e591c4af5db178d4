/*
 * Builds the property section for a manual operation node: one caption text bound to the nodeName
 * property of the node's basic info. createControls stores the parent and creates the form and
 * widget. bind ties the text to the model and gives the parent and the context to
 * SectionUtils.bindErrorHandler, so it depends on createControls having run first.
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
 * 操作情報を構成するセクションを提供するクラスです。<br>
 */
public class ManualBasicSection extends AbstractNodeSection {

	/**
	 * 親コンポジット
	 */
	private Composite parent;

	/**
	 * ノード名テキスト
	 */
	private Text captionText;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {

		// Stored before the superclass call; bind needs it for the error handler.
		this.parent = parent;

		super.createControls(parent, tabbedPropertySheetPage);

		CustomFormToolkit toolkit = getCustomWidgetFactory();

		// フォーム作成
		Form form = toolkit.createForm(parent);

		// レイアウト
		Composite body = form.getBody();
		ColumnLayout layout = new ColumnLayout();
		// Holds the form body to one column, which here contains only the input area.
		layout.maxNumColumns = 1;
		body.setLayout(layout);

		// 入力エリア --------------------
		Composite composite2 = toolkit.createComposite(body);
		composite2.setLayout(new GridLayout(2, false));

		// 「キャプション」ラベル
		toolkit.createLabel(composite2, Messages.getString("ManualBasicSection.caption"));
		// キャプションテキスト
		captionText = toolkit.createText(composite2, "", SWT.BORDER | SWT.SINGLE);
		// Filling and grabbing lets the caption field use the width left after the label.
		captionText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

	}

	@Override
	protected void bind(DataBindingContext context, NodeModel node) {

		// The caption is a property of the BasicInfoOptionModel returned here, not of the node
		// itself, so this object is what the text edits.
		BasicInfoOptionModel info = node.getBasicInfo();

		// Default strategies: every keystroke updates nodeName, and changes the model reports
		// update the text.
		context.bindValue(
			SWTObservables.observeText(captionText, SWT.Modify),
			BeansObservables.observeValue(info, "nodeName"),
			null, null);

		// Uses the parent stored by createControls, which is still null if bind is reached first.
		SectionUtils.bindErrorHandler(parent, context);

	}

}
