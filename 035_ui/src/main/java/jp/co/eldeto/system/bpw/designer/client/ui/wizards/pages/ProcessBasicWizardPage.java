/*
 * Builds the wizard page where a new process's kind, sub-process flag and attachment flag are
 * chosen, and keeps those three controls in sync with the ProcessBasicInfoOptionModel reached
 * through the designer info model. createControl lays out the widgets first, then binds them, then
 * attaches listeners, because bind and setupListener read the fields that createComposite assigns.
 * Choosing the second process-kind radio disables the standard-process radio. Through a model
 * listener, that choice also forces the sub-process flag to "1". dispose removes that listener
 * from the model and disposes the bindings, since the model is passed in from outside and is not
 * disposed with the page.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.converters.BooleanToStringConverter;
import jp.co.eldeto.system.bpw.designer.client.ui.converters.StringToBooleanConverter;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupUtils;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.ColumnLayout;

/**
 * 基本情報の設定ページ
 *
 */
public class ProcessBasicWizardPage extends WizardPage {

	private static final String TRUE = "1";
	private static final String FALSE = "0";

	/** model */
	private final BPWDesignerInfoModel designerInfoModel;

	// 処理種別
	private RadioGroup processKindRadioGroup;
	// サブプロセスフラグ
	private RadioGroup subProcessFlagRadioGroup;
	// 添付ファイルフラグ
	private Button attachmentFlagButton;
	/**
	 * Kept as fields, unlike the three process-kind buttons, because setupListener hands them to
	 * RadioGroupUtils to enable or disable.
	 */
	private Button standardProcessButton;
	private Button subProcessButton;

	/**
	 * Held so dispose can remove this exact listener instance from the option model; a new
	 * instance would not match the registered one.
	 */
	private PropertyChangeListener processKindPropertyChangeListener;

	/**
	 * Assigned in createControl, so it is still null if the page's control was never built;
	 * dispose checks for that.
	 */
	private DataBindingContext dataBindingContext;

	/**
	 * Only stores the model reference and sets the page texts; the model's contents are not read
	 * until createControl.
	 */
	public ProcessBasicWizardPage(BPWDesignerInfoModel designerInfo) {
		super("ProcessBasicWizardPage");

		designerInfoModel = designerInfo;

		setTitle(Messages.getString("NewProcessWizardPageCommonness.process"));
		setDescription(Messages.getString("NewProcessWizardPageCommonness.newProcess"));
	}

	@Override
	public void createControl(Composite parent) {
		// The page is marked complete before any control exists, so the wizard can move on without
		// the user touching this page.
		setPageComplete(true);

		Composite container = new Composite(parent, SWT.NONE);

		ColumnLayout bodyLayout = new ColumnLayout();
		// With one column, each caption label and its control group stack vertically.
		bodyLayout.maxNumColumns = 1;
		container.setLayout(bodyLayout);

		// construct composite
		createComposite(container);

		dataBindingContext = new DataBindingContext();
		// WizardPageSupport reflects the status of this context's bindings in the page's message
		// area.
		WizardPageSupport.create(this, dataBindingContext);
		// binding
		bind(dataBindingContext);
		// listener
		setupListener();

		// setControl comes last, so the wizard receives a container that is already built, bound
		// and wired.
		setControl(container);
	}

	private void createComposite(Composite container) {

		// 処理区分
		new Label(container, SWT.NONE).setText(Messages
				.getString("DesignerBasicSection.processKind"));
		Composite processAssortComposite = new Composite(container, SWT.NONE);
		processAssortComposite.setLayout(new GridLayout(1, false));

		// 文書ワークフロー
		Button processType1 = new Button(processAssortComposite, SWT.RADIO);
		processType1.setText(Messages
				.getString("DesignerBasicSection.documentWorkFlow"));
		processType1.setToolTipText(Messages
				.getString("DesignerBasicSection.toolTip1"));
		// 起案ルートワークフロー
		Button processType2 = new Button(processAssortComposite, SWT.RADIO);
		processType2.setText(Messages
				.getString("DesignerBasicSection.draftRouteWorkFlow"));
		processType2.setToolTipText(Messages
				.getString("DesignerBasicSection.toolTip2"));
		// 業務プロセスワークフロー
		Button processType3 = new Button(processAssortComposite, SWT.RADIO);
		processType3.setText(Messages
				.getString("DesignerBasicSection.businessProcessWorkFlow"));
		processType3.setToolTipText(Messages
				.getString("DesignerBasicSection.toolTip3"));

		// Values pair with buttons by position: the first button stands for "1", the second for
		// "2" and the third for "0". The enable table in setupListener is keyed by this position,
		// not by the value.
		processKindRadioGroup = new RadioGroup(new Control[] { processType1,
				processType2, processType3 }, new String[] { "1", "2", "0" });

		// サブプロセス
		new Label(container, SWT.NONE).setText(Messages
				.getString("DesignerBasicSection.subProcessFlag"));
		Composite establishDivisionComposite = new Composite(container,
				SWT.NONE);
		establishDivisionComposite.setLayout(new GridLayout(1, false));

		// 標準プロセス
		standardProcessButton = new Button(establishDivisionComposite,
				SWT.RADIO);
		standardProcessButton.setText(Messages
				.getString("DesignerBasicSection.standardProcess"));
		// サブプロセス
		subProcessButton = new Button(establishDivisionComposite, SWT.RADIO);
		subProcessButton.setText(Messages
				.getString("DesignerBasicSection.subProcess"));

		// The standard-process button maps to "0" and the sub-process button to "1", which is the
		// value the model listener writes for the second process kind.
		subProcessFlagRadioGroup = new RadioGroup(new Control[] {
				standardProcessButton, subProcessButton }, new String[] {
				"0", "1" });

		// 添付ファイル
		new Label(container, SWT.NONE).setText(Messages
				.getString("DesignerBasicSection.attachmentFlag"));
		Composite attachFileComposite = new Composite(container, SWT.NONE);
		attachFileComposite.setLayout(new GridLayout(1, false));

		attachmentFlagButton = new Button(container, SWT.CHECK);
		attachmentFlagButton.setText(Messages
				.getString("DesignerBasicSection.use"));
	}

	private void bind(DataBindingContext dataBindingContext) {
		// The basic info and its process data are looked up again here; setupListener and dispose
		// repeat the same lookup instead of sharing a cached reference.
		ProcessBasicModel basicInfo = designerInfoModel.getBasicInfo();
		ProcessBasicInfoOptionModel optionModel = basicInfo.getProcessData();

		// No update strategies are given, so the defaults apply in both directions, and
		// processKind receives the values assigned to the radio group in createComposite.
		dataBindingContext.bindValue(new RadioGroupObservableValue(
				processKindRadioGroup), BeansObservables.observeValue(
				optionModel, "processKind"), null, null);

		dataBindingContext.bindValue(new RadioGroupObservableValue(
				subProcessFlagRadioGroup), BeansObservables.observeValue(
				optionModel, "subProcessFlag"), null, null);
		
		// The checkbox's selection is a Boolean while attachmentFlag is stored as a string. The
		// widget-to-model strategy therefore converts Boolean to String, and the model-to-widget
		// strategy converts back.
		dataBindingContext.bindValue(
				SWTObservables.observeSelection(attachmentFlagButton),
                BeansObservables.observeValue(optionModel, "attachmentFlag"),
                new UpdateValueStrategy().setConverter(new BooleanToStringConverter()),
                new UpdateValueStrategy().setConverter(new StringToBooleanConverter()));
	}

	/**
	 * 処理種別とサブプロセスフラグの連動を設定する。
	 */
	private void setupListener() {
		// 起案ルートワークフローの場合はサブプロセスのみ選択可能とする。
		boolean[][] enabledsOfEachIndex = new boolean[3][];
		// Rows are indexed by the selected process-kind radio position, and columns enable the
		// standard-process and sub-process buttons. Only row 1, the second radio with value "2",
		// disables the standard-process button.
		enabledsOfEachIndex[0] = new boolean[] { true, true };
		enabledsOfEachIndex[1] = new boolean[] { false, true };
		enabledsOfEachIndex[2] = new boolean[] { true, true };

		RadioGroupUtils.addDependency(
				processKindRadioGroup,
				new Control[] { standardProcessButton, subProcessButton },
				enabledsOfEachIndex);

		// 処理種別が起案ルートワークフローになった場合、サブプロセスフラグを「サブプロセス」に設定する。
		ProcessBasicModel basicInfo = designerInfoModel.getBasicInfo();
		// Declared final so the anonymous listener below can capture it.
		final ProcessBasicInfoOptionModel optionModel = basicInfo.getProcessData();
		processKindPropertyChangeListener = new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Example: selecting the second process-kind radio writes "2" to processKind. This
				// listener then sets subProcessFlag to "1", and the binding moves the selection to
				// the sub-process button, so the now-disabled standard-process choice cannot stay
				// selected. Other properties and other kinds are ignored.
				if ("processKind".equals(evt.getPropertyName())
						&& "2".equals(evt.getNewValue())) {
					optionModel.setSubProcessFlag("1");
				}
			}
		};

		// The listener is registered on the model, not on the widgets, so it also reacts to
		// processKind changes made outside this page.
		optionModel.addPropertyChangeListener(processKindPropertyChangeListener);
	}

	@Override
	public void dispose() {
		ProcessBasicModel basicInfo = designerInfoModel.getBasicInfo();
		final ProcessBasicInfoOptionModel optionModel = basicInfo.getProcessData();
		// Removal is skipped when the basic info has no process data.
		if (optionModel != null) {
			optionModel.removePropertyChangeListener(processKindPropertyChangeListener);
		}
		if (dataBindingContext != null) {
			dataBindingContext.dispose();
			// Reset to null so a second dispose call does not dispose the context again.
			dataBindingContext = null;
		}

		// Superclass disposal runs last, after the model no longer references this page's
		// listener.
		super.dispose();
	}

}
