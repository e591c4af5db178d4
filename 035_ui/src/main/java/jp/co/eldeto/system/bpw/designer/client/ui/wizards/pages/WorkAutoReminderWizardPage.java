/*
 * Lets the user turn the work node's auto reminder on or off with a check box and enter its term
 * as a number, both bound to the node's auto-reminder option model. The term's validator applies
 * its rules only while the model's passUsed flag is true. Listeners on the text and the check box
 * call updateModels on every change, so the flag and the term validation stay current as the user
 * types or toggles. WizardPageSupport reports the validation result on the page.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.wizards.pages;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.converters.EmptyAsZeroConverter;
import jp.co.eldeto.system.bpw.designer.client.ui.converters.ZeroAsEmptyConverter;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.CompositeValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.NegativeNumberValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.NumberValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.validators.RequiredInputValidator;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.INodeCreationContext;
import jp.co.eldeto.system.bpw.designer.model.AutoReminderInfoOptionModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ButtonUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.TextUtils;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;

/**
 * {@link WizardPage}を継承する「作業自動リマインダ」ウィザードページクラスです.
 *
 */
public class WorkAutoReminderWizardPage extends WizardPage {

	/** ノードモデル */
	private final NodeModel nodeModel;
	
	/** 自動リマインダ期限 */
	private Text passTermDateText;

	/**
	 * コンストラクター
	 *
	 * @param context ノード生成コンテキスト
	 */
	public WorkAutoReminderWizardPage(final INodeCreationContext context) {
		super("WorkNodeAutoReminderWizardPage");

		nodeModel = context.getNodeModel();

		setTitle(Messages.getString("WorkNodeWizardPageCommonness.work"));
		setDescription(Messages.getString("WorkNodeWizardPageCommonness.newWork"));
	}

	@Override
	public void createControl(final Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		ColumnLayout layout = new ColumnLayout();
		// The binding context is a local variable, captured by the two listeners below rather than
		// stored in a field.
		DataBindingContext dataBindingContext = new DataBindingContext();
		AutoReminderInfoOptionModel autoReminderInfo = nodeModel.getAutoReminderInfo();

		container.setLayout(layout);

		layout.maxNumColumns = 1;

		new Label(container, SWT.NONE)
				.setText(Messages.getString("WorkNodeAutoReminderWizardPage.autoReminder"));

		// 自動リマインダ設定
		Composite autoReminderButtonComposite = new Composite(container, SWT.NONE);
		autoReminderButtonComposite.setLayout(new GridLayout(1, false));

		Button autoReminderButton = new Button(autoReminderButtonComposite, SWT.CHECK);
		autoReminderButton.setText(Messages.getString("WorkNodeAutoReminderWizardPage.use"));

		// The term row is nested inside the check box composite, so it lays out directly under the
		// check box.
		Composite autoReminderTextComposite = new Composite(autoReminderButtonComposite, SWT.NONE);
		autoReminderTextComposite.setLayout(new GridLayout(3, false));

		Label passTermDateLabel = new Label(autoReminderTextComposite, SWT.NONE);
		passTermDateLabel
				.setText(Messages.getString("WorkNodeAutoReminderWizardPage.message1"));

		passTermDateText = new Text(autoReminderTextComposite, SWT.SINGLE | SWT.BORDER | SWT.RIGHT);
		TextUtils.toNumeric(passTermDateText);
		// The nine-character limit matches the width hint of 87 set below.
		passTermDateText.setTextLimit(9);

		GridData gd = new GridData();
		gd.widthHint = 87;	// 9文字分の幅
		passTermDateText.setLayoutData(gd);

		Label passTermDateLabelSuffix = new Label(autoReminderTextComposite, SWT.NONE);
		passTermDateLabelSuffix
		.setText(Messages.getString("WorkNodeAutoReminderWizardPage.message2"));
		
		ButtonUtils.addSelectionDependency(autoReminderButton,
				new Control[] { passTermDateLabel, passTermDateText, passTermDateLabelSuffix }
		);

		// テキストを変更したタイミングでバリデートを実行させるため、
		// テキストが変更されたタイミングで「Model」を更新させる
		passTermDateText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(final ModifyEvent e) {
				dataBindingContext.updateModels();
			}
		});
		// チェックボックスの選択時にも「Model」を更新させる
		autoReminderButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				dataBindingContext.updateModels();
			}
		});
		// The check box binding uses default strategies both ways, so it has no validation of its
		// own and simply copies the selection to passUsed.
		dataBindingContext.bindValue(
				SWTObservables.observeSelection(autoReminderButton),
				BeansObservables.observeValue(autoReminderInfo, "passUsed"),
				null,
				null);

		// On the way to the model the text is validated first and then converted by
		// EmptyAsZeroConverter. On the way back ZeroAsEmptyConverter is applied. With the box
		// unchecked, an empty field passes validation.
		dataBindingContext.bindValue(
				SWTObservables.observeText(passTermDateText, SWT.Modify),
				BeansObservables.observeValue(autoReminderInfo, "passTermDate"),
				new UpdateValueStrategy()
						.setAfterGetValidator(buildPassTermDateAfterGetValidator(autoReminderInfo))
						.setConverter(new EmptyAsZeroConverter()),
				new UpdateValueStrategy()
						.setConverter(new ZeroAsEmptyConverter()));

		// Error statuses from the term validator are shown on the page and block completion while
		// they persist.
		WizardPageSupport.create(this, dataBindingContext);

		setControl(container);
	}

	private CompositeValidator buildPassTermDateAfterGetValidator(
			final AutoReminderInfoOptionModel autoReminderInfo) {
		return new CompositeValidator() {
			@Override
			public IStatus validate(final Object value) {
				// The flag is read from the model, not from the button, so the result is only
				// current once the check box binding has pushed its value; this is why both
				// listeners call updateModels. For example, "-1" with the box unchecked gives ok,
				// while with it checked NegativeNumberValidator applies.
				if (autoReminderInfo.isPassUsed()) {
					return super.validate(value);
				}
				return ValidationStatus.ok();
			}
		}
				.add(new RequiredInputValidator(
						Messages.getString("WorkAutoReminderSection.errorMessage3")))
				.add(new NumberValidator(
						Messages.getString("WorkAutoReminderSection.errorMessage")))
				.add(new NegativeNumberValidator(
						Messages.getString("WorkAutoReminderSection.errorMessage2")));
	}
}
