/*
 * Builds the first page of the wizard that creates a work node. The page lays out inputs for the
 * caption, the flags, the post-process program and the screen type, and binds each one to the
 * node's basic-info bean through a single DataBindingContext. The constructor takes both models
 * from the creation context and presets two basic-info values before any widget exists.
 * createControl then builds the widgets and bindings in one pass. The draft-route check and the
 * process kind decide whether the shortest-end and screen-type sections appear, and validation
 * status decides whether the page is complete.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.RequiredInputValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.BasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ButtonUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;

public class WorkBasicWizardPage extends WizardPage {

	/**
	 * Design-level model, read only for its process kind, which decides whether the screen-type
	 * radios are built.
	 */
	private final BPWDesignerInfoModel model;
	/**
	 * Owns the basic-info bean that every binding writes to; the post-process validator also reads
	 * postProcessFlg back from it.
	 */
	private final NodeModel nodeModel;

	private Text captionText;

	/**
	 * コンストラクタ
	 * 
	 * @param context ノード作成コンテキスト
	 */
	public WorkBasicWizardPage(final INodeCreationContext context) {
		super("WorkNodeBasicWizardPage");

		this.model = context.getModel();
		this.nodeModel = context.getNodeModel();

		// Seeds the model before any control is bound, so contentsFrameType is the default even when
		// process kind "0" hides the screen-type radios and nothing binds it.
		this.nodeModel.getBasicInfo().setContentsFrameType(BasicInfoOptionModel.CONTENTS_FRAME_TYPE_DEFAULT);
		// Presets negativeFlg to false; the checkbox binding later copies this value to the widget
		// when it is created, so the checkbox starts unchecked.
		this.nodeModel.getBasicInfo().setNegativeFlg(false);
		// タイトルを設定
		setTitle(Messages.getString("WorkNodeWizardPageCommonness.work"));

		// 説明を設定
		setDescription(Messages
				.getString("WorkNodeWizardPageCommonness.newWork"));

		// Completion is false until createControl attaches WizardPageSupport, which then sets it
		// from the binding context's validation status.
		setPageComplete(false);
	}

	/*
	 * (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(final Composite parent) {

		// One context holds every binding on the page, so its combined status covers both the
		// caption and the post-process program validators.
		final DataBindingContext dataBindingContext = new DataBindingContext();
		// Shows the first failing validation message on the page and keeps page completion in step
		// with it.
		WizardPageSupport.create(this, dataBindingContext);

		final Composite container = new Composite(parent, SWT.NONE);

		// レイアウトを変更
		ColumnLayout l = new ColumnLayout();
		// A single column stacks each section below the one before it.
		l.maxNumColumns = 1;
		container.setLayout(l);

		{
			// キャプション
			final Composite composite = new Composite(container, SWT.NONE);
			composite.setLayout(new GridLayout(2, false));

			final Label label = new Label(composite, SWT.NONE);
			label.setText(Messages
					.getString("WorkNodeBasicWizardPage.caption"));

			this.captionText = new Text(composite, SWT.BORDER | SWT.SINGLE);
			captionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}

		// Declared outside the block so the bindings further down can still reach the checkbox.
		final Button button;
		{
			// 否定フラグ
			final Composite composite = new Composite(container, SWT.NONE);
			final Label 		 label = new Label(composite, SWT.NONE);
			composite.setLayout(new GridLayout(1, false));

			label.setText(Messages.getString("WorkNodeBasicWizardPage.possibleToEnd"));

			button = new Button(composite, SWT.CHECK);
			button.setText(Messages.getString("WorkNodeBasicWizardPage.use"));
		}
		final Button button1;
		{
			// 送戻フラグ
			final Composite composite = new Composite(container, SWT.NONE);
			composite.setLayout(new GridLayout(1, false));
			final Label label1 = new Label(composite, SWT.NONE);
			label1.setText(Messages.getString("WorkNodeBasicWizardPage.sendBackPullBack"));

			button1 = new Button(composite, SWT.CHECK);
			button1.setText(Messages.getString("WorkNodeBasicWizardPage.use"));

		}

		{
			// 後処理フラグ
			final Composite composite = new Composite(container, SWT.NONE);
			composite.setLayout(new GridLayout(3, false));

			final Label label1 = new Label(composite, SWT.NONE);
			label1.setText(Messages
					.getString("WorkNodeBasicWizardPage.afterProcess"));
			// A horizontal span of 3 covers the whole three-column grid, which pushes the
			// checkbox, program label and text field onto the next row.
			label1.setLayoutData(new GridData(0, 0, false,
					false, 3, 0));

			final Button postProcessButton = new Button(composite, SWT.CHECK);
			postProcessButton.setText(Messages
					.getString("WorkNodeBasicWizardPage.use"));

			final Label label2 = new Label(composite, SWT.NONE);
			label2.setText(Messages
					.getString("WorkNodeBasicWizardPage.processProgram"));

			final Text processProgramParamText = new Text(composite,
					SWT.BORDER | SWT.SINGLE);
			processProgramParamText.setToolTipText(Messages
					.getString("WorkBasicSection.toolTip"));
			processProgramParamText.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));

			// 後処理を「使用」しない場合は後処理プログラムの部品を無効にする
			ButtonUtils.addSelectionDependency(postProcessButton,
					new Control[] { label2, processProgramParamText });
			// 最短終了タスクを追加
			Button shortestEndTaskButton_Work = null;
			// 草案ルート時のみ追加
			if (Node.isDraftRouteWork(nodeModel)) {
				// Built only for draft-route work; otherwise shortestEndTaskButton_Work stays null
				// and its binding below is skipped.
				Composite shortestComposite = new Composite(container, SWT.NONE);
				shortestComposite.setLayout(new GridLayout(1, false));

				final Label label = new Label(shortestComposite, SWT.NONE);
				label.setText(Messages
						.getString("WorkBasicWizardPage.shortestEndTask"));

				shortestEndTaskButton_Work = new Button(shortestComposite,
						SWT.CHECK);
				shortestEndTaskButton_Work.setText(Messages
						.getString("WorkBasicWizardPage.shortestEndTaskUse"));
			}

			{
				// Read from the design-level model, not from the node, so every work node in the
				// same process gets the same choice.
				String processKind = model.getBasicInfo().getProcessData()
						.getProcessKind();
				Button standard = null;
				Button custom = null;
				RadioGroup radioGroup = null;

				// プロセス種別が "0" の場合は画面型の選択を表示しない
				if (!"0".equals(processKind)) {
					Composite comp = new Composite(container, SWT.NONE);
					comp.setLayout(new GridLayout(1, false));

					Label label = new Label(comp, SWT.NONE);
					label.setText(Messages
							.getString("WorkNodeBasicWizardPage.contentsFrameType"));

					standard = new Button(comp, SWT.RADIO);
					standard.setText(Messages
							.getString("WorkNodeBasicWizardPage.basic"));
					custom = new Button(comp, SWT.RADIO);
					custom.setText(Messages
							.getString("WorkNodeBasicWizardPage.custom"));

					// The radio order maps to the stored values: standard is the default frame type, custom the custom one.
					radioGroup = new RadioGroup(new Control[] { standard,
							custom }, new String[] { BasicInfoOptionModel.CONTENTS_FRAME_TYPE_DEFAULT, BasicInfoOptionModel.CONTENTS_FRAME_TYPE_CUSTOM });
				}

				// Final so the anonymous validator and the bindings can capture it.
				final BasicInfoOptionModel basicInfo = nodeModel.getBasicInfo();

				// The validator runs on the raw text before conversion; an error status stops
				// nodeName from being updated and, through WizardPageSupport, keeps the page
				// incomplete.
				dataBindingContext.bindValue(
						SWTObservables.observeText(captionText, SWT.Modify),
						BeansObservables.observeValue(basicInfo, "nodeName"),
						new UpdateValueStrategy().setAfterGetValidator(
								new RequiredInputValidator(Messages
										.getString("error.requiredCaption"))),
						null);

				// Null strategies use the default policies: the model value is pushed to the
				// checkbox first, then each toggle writes a Boolean back.
				dataBindingContext.bindValue(
						SWTObservables.observeSelection(button), // target
						BeansObservables.observeValue(basicInfo, "negativeFlg"), // model
						null,
						null);

				dataBindingContext.bindValue(
						SWTObservables.observeSelection(button1), // target
						BeansObservables.observeValue(basicInfo, "sendBackFlg"), // model
						null,
						null);

				dataBindingContext.bindValue(
						SWTObservables.observeSelection(postProcessButton), // target
						BeansObservables.observeValue(basicInfo,
								"postProcessFlg"), // model
						null,
						null);

				// A post-process toggle calls updateModels, which re-runs every binding from
				// widget to model in the order the bindings were added. postProcessFlg is
				// therefore stored before the processProgram validator reads it. For example, with
				// an empty program field, ticking the box turns the status to an error, and
				// unticking it returns the status to OK.
				final SelectionListener selectionListener = new SelectionListener() {

					@Override
					public void widgetDefaultSelected(
							final SelectionEvent selectionevent) {
						// Default selection is handled the same way as a normal selection.
						this.widgetSelected(selectionevent);
					}

					@Override
					public void widgetSelected(final SelectionEvent selectionevent) {

						dataBindingContext.updateModels();
					}
				};

				postProcessButton.addSelectionListener(selectionListener);
				// Detaches the selection listener when the checkbox is disposed; the isDisposed
				// check avoids touching a widget that is already gone.
				postProcessButton.addDisposeListener(new DisposeListener() {

					@Override
					public void widgetDisposed(final DisposeEvent disposeevent) {

						if ((postProcessButton != null)
								&& !postProcessButton.isDisposed()) {

							postProcessButton
									.removeSelectionListener(selectionListener);
						}
					}
				});

				// The after-convert validator reads the flag from the model rather than from the
				// checkbox, which is why the listener above refreshes the model first.
				dataBindingContext.bindValue(
						SWTObservables.observeText(processProgramParamText,
								SWT.Modify), // target
						BeansObservables.observeValue(basicInfo,
								"processProgram"), // model
						new UpdateValueStrategy()
								.setAfterConvertValidator(new IValidator() {
									@Override
									public IStatus validate(Object value) {
										boolean postProcessFlg = nodeModel.getBasicInfo()
												.isPostProcessFlg();
										String processProgram = (String) value;

										return validateProcessProgram(postProcessFlg, processProgram);
									}
								}),
						null);

				// 最短終了
				if (shortestEndTaskButton_Work != null) {
					// Present only when the draft-route checkbox was created.
					dataBindingContext.bindValue(
							SWTObservables
									.observeSelection(shortestEndTaskButton_Work), // target
							BeansObservables.observeValue(basicInfo,
									"shortestEndTaskFlg"), // model
							null,
							null);
				}

				// 画面型
				if (radioGroup != null) {
					// The selected radio is stored as its paired string from the RadioGroup; with
					// no radios, the value preset in the constructor stays in place.
					dataBindingContext.bindValue(new RadioGroupObservableValue(
							radioGroup), BeansObservables.observeValue(
							basicInfo, "contentsFrameType"), null, null);
				}

			}
		}
		// Must be called last so the wizard receives the fully built container.
		setControl(container);
	}

	/**
	 * 後処理プログラムの必須入力チェック
	 * 
	 * @param postProcessFlg 後処理フラグ
	 * @param processProgramParam 後処理プログラム
	 * @return ステータス
	 */
	private IStatus validateProcessProgram(final boolean postProcessFlg,
			final String processProgramParam) {
		// An error is returned only when post-processing is on and the program is null or has
		// length 0. For example, (true, "") is an error, (true, " ") passes, and (false, null)
		// passes.
		if (postProcessFlg
				&& (processProgramParam == null || processProgramParam.length() == 0)) {
			return ValidationStatus.error(Messages
					.getString("WizardInputProcessProgramValidator.message"));
		}
		return ValidationStatus.ok();
	}
}
