/*
 * Wizard page where the user enters the producer ID, default provider and version for new
 * components, and a debug server path. Every edit of the producer ID runs validate, which is the
 * only place the page becomes complete: the ID must be non-blank, pass ValidationUtil and not be
 * used by another project. handleEvent checks the debug server path held by DebugServerPathConfig
 * and only sets or clears the error message. The getters return trimmed field text, and setProject
 * passes the created project on to the debug server settings.
 */
package jp.co.eldeto.app.producer.wizards.project;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDebugServerUtil;
import jp.co.eldeto.app.producer.core.util.DebugServerPathConfig;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.wizards.Activator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Implements Listener so the page can be passed as the event listener argument of
 * DebugServerPathConfig.
 */
public class NewApplicationProjectProjectIdPage extends WizardPage implements Listener {

	private Text producerIdTxt;
	private Text providerTxt;
	private Text versionTxt;
	/**
	 * Created in createDebugServerGroup; null until createControl has run.
	 */
	private DebugServerPathConfig debugServerPathConfig;

	public NewApplicationProjectProjectIdPage(String pageName) {
		super(pageName);

		setTitle("プロジェクトの設定");
		setDescription("Application Producer プロジェクトの設定を行ないます");
		setImageDescriptor(Activator.getImageDescriptor("icons/new_wiz.png"));
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		createProducerIDGroup(composite);
		// Must follow createProducerIDGroup, because the listener is added to producerIdTxt, which
		// that method creates.
		createModifyListener();
		createCommonInfomationGroup(composite);
		createDebugServerGroup(composite);

		setControl(composite);
		// The page starts incomplete, and only a successful validate sets it complete.
		setPageComplete(false);
		// Puts the caret at the start of the producer ID field.
		producerIdTxt.setSelection(0);
	}

	private void createDebugServerGroup(final Composite parent) {
		final Group group = new Group(parent, SWT.NONE);
		group.setText("デバックサーバ設定");
		group.setLayout(new GridLayout(1, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//-- 説明
		final Label label = new Label(group, SWT.NONE);
		label.setText("デバックサーバを設定してください");
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//-- 入力エリア
		final Composite composite = new Composite(group, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		debugServerPathConfig = new DebugServerPathConfig(composite, null, this);
	}

	private void createCommonInfomationGroup(final Composite parent) {

		final Group group = new Group(parent, SWT.NONE);
		group.setText("コンポーネント作成設定(初期値)");
		group.setLayout(new GridLayout(1, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//-- 説明
		final Label label = new Label(group, SWT.NONE);
		label.setText("新規にコンポーネントを作成する際の初期値を設定してください");
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//-- 入力エリア
		final Composite composite = new Composite(group, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//-- 提供者
		Label label2;
		label2 = new Label(composite, 1);
		label2.setText("提供者");
		providerTxt = new Text(composite, SWT.BORDER);
		GridData data = new GridData();
		data.horizontalIndent = 23;
		data.widthHint = 250;
		providerTxt.setLayoutData(data);

		//-- バージョン
		label2 = new Label(composite, 1);
		label2.setText("バージョン");
		versionTxt = new Text(composite, SWT.BORDER);
		data = new GridData();
		data.horizontalIndent = 23;
		data.widthHint = 250;
		versionTxt.setLayoutData(data);
	}

	private void createModifyListener() {
		producerIdTxt.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// Re-running the full check on each keystroke keeps completion and the error
				// message in step with the current text.
				validate();
			}
		});
	}

	private void createProducerIDGroup(final Composite parent) {

		final Group group = new Group(parent, SWT.NONE);
		group.setText("プロジェクト識別子設定");
		group.setLayout(new GridLayout(1, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//-- 説明
		Label label = new Label(group, SWT.NONE);
		label.setText("Application Producer プロジェクトを一意に識別するためのIDです");
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//-- 説明
		label = new Label(group, SWT.NONE);
		label.setText("プロデューサIDは、生成されるJavaのソースコードのパッケージ名のプリフィックスとして利用されます");
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//-- 入力エリア
		final Composite composite = new Composite(group, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		final Label lblProducerId = new Label(composite, 1);
		lblProducerId.setText("プロデューサID");

		producerIdTxt = new Text(composite, SWT.BORDER);
		final GridData data = new GridData();
		data.widthHint = 250;
		producerIdTxt.setLayoutData(data);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			// Gives the producer ID field focus each time the page is shown.
			producerIdTxt.setFocus();
		}
	}

	/**
	 * Checks run in order and the first failure sets its message, marks the page incomplete and
	 * returns; e.g. "  " trims to "" and stops at the required-field check, so the format and
	 * duplicate checks see only non-blank input.
	 */
	private void validate() {
		//プロデューサIDのチェック
		final String producerId = producerIdTxt.getText().trim();
		if (producerId.equals("")) { //未入力の場合
			setErrorMessage("プロデューサIDは必須です。");
			setPageComplete(false);
			return;
		}

		try {
			ValidationUtil.validateProducerId(producerId, "プロデューサID");
		} catch (final ValidationException ve) {
			setErrorMessage(ve.getMessage());
			setPageComplete(false);
			return;
		}

		// The duplicate check runs last, so only IDs that already passed the format check are
		// compared with other projects.
		if (ApplicationProducerProjectManager.existsProducerId(producerId)) { //重複している場合
			setErrorMessage("他のプロジェクトのプロデューサIDと重複しています。他のプロジェクトと異なるプロデューサIDを指定してください。");
			setPageComplete(false);
			return;
		}

		//例外パターンに該当しないのでPageComplete trueとする
		setPageComplete(true);
		// Clearing both the error and the normal message removes any text left by an earlier
		// failed check.
		setErrorMessage(null);
		setMessage(null);
	}

	/**
	 * Provider and version are not validated, so empty strings are allowed; every getter trims
	 * surrounding blanks.
	 */
	public String getVersion() {
		return versionTxt.getText().trim();
	}

	public String getProvider() {
		return providerTxt.getText().trim();
	}

	public String getProjectID() {
		return producerIdTxt.getText().trim();
	}

	public DebugServerPathConfig getDebugServerPathConfig() {
		return debugServerPathConfig;
	}

	/**
	 * Before createControl the config does not exist yet, and the call does nothing.
	 */
	public void setProject(final IProject newProject) {
		if (debugServerPathConfig != null) {
			debugServerPathConfig.setNewProject(newProject);
		}
	}

	/**
	 * Page completion is left to validate; this handler only sets or clears the error message for
	 * the debug server path.
	 */
	public void handleEvent(final Event event) {

		final String debugServerPath = getDebugServerPathConfig().getDebugServerPath();
		// An empty path is accepted and clears any error message.
		if ("".equals(debugServerPath)) {
			setErrorMessage(null);
		} else {

			// A non-empty path is accepted only when isDebugServer4IM approves the Path built from
			// it.
			if (!ApplicationProducerDebugServerUtil.isDebugServer4IM(new Path(getDebugServerPathConfig()
					.getDebugServerPath()))) {
				setErrorMessage("デバックサーバを正しく指定してください。");
			} else {
				setErrorMessage(null);
			}
		}
	}
}
