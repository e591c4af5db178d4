/*
 * Builds the property section for a route selection node: a caption text bound to the nodeName
 * property of the node's basic info. createControls creates the form and widget and stores the
 * parent after the superclass call. bind links the text and hands that parent and the context to
 * SectionUtils.bindErrorHandler, so createControls has to come first.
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
 * ルート選択情報を構成するセクションを提供するクラスです。<br>
 */
public class RouteSelectBasicSection extends AbstractNodeSection {

	/**
	 * 親コンポジット
	 */
	private Composite parent;

	/**
	 * キャプションテキスト
	 */
	private Text captionText;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {

		super.createControls(parent, tabbedPropertySheetPage);

		// Set after super.createControls; bind passes it to the error handler.
		this.parent = parent;

		CustomFormToolkit toolkit = getCustomWidgetFactory();

		// フォーム作成
		Form form = toolkit.createForm(parent);

		// レイアウト
		Composite body = form.getBody();
		ColumnLayout layout = new ColumnLayout();
		layout.maxNumColumns = 1;
		// A single column holds the one input area.
		body.setLayout(layout);

		// 入力エリア --------------------
		Composite composite1 = toolkit.createComposite(body);
		composite1.setLayout(new GridLayout(2, false));

		// 「キャプション」ラベル
		toolkit.createLabel(composite1, Messages.getString("RouteSelectBasicSection.caption"));

		// キャプションテキスト
		captionText = toolkit.createText(composite1, "", SWT.BORDER | SWT.SINGLE);
		// Fill and grab let the caption field widen with the section beside its label.
		captionText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

	}

	@Override
	protected void bind(DataBindingContext context, NodeModel node) {

		// The caption edits the nodeName of this BasicInfoOptionModel rather than a property of
		// the node.
		BasicInfoOptionModel info = node.getBasicInfo();

		// The default strategies update nodeName on every keystroke and refresh the text when the
		// model reports a change.
		context.bindValue(
			SWTObservables.observeText(captionText, SWT.Modify),
			BeansObservables.observeValue(info, "nodeName"),
			null, null);

		// Depends on the parent stored in createControls; it is null if bind runs earlier.
		SectionUtils.bindErrorHandler(parent, context);

	}

}
