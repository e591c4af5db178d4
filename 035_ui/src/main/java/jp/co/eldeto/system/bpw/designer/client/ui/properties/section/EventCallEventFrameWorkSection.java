/*
 * Builds a property sheet section with a notice label above a single-line event ID field, and
 * binds that field to the eventId property of the node's event adapter info. createControls lays
 * out the form and keeps the parent composite. bind then connects the text to the model and passes
 * that same parent, with the binding context, to SectionUtils.bindErrorHandler. createControls
 * must therefore run first, or the stored parent is still null.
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
 * フレームワークイベント情報を構成するセクションを提供するクラスです。<br>
 */
public class EventCallEventFrameWorkSection extends AbstractNodeSection {

	/**
	 * 親コンポジット
	 */
	private Composite parent;

	/**
	 * イベントIDテキスト
	 */
	private Text eventIdText;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {

		// Kept because bind receives no composite of its own but must hand one to the error
		// handler.
		this.parent = parent;

		super.createControls(parent, tabbedPropertySheetPage);

		CustomFormToolkit toolkit = getCustomWidgetFactory();

		// フォーム作成
		Form form = toolkit.createForm(parent);

		// レイアウト
		Composite body = form.getBody();
		ColumnLayout layout = new ColumnLayout();
		// A single column stacks the notice row above the input row instead of placing them side
		// by side.
		layout.maxNumColumns = 1;
		body.setLayout(layout);

		// 注意書き（通常ラベル） --------------------
		Composite composite1 = toolkit.createComposite(body);
		composite1.setLayout(new GridLayout(1, false));
		toolkit.createLabel(composite1, Messages.getString("EventCallEventFrameWorkSection.message1"));

		// 入力エリア --------------------
		Composite composite2 = toolkit.createComposite(body);
		composite2.setLayout(new GridLayout(2, false));

		// 「イベントID」ラベル
		toolkit.createLabel(composite2, Messages.getString("EventCallEventFrameWorkSection.eventId"));
		// イベントIDテキスト
		eventIdText = toolkit.createText(composite2, "", SWT.BORDER | SWT.SINGLE);
		// Fill and grab in both directions let the text take all the space left in the second grid
		// column beside the label.
		eventIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

	}

	@Override
	protected void bind(DataBindingContext context, NodeModel node) {

		// With null update strategies the defaults apply: each SWT.Modify event, that is every
		// keystroke, writes the text to eventId, and changes the bean reports are written back to
		// the text.
		context.bindValue(
			SWTObservables.observeText(eventIdText, SWT.Modify),
			BeansObservables.observeValue(node.getEventAdapterInfo(), "eventId"),
			null, null);

		SectionUtils.bindErrorHandler(parent, context);

	}

}
