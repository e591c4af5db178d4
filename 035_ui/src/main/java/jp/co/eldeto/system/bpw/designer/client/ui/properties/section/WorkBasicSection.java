/*
 * Builds the property tab for a work node's basic settings and binds it to the node's
 * BasicInfoOptionModel. createControls lays out a one-column form with a caption text, check boxes
 * for the negative, send-back and post-process flags, and a post-process program text. It adds a
 * shortest-end check box only for DRAFT_ROUTE nodes, and a content frame radio pair only when the
 * process kind is not "0"; otherwise those fields are left null. bind relies on the widget fields
 * createControls assigned, skips the two optional controls when they are null, and finally
 * attaches an error handler to the stored parent composite.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ButtonUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * ワークノードの基本設定用のセクションクラス。
 */
public class WorkBasicSection extends AbstractWorkNodeSection {
	// 親コンポジット
	private Composite	parent			= null;
	// ノード名称のテキスト
	private Text		captionText		= null;
	// 差戻しボタン
	private Button		negativeButton	= null;
	// 戻しボタン
	private Button		sendBackButton	= null;
	// 送付順後処理ボタン
	private Button		postProcessButton	= null;
	// 送付順後処理プログラムのテキスト
	private Text		processProgramText	= null;
	// 最短経路終了ボタン
	private Button shortestEndTaskButton = null;
	// コンテンツフレーム種別ラジオボタン群
	private RadioGroup	contentsFrameRadioGroup = null;
/**
	 * ワークノードの基本設定用のセクションクラスのインスタンスを生成します。
	 * 
	 */
	public WorkBasicSection()  {
		
	}
	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.system.bpw.designer.client.ui.properties.section.AbstractNodeSection#createControls
	 * (org.eclipse.swt.widgets.Composite,
	 * org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		// Kept so bind can pass the same composite to SectionUtils.bindErrorHandler after all
		// bindings exist.
		this.parent = parent;

		CustomFormToolkit toolkit = getCustomWidgetFactory();

		// フォーム
		Form form = toolkit.createForm(parent);
		// フォームボディ
		Composite body = form.getBody();
		// フォームボディの構成
		ColumnLayout bodyLayout = new ColumnLayout();
		// A single column stacks every section vertically, one under another, whatever the width
		// of the property sheet.
		bodyLayout.maxNumColumns = 1;
		body.setLayout(bodyLayout);
		
		// ノード名称のテキストの表示領域
		Composite captionComposite = toolkit.createComposite(body);
		// Three columns are declared but only a label and the text are added, so the row fills the
		// first two cells.
		captionComposite.setLayout(new GridLayout(3, false));
		
		// ノード名称のテキストのラベルを表示
		toolkit.createLabel(captionComposite, Messages.getString("WorkBasicSection.caption"));

		// ノード名称のテキストを表示
		captionText = toolkit.createText(captionComposite, "", SWT.SINGLE | SWT.BORDER);
		// The text grabs the spare horizontal and vertical space of its cell, so it widens with
		// the property sheet.
		captionText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// 差戻し設定の表示領域
		Section negativeSection = toolkit.createSection(body, Section.TITLE_BAR);
		negativeSection.setText(Messages.getString("WorkBasicSection.canEnd")); //$NON-NLS-1$
		Composite negativeComposite = toolkit.createComposite(negativeSection);
		negativeComposite.setLayout(new GridLayout(1, false));
		
		// 差戻しボタン
		negativeButton = toolkit.createButton(negativeComposite, Messages.getString("WorkBasicSection.endUse"), SWT.CHECK); //$NON-NLS-1$
		
		// setClient makes the composite the section's content; without it the section would show
		// only its title bar.
		negativeSection.setClient(negativeComposite);
		
		// 戻し設定の表示領域
		Section sendBackSection = toolkit.createSection(body, Section.TITLE_BAR);
		sendBackSection.setText(Messages.getString("WorkBasicSection.sendBack")); //$NON-NLS-1$
		Composite sendBackComposite = toolkit.createComposite(sendBackSection);
		sendBackComposite.setLayout(new GridLayout(1, false));
		
		// 戻しボタン
		sendBackButton = toolkit.createButton(sendBackComposite, Messages.getString("WorkBasicSection.sendBackUse"), SWT.CHECK); //$NON-NLS-1$
		
		sendBackSection.setClient(sendBackComposite);
		
		// 送付順処理設定の表示領域
		Section postProcessSection = toolkit.createSection(body, Section.TITLE_BAR);
		postProcessSection.setText(Messages.getString("WorkBasicSection.postProcess")); //$NON-NLS-1$
		Composite postProcessComposite = toolkit.createComposite(postProcessSection);
		// Three columns put the check box, the program label and the program text on one row.
		postProcessComposite.setLayout(new GridLayout(3, false));
		
		// 送付順後処理ボタン
		postProcessButton = toolkit.createButton(postProcessComposite, Messages.getString("WorkBasicSection.postProcessUse"), SWT.CHECK); //$NON-NLS-1$
		
		Label processProgramLabel = toolkit.createLabel(postProcessComposite, Messages.getString("WorkBasicSection.postProcessProgram")); //$NON-NLS-1$
		
		//送付順後処理プログラムのテキストを表示
		processProgramText = toolkit.createText(postProcessComposite, "", SWT.SINGLE | SWT.BORDER);
		// The label above and this text are passed to ButtonUtils.addSelectionDependency below,
		// which ties both of them to postProcessButton's selection.
		processProgramText.setToolTipText(Messages.getString("WorkBasicSection.toolTip"));				// ヒント
		processProgramText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// 送付順処理ボタンと処理プログラムを連動させる
		ButtonUtils
			.addSelectionDependency(postProcessButton, new Control[] { processProgramLabel, processProgramText });
		
		postProcessSection.setClient(postProcessComposite);
		
		// 最短経路終了のセクション（DRAFT_ROUTE種別のワークノードのみ表示）
		if (getWorkNodeType() == WorkNodeType.DRAFT_ROUTE) {
			// Reached only when getWorkNodeType() is DRAFT_ROUTE; for every other type the else
			// branch leaves the field null and bind skips the shortestEndTaskFlg binding.
			Section shortestEndTaskSection = toolkit.createSection(body, Section.TITLE_BAR);
			shortestEndTaskSection.setText(Messages.getString("WorkBasicSection.shortestEndTask"));
			Composite shortestEndTaskComposite = toolkit.createComposite(shortestEndTaskSection);
			shortestEndTaskComposite.setLayout(new GridLayout(1, false));
			
			// 最短経路終了ボタン
			shortestEndTaskButton = toolkit.createButton(shortestEndTaskComposite, Messages.getString("WorkBasicSection.shortestEndTaskUse"), SWT.CHECK);
			
			shortestEndTaskSection.setClient(shortestEndTaskComposite);
		} else {
			// Set explicitly so that bind sees null and skips the binding even if an earlier
			// createControls call on this instance had assigned a button.
			shortestEndTaskButton = null;
		}
		// コンテンツフレーム種別セクション（プロセス種別が「0」以外の場合に表示）
		if ("0".equals(getContext().getModel().getBasicInfo().getProcessData().getProcessKind())) {
			// When the process kind is the string "0" no content frame section is built, and the
			// null group makes bind skip the contentsFrameType binding.
			contentsFrameRadioGroup = null;
		} else {
			Section contentsSection = toolkit.createSection(body, Section.TITLE_BAR);
			contentsSection.setText(Messages.getString("WorkBasicSection.contents"));
			Composite contentsComposite = toolkit.createComposite(contentsSection);
			// The two radio buttons and the two value strings given to RadioGroup are listed in
			// matching order: the first button goes with CONTENTS_FRAME_TYPE_DEFAULT and the
			// second with CONTENTS_FRAME_TYPE_CUSTOM.
			contentsComposite.setLayout(new GridLayout(1, false));
	
			// 標準、カスタムラジオボタン
			contentsFrameRadioGroup = new RadioGroup(new Control[] {
				toolkit.createButton(contentsComposite, Messages.getString("WorkBasicSection.basic"), SWT.RADIO),
				toolkit.createButton(contentsComposite, Messages.getString("WorkBasicSection.custom"), SWT.RADIO)
			}, new String[] {
				BasicInfoOptionModel.CONTENTS_FRAME_TYPE_DEFAULT,
				BasicInfoOptionModel.CONTENTS_FRAME_TYPE_CUSTOM
			});

			contentsSection.setClient(contentsComposite);
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.system.bpw.designer.client.ui.properties.section.AbstractNodeSection#bind
	 * (org.eclipse.core.databinding.DataBindingContext,
	 * jp.co.eldeto.system.bpw.designer.model.NodeModel)
	 */
	protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel) {
		// Every binding below targets a property of this one object by its JavaBeans name string,
		// so renaming a model property means changing the string here too; text bindings observe
		// SWT.Modify, so the model is updated on each edit rather than on focus loss.
		BasicInfoOptionModel basicInfo = nodeModel.getBasicInfo();
		
		// ノード名称のテキストとノードモデルのノード名称のプロパティをバインド
		dataBindingContext.bindValue(SWTObservables.observeText(captionText, SWT.Modify),
			BeansObservables.observeValue(basicInfo, "nodeName"), null, null);
		// 差戻しボタンと差戻しフラグのプロパティをバインド
		dataBindingContext.bindValue(SWTObservables.observeSelection(negativeButton),
			BeansObservables.observeValue(basicInfo, "negativeFlg"), null, null);
		// 戻しボタンと戻しフラグのプロパティをバインド
		dataBindingContext.bindValue(SWTObservables.observeSelection(sendBackButton),
			BeansObservables.observeValue(basicInfo, "sendBackFlg"), null, null);
		// 送付順後処理ボタンと送付順後処理フラグのプロパティをバインド
		dataBindingContext.bindValue(SWTObservables.observeSelection(postProcessButton),
			BeansObservables.observeValue(basicInfo, "postProcessFlg"), null, null);
		// 送付順後処理プログラムのテキストと送付順後処理プログラムのプロパティをバインド
		dataBindingContext.bindValue(SWTObservables.observeText(processProgramText, SWT.Modify),
			BeansObservables.observeValue(basicInfo, "processProgram"), null, null);
		
		// 最短経路終了ボタンと最短経路終了フラグのプロパティをバインド
		if (shortestEndTaskButton != null) {
			// Only reached when createControls built the button, that is for a DRAFT_ROUTE node.
			dataBindingContext.bindValue(SWTObservables.observeSelection(shortestEndTaskButton),
				BeansObservables.observeValue(basicInfo, "shortestEndTaskFlg"), null, null);
		}
		// コンテンツフレーム種別ラジオボタン群とコンテンツフレーム種別のプロパティをバインド
		if (contentsFrameRadioGroup != null) {
			// The selected radio button is written to contentsFrameType as its matching string
			// value, CONTENTS_FRAME_TYPE_DEFAULT or CONTENTS_FRAME_TYPE_CUSTOM.
			dataBindingContext.bindValue(new RadioGroupObservableValue(contentsFrameRadioGroup),
				BeansObservables.observeValue(basicInfo, "contentsFrameType"), null, null);
		}
		// エラーハンドリング
		SectionUtils.bindErrorHandler(parent, dataBindingContext);
	}
}
