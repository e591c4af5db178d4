/*
 * Builds a one-column property form for a sub-process node that holds a single caption text field,
 * and binds that field both ways to the nodeName property of the node's basic-info model.
 * createControls creates the widgets and keeps the parent. bind reads those fields, so
 * createControls must have run before it.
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
 * サブプロセスのフォームノードのプロパティーシートです.<br/>
 *
 */
public class SubProcessBasicSection extends AbstractNodeSection {

	/**
	 * Kept so that bind can pass it to SectionUtils.bindErrorHandler.
	 */
	private Composite parent;
	private Text captionText; // 表題のテキスト

	/**
	 * コンストラクタ.<br />
	 *<br />
	 */
	public SubProcessBasicSection() {
		super();
	}

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		this.parent = parent;

		CustomFormToolkit toolkit = getCustomWidgetFactory();
		Form form = toolkit.createForm(parent);

		Composite body = form.getBody();
		ColumnLayout bodyLayout = new ColumnLayout();
		// With at most one column, the form body stacks its composites vertically however wide the
		// sheet becomes.
		bodyLayout.maxNumColumns = 1;
		body.setLayout(bodyLayout);

		// 基本情報内の表題情報
		Composite captionComposite = toolkit.createComposite(body);
		// Two columns: the caption label on the left and the text field on the right.
		captionComposite.setLayout(new GridLayout(2, false));
		toolkit.createLabel(captionComposite,
				Messages.getString("SubprocessBasicSection.caption"));
		captionText = toolkit.createText(captionComposite, "", SWT.SINGLE | SWT.BORDER);
		// Lets the text field take the spare width of its column.
		captionText.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

	}

	/**
	 * バインド処理を行う。
	 *
	 * @param dataBindingContext データバインドコンテキスト
	 * @param nodeModel ノードモデル
	 */
	@Override
	protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel) {
		BasicInfoOptionModel optionModel = nodeModel.getBasicInfo();
		// SWT.Modify pushes each keystroke to nodeName. Passing null for both strategies gives the
		// default update policy in both directions.
		dataBindingContext.bindValue(
				SWTObservables.observeText(captionText, SWT.Modify),
				BeansObservables.observeValue(optionModel, "nodeName"), null, null);

		SectionUtils.bindErrorHandler(parent, dataBindingContext);
	}

}
