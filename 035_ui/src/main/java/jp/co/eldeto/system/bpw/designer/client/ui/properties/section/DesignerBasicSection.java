/*
 * Builds the basic tab of the process property sheet and binds it to the process option model.
 * createControls stacks three titled sections in one column: a three-button process-kind radio
 * group, a two-button sub-process radio group and an attachment check box. It also ties the
 * standard-process radio to the process kind. bind reads the groups and button that createControls
 * stores in fields, so it must run after it, and links each control to a property of the option
 * model. A process-kind change goes through an undoable operation that also forces the sub-process
 * flag to "1" when the kind becomes "2", and restores the flag on undo.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.converters.BooleanToStringConverter;
import jp.co.eldeto.system.bpw.designer.client.ui.converters.StringToBooleanConverter;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroup;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupObservableValue;
import jp.co.eldeto.system.rcp.common.client.databinding.RadioGroupUtils;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DesignerBasicSection extends AbstractDesignerSection {
	
	/**
	 * Set by createControls and read by bind; it carries the strings "1", "2" and "0" in button
	 * order, not the button index.
	 */
	private RadioGroup processKindRadioGroup;
	/**
	 * Carries "0" for the standard-process button and "1" for the sub-process button, the same
	 * strings the process-kind operation writes to subProcessFlag.
	 */
	private RadioGroup subProcessFlagRadioGroup;
	private Button attachmentFlagButton;
	
	/**
	 * Supplies the model-side write for processKind, so a kind change and the forced sub-process
	 * flag are undone and redone together.
	 */
	static class ProcessKindDoSetOperationFactory
			implements UndoableUpdateValueStrategy.IDoSetOperationFactory {

		final ProcessBasicInfoOptionModel optionModel;

		/**
		 * Private, so only code inside DesignerBasicSection creates it; bind makes one with the
		 * option model it will write to.
		 */
		private ProcessKindDoSetOperationFactory(
				ProcessBasicInfoOptionModel optionModel) {
			this.optionModel = optionModel;
		}

		/**
		 * Each call returns a new operation holding its own saved flag and kind, so separate kind
		 * changes undo independently.
		 */
		public IUndoableOperation create(UndoableUpdateValueStrategy.IPropertyAccessor propertyAccessor,
				IObservableValue observableValue, Object value) {
			return new UndoableUpdateValueStrategy.SimpleDoSetOperation(propertyAccessor,
					observableValue, value) {

				private String subProcessFlag;
				private String processKind;

				@Override
				public IStatus execute(IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException {
					// Captured before any write so undo can put it back; e.g. flag "0", kind set
					// to "2": execute writes "1", undo writes "0" again.
					subProcessFlag = optionModel.getSubProcessFlag();
					processKind = (String) value;

					// Only kind "2" touches the flag; for "1" or "0" the flag keeps whatever the
					// user chose.
					if ("2".equals(processKind)) {
						// Written before super.execute runs, so the flag is already "1" when the
						// base operation takes effect.
						optionModel.setSubProcessFlag("1");
					}

					return super.execute(monitor, info);
				}

				@Override
				public IStatus undo(IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException {
					// processKind is only set in execute, so without a prior execute it is null,
					// the restore is skipped and only the base undo runs.
					if ("2".equals(processKind)) {
						optionModel.setSubProcessFlag(subProcessFlag);
					}

					return super.undo(monitor, info);
				}

				@Override
				public IStatus redo(IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException {
					// Re-applies "1" rather than the saved value, matching what execute wrote.
					if ("2".equals(processKind)) {
						optionModel.setSubProcessFlag("1");
					}

					return super.redo(monitor, info);
				}
			};
		}
	}
	/**
	 * Must run before bind, which reads the fields set here; the one-column ColumnLayout stacks
	 * the three sections vertically.
	 */
	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		CustomFormToolkit toolkit = getCustomWidgetFactory();
		Form form = toolkit.createForm(parent);

		Composite body = form.getBody();
		{
			ColumnLayout bodyLayout = new ColumnLayout();
			bodyLayout.maxNumColumns = 1;
			body.setLayout(bodyLayout);
		}

		// Declared outside the sub-process block because the dependency at the end of this method
		// needs it. The dependency rows follow the process-kind buttons, so this radio gets false
		// only for the second button (value "2") and true for the other two.
		Button standardProcessRadio;

		// プロセス種別セクション
		{
			Section processKindSection = toolkit.createSection(body,
					Section.TITLE_BAR);
			processKindSection.setText(Messages.getString("DesignerBasicSection.processKind")); //$NON-NLS-1$

			Composite processKindComposite = toolkit
					.createComposite(processKindSection);
			processKindComposite.setLayout(new GridLayout(1, false));
			{
				Button documentButton = toolkit.createButton(
						processKindComposite,
						Messages.getString("DesignerBasicSection.documentWorkFlow"), SWT.RADIO); //$NON-NLS-1$
				// ToolTip(インフォメーション)
				documentButton.setToolTipText(Messages.getString("DesignerBasicSection.toolTip1")); //$NON-NLS-1$

				Button applicationButton = toolkit.createButton(
						processKindComposite,
						Messages.getString("DesignerBasicSection.draftRouteWorkFlow"), SWT.RADIO); //$NON-NLS-1$
				// ToolTip(インフォメーション)
				applicationButton.setToolTipText(Messages.getString("DesignerBasicSection.toolTip2")); //$NON-NLS-1$

				Button businessButton = toolkit.createButton(
						processKindComposite,
						Messages.getString("DesignerBasicSection.businessProcessWorkFlow"), SWT.RADIO); //$NON-NLS-1$
				// ToolTip(インフォメーション)
				businessButton.setToolTipText(Messages.getString("DesignerBasicSection.toolTip3")); //$NON-NLS-1$

				// Button order fixes the values: document "1", application "2", business "0"; the
				// dependency table at the end of the method relies on this order.
				processKindRadioGroup = new RadioGroup(new Control[] {
						documentButton, applicationButton, businessButton },
						new String[] { "1", "2", "0" });
			}

			processKindSection.setClient(processKindComposite);
		}

		// サブプロセスフラグセクション
		{
			Section subProcessFlagSection = toolkit.createSection(body,
					Section.TITLE_BAR);
			subProcessFlagSection.setText(Messages.getString("DesignerBasicSection.subProcessFlag")); //$NON-NLS-1$

			Composite subProcessFlagComposite = toolkit
					.createComposite(subProcessFlagSection);
			{
				subProcessFlagComposite.setLayout(new GridLayout(1, false));

				standardProcessRadio = toolkit.createButton(
						subProcessFlagComposite,
						Messages.getString("DesignerBasicSection.standardProcess"), SWT.RADIO); //$NON-NLS-1$

				Button subProcessRadio = toolkit.createButton(
						subProcessFlagComposite, Messages.getString("DesignerBasicSection.subProcess"), SWT.RADIO); //$NON-NLS-1$

				subProcessFlagRadioGroup = new RadioGroup(new Control[] {
						standardProcessRadio, subProcessRadio }, new String[] {
						"0", "1" });
			}

			subProcessFlagSection.setClient(subProcessFlagComposite);
		}

		// 添付フラグセクション
		{
			Section attachmentFlagSection = toolkit.createSection(body,
					Section.TITLE_BAR);
			attachmentFlagSection.setText(Messages.getString("DesignerBasicSection.attachmentFlag")); //$NON-NLS-1$

			Composite attachFlagComposite = toolkit
					.createComposite(attachmentFlagSection);
			{
				attachFlagComposite.setLayout(new GridLayout(1, false));

				attachmentFlagButton = toolkit.createButton(
						attachFlagComposite, Messages.getString("DesignerBasicSection.use"), SWT.CHECK); //$NON-NLS-1$
			}

			attachmentFlagSection.setClient(attachFlagComposite);
		}

		// プロセス種別に応じて標準プロセスの選択可否を切り替える
		RadioGroupUtils.addDependency(processKindRadioGroup,
				new Control[] { standardProcessRadio },
				new boolean[][] {
					{ true },
					{ false },
					{ true } });
	}

	@Override
	protected void bind(DataBindingContext dataBindingContext,
			BPWDesignerInfoModel designerInfoModel) {
		ProcessBasicModel basicInfo = designerInfoModel.getBasicInfo();
		ProcessBasicInfoOptionModel optionModel = basicInfo.getProcessData();

		// Only this binding passes the operation factory as its target-to-model strategy, so a
		// kind picked in the UI goes through the undoable operation; model-to-target uses the
		// default.
		dataBindingContext
				.bindValue(
						new RadioGroupObservableValue(processKindRadioGroup),
						BeansObservables.observeValue(optionModel,
								"processKind"),
						createTargetToModelUpdateValueStrategy(new ProcessKindDoSetOperationFactory(
								optionModel)), null);

		// Both strategies are null, so the radio strings "0" and "1" are copied unchanged in
		// either direction.
		dataBindingContext.bindValue(new RadioGroupObservableValue(
				subProcessFlagRadioGroup), BeansObservables.observeValue(
				optionModel, "subProcessFlag"), null, null);

		// The check box selection is a Boolean while attachmentFlag holds a String, so each
		// direction gets its own converter.
		dataBindingContext.bindValue(
				SWTObservables.observeSelection(attachmentFlagButton),
				BeansObservables.observeValue(optionModel, "attachmentFlag"),
				createTargetToModelUpdateValueStrategy().setConverter(
						new BooleanToStringConverter()),
				createModelToTargetUpdateValueStrategy().setConverter(
						new StringToBooleanConverter()));
	}
}
