/*
 * Builds the property section for a flow: a caption text bound to the flow's name, and a color
 * selector bound to its red, green and blue properties. createControls creates the form, the two
 * stacked composites and the widgets, and stores the two fields that bind reads afterwards. bind
 * must therefore run after createControls. Unlike the node sections, this one works on a FlowModel
 * and keeps no parent composite.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ColorObservables;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * フロー情報を構成するセクションを提供するクラスです。<br>
 */
public class FlowBasicSection extends AbstractFlowSection {

	/**
	 * キャプションテキスト
	 */
	private Text captionText;

	/**
	 * 色選択
	 */
	private ColorSelector colorSelector;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {

		super.createControls(parent, tabbedPropertySheetPage);

		CustomFormToolkit toolkit = getCustomWidgetFactory();

		// フォーム作成
		Form form = toolkit.createForm(parent);

		// レイアウト
		Composite body = form.getBody();
		ColumnLayout layout = new ColumnLayout();
		// One column keeps the caption row above the color row.
		layout.maxNumColumns = 1;
		body.setLayout(layout);

		// 「キャプション」 --------------------
		Composite composite1 = toolkit.createComposite(body);
		composite1.setLayout(new GridLayout(2, false));

		// キャプションラベル
		toolkit.createLabel(composite1, Messages.getString("FlowBasicSection.caption"));

		// キャプションテキスト
		captionText = toolkit.createText(composite1, "", SWT.BORDER | SWT.SINGLE);
		// The text fills and grabs the space in the second column, so it widens with the section.
		captionText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// 「色」
		Composite composite2 = toolkit.createComposite(body);
		// Four columns are declared, but only the label and the selector's button are placed here,
		// so they fill the first two cells.
		composite2.setLayout(new GridLayout(4, false));

		// 「色」ラベル
		toolkit.createLabel(composite2, Messages.getString("FlowBasicSection.color"));

		// 色選択部
		colorSelector = new ColorSelector(composite2);
		// Black is only shown until bind pushes the flow's stored color into the selector.
		colorSelector.setColorValue(new RGB(0, 0, 0));	// ダミー値

	}

	@Override
	protected void bind(DataBindingContext context, FlowModel flow) {

		// The default strategies from the null arguments write the name on every keystroke and
		// write reported model changes back to the text.
		context.bindValue(
			SWTObservables.observeText(captionText, SWT.Modify),
			BeansObservables.observeValue(flow, "name"),
			null, null);

		// The flow's color is given as three property names, red, green and blue, and is bound as
		// a whole against the selector's value with the default two-way strategies.
		context.bindValue(
			ColorObservables.observe(colorSelector),
			ColorObservables.observe(flow, "red", "green", "blue"),
			null, null);

	}

}
