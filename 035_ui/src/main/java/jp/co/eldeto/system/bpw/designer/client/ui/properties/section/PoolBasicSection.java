/*
 * Builds the property section for a pool node: a single pool name text bound to the poolName
 * property of the node's pool info. createControls sets up the form and stores the parent after
 * the superclass call. bind links the text to the model and passes that parent and the context to
 * SectionUtils.bindErrorHandler, so the two methods must run in that order.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.PoolInfoOptionModel;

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
 * プール情報を構成するセクションを提供するクラスです。<br>
 */
public class PoolBasicSection extends AbstractNodeSection {

	/**
	 * 親コンポジット
	 */
	private Composite parent;

	/**
	 * プール名テキスト
	 */
	private Text poolNameText;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {

		super.createControls(parent, tabbedPropertySheetPage);

		// Assigned only after super.createControls returns; bind reads it for the error handler.
		this.parent = parent;

		CustomFormToolkit toolkit = getCustomWidgetFactory();

		// フォーム作成
		Form form = toolkit.createForm(parent);

		// レイアウト
		Composite body = form.getBody();
		ColumnLayout layout = new ColumnLayout();
		layout.maxNumColumns = 1;
		// One column, with the pool name row as its only child.
		body.setLayout(layout);

		// 「プール名」
		Composite composite1 = toolkit.createComposite(body);
		composite1.setLayout(new GridLayout(2, false));

		// プール名ラベル
		toolkit.createLabel(composite1, Messages.getString("PoolBasicSection.poolName"));

		// プール名テキスト
		poolNameText = toolkit.createText(composite1, "", SWT.BORDER | SWT.SINGLE);
		// The text stretches across the space beside the label.
		poolNameText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

	}

	@Override
	protected void bind(DataBindingContext context, NodeModel node) {

		// The pool name lives in the PoolInfoOptionModel from getPoolInfo, not on the node.
		PoolInfoOptionModel info = node.getPoolInfo();

		// The null strategies give default two-way updates: each SWT.Modify event sets poolName,
		// and reported changes refresh the text.
		context.bindValue(
			SWTObservables.observeText(poolNameText, SWT.Modify),
			BeansObservables.observeValue(info, "poolName"),
			null, null);

		SectionUtils.bindErrorHandler(parent, context);

	}

}
