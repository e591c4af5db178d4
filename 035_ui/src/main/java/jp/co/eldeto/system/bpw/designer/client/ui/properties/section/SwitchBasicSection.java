/*
 * Builds the property form for a SWITCH node: a caption text field and a titled section with two
 * radio buttons that choose the condition type. bind links the caption to nodeName and the radio
 * group to conditionType on the node's basic-info model, both with default strategies. It then
 * registers the error handler on the saved parent. bind uses the widgets that createControls
 * creates, so createControls must run first.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * SWITCHノードのプロパティーシートです.<br/>
 *
 */
public class SwitchBasicSection extends AbstractNodeSection {

	/**
	 * Kept so that bind can pass it to SectionUtils.bindErrorHandler.
	 */
	private Composite parent;
	private Text captionText; // 表題のテキスト
	/**
	 * Turns the checked radio button into a condition-type constant and back.
	 */
	private RadioGroup conditionTypeRadioGroup;

	/**
	 * コンストラクタ.<br />
	 *<br />
	 */
	public SwitchBasicSection() {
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
		// One column keeps the caption row and the condition-type section stacked vertically.
		bodyLayout.maxNumColumns = 1;
		body.setLayout(bodyLayout);

		// 基本情報内の表題情報
		Composite captionComposite = toolkit.createComposite(body);
		captionComposite.setLayout(new GridLayout(2, false));
		toolkit.createLabel(captionComposite,
				Messages.getString("SwitchBasicSection.caption"));
		captionText = toolkit.createText(captionComposite, "", SWT.SINGLE | SWT.BORDER);
		captionText.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		// 条件タイプ
		Section conditionTypeSection = toolkit.createSection(body, Section.TITLE_BAR);
		conditionTypeSection.setText(Messages.getString("SwitchBasicSection.conditionType"));
		Composite conditionTypeComposite = toolkit.createComposite(conditionTypeSection);
		conditionTypeComposite.setLayout(new GridLayout(1, false));
		// The buttons and values pair up by position: the single button maps to
		// CONDITION_TYPE_SERIAL and the plural button to CONDITION_TYPE_PARALLEL. Changing the
		// order of one array needs the same change in the other.
		conditionTypeRadioGroup = new RadioGroup(
				new Control[] {
						toolkit.createButton(conditionTypeComposite,
								Messages.getString("SwitchBasicSection.single"),
								SWT.RADIO),
						toolkit.createButton(conditionTypeComposite,
								Messages.getString("SwitchBasicSection.plural"),
								SWT.RADIO) },
				new String[] { BasicInfoOptionModel.CONDITION_TYPE_SERIAL, BasicInfoOptionModel.CONDITION_TYPE_PARALLEL });
		// Makes the composite the section's content, shown under its title bar.
		conditionTypeSection.setClient(conditionTypeComposite);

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
		// SWT.Modify sends each edit of the caption straight to nodeName.
		dataBindingContext.bindValue(
				SWTObservables.observeText(captionText, SWT.Modify),
				BeansObservables.observeValue(optionModel, "nodeName"), null, null);


		// The model's conditionType stores the constant of the checked button, not its label text.
		dataBindingContext.bindValue(
				new RadioGroupObservableValue(conditionTypeRadioGroup),
				BeansObservables.observeValue(optionModel, "conditionType"), null, null
				);

		// Called only after both bindings have been added to the context.
		SectionUtils.bindErrorHandler(parent, dataBindingContext);
	}

}
