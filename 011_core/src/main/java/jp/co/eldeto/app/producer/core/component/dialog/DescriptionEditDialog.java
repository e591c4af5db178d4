/*
 * Edits the section name and contents of a Description in a dialog. OK stays disabled while the
 * section field is empty. On OK, the inputs are compared with the Description's current values,
 * and if either differs both are written back, through a recorded command when the object belongs
 * to a transactional editing domain. After the dialog closes, the caller reads wasUpdated and
 * getDescription.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import jp.co.eldeto.app.producer.core.model.Description;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DescriptionEditDialog extends TitleAreaDialog {

	/** 編集対象の注釈 */
	private Description description;

	/** ダイアログで編集が加えられたかのフラグ (true:編集されている、false:編集されていない) */
	private boolean updated;

	/** セクション名 */
	private Text sectionText;

	/** セクションの内容 */
	private Text sectionContentsText;

	/**
	 * コンストラクタ
	 *
	 * @param parentShell
	 * @param description 編集対象の注釈
	 */
	public DescriptionEditDialog(Shell parentShell, Description description){
		super(parentShell);
		this.description = description;
		this.updated = false;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(400, 300);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Window caption; setTitle in createDialogArea sets the separate heading inside the title
		// area.
		newShell.setText("セクション編集ダイアログ");
	}

	@Override
	public Control createDialogArea(Composite parent){

		setTitle("セクションの編集ダイアログ");
		setMessage("セクションとセクションの内容を入力してください",IMessageProvider.NONE);

		// The parent class builds the standard dialog area; the input fields are added inside it.
		Composite composite = (Composite)super.createDialogArea(parent);

		// セクション入力部品
		Composite sectionSettingComposite = new Composite(composite, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		sectionSettingComposite.setLayoutData(gridData);
		GridLayout sectionSettingCompositeLayout = new GridLayout(1, false);
		sectionSettingCompositeLayout.marginWidth = 5;
		sectionSettingComposite.setLayout(sectionSettingCompositeLayout);

		// セクション
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		Label sectionLabel = new Label(sectionSettingComposite, SWT.NONE);
		sectionLabel.setText("セクション:");
		sectionLabel.setLayoutData(gridData);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		sectionText = new Text(sectionSettingComposite, SWT.BORDER);
		// A null section leaves the field empty, which createContents then treats as invalid.
		if (description.getSection() != null) {
			sectionText.setText(description.getSection());
		}
		sectionText.setLayoutData(gridData);

		// セクション内容
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		Label sectionContentLabel = new Label(sectionSettingComposite, SWT.NONE);
		sectionContentLabel.setText("セクションの内容:");
		sectionContentLabel.setLayoutData(gridData);

		gridData = new GridData(GridData.FILL_BOTH);
		sectionContentsText = new Text(sectionSettingComposite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		if (description.getContents() != null) {
			sectionContentsText.setText(description.getContents());
		}
		sectionContentsText.setLayoutData(gridData);

		// セクションが変更されたらerrorMessageとOKボタンの活性化を制御
		sectionText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e){
				String text = ((Text)e.getSource()).getText();

				//入力がない場合はerrorMessageを表示し、OKボタンを非活性化する
				if(text.length() == 0){
					setErrorMessage("セクションが空です。セクションを入力してください。");
					getButton(IDialogConstants.OK_ID).setEnabled(false);
				//入力されていた場合は元の表示に戻す
				}else{
					setErrorMessage(null);
					getButton(IDialogConstants.OK_ID).setEnabled(true);
				}
			}
		});

		return composite;
	}

	@Override
	protected Control createContents(Composite parent){
		// Buttons are created after the dialog area, so the initial OK state can be set only here,
		// once the parent class has built both.
		Control control = super.createContents(parent);

		//セクションが空の場合のOKボタンの活性化を制御
		if(sectionText.getText().length() == 0){
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}

		return control;
	}

	@Override
	protected void okPressed(){
		String inputedSectionValue = sectionText.getText();

		// An empty section keeps the dialog open and changes nothing, as a fallback to the
		// disabled OK button.
		if(inputedSectionValue.length() == 0){
			sectionText.setText("");
			return;
		}

		//OKボタンに押下に伴い、変更されている場合はupdatedをtrueに
		if (!inputedSectionValue.equals(description.getSection())) {
			updated = true;
		}

		String inputedSectionContentsValue = sectionContentsText.getText();
		//OKボタンに押下に伴い、変更されている場合はupdatedをtrueに
		if (!inputedSectionContentsValue.equals(description.getContents())) {
			updated = true;
		}

		if(updated){
			// Both values are written together even when only one of them differs.
			updateDescription(inputedSectionValue, inputedSectionContentsValue);
		}

		super.okPressed();
	}

	public Description getDescription(){
		return description;
	}

	public boolean wasUpdated(){
		return updated;
	}

	/**
	 * 注釈を更新します。
	 *
	 * @param inputedSectionValue 入力されたセクション
	 * @param inputedSectionContentsValue 入力されたセクションの内容
	 */
	private void updateDescription(final String inputedSectionValue, final String inputedSectionContentsValue){

		// Null when the Description is not held by a transactional editing domain; the values are
		// then set directly.
		TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(description);

		if (editingDomain == null) {
			description.setSection(inputedSectionValue);
			description.setContents(inputedSectionContentsValue);
		} else {
			// A transactional domain allows model changes only inside a write transaction; running
			// a RecordingCommand on its command stack supplies one and records the change for
			// undo.
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
				protected void doExecute(){
					DescriptionEditDialog.this.description.setSection(inputedSectionValue);
					DescriptionEditDialog.this.description.setContents(inputedSectionContentsValue);
				}
			});
		}
	}
}
