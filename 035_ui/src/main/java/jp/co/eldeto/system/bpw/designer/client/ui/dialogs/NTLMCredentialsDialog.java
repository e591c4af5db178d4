/*
 * Prompts for a user name, password and domain for NTLM authentication against a given host,
 * reusing the CredentialsDialog message keys for the title, header and user and password labels.
 * createDialogArea lays out three labelled text fields, each with a modify listener that copies
 * the text into the matching field on every edit. getUser, getPassword and getDomain then return
 * those copies, which remain valid once the dialog has closed.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.dialogs;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
* NTLM認証のプロンプト
*/
public class NTLMCredentialsDialog extends TitleAreaDialog {
	String host = null;
	/**
	 * All three credentials start as empty strings rather than null, so a field the user never
	 * touches is returned as "" and callers need no null check.
	 */
	String user = "";
	String password = "";
	String domain = "";

	public NTLMCredentialsDialog(Shell parentShell, String host) {
		super(parentShell);
		this.host = host;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);

		String title = Messages.getString("CredentialsDialog.title");
		getShell().setText(title);
		setTitle(title);
		setMessage(Messages.format("CredentialsDialog.message", host));

		Composite container = new Composite(composite, SWT.NONE);
		container.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		// A two-column grid pairs each label with its text field, with rows following the order in
		// which the widgets are created.
		container.setLayout(new GridLayout(2, false));

		// ユーザ
		Label userLabel = new Label(container, SWT.LEFT);
		userLabel.setText(Messages.getString("CredentialsDialog.label.user"));
		final Text userText = new Text(container, SWT.SINGLE|SWT.BORDER);
		userText.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		userText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				user = userText.getText();
			}
		});

		// パスワード
		Label passwordLabel = new Label(container, SWT.LEFT);
		passwordLabel.setText(Messages.getString("CredentialsDialog.label.password"));
		final Text passwordText = new Text(container, SWT.PASSWORD|SWT.BORDER);
		passwordText.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		passwordText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				password = passwordText.getText();
			}
		});

		// ドメイン
		Label domainLabel = new Label(container, SWT.LEFT);
		domainLabel.setText(Messages.getString("CredentialsDialog.label.domain"));
		final Text domainText = new Text(container, SWT.SINGLE|SWT.BORDER);
		domainText.setLayoutData( new GridData(GridData.FILL_HORIZONTAL) );
		// Nothing validates the input, so any of the three values may come back blank.
		domainText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				domain = domainText.getText();
			}
		});

		return composite;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getDomain() {
		return domain;
	}
}
