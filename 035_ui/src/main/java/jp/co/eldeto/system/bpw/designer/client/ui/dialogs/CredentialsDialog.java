/*
 * Prompts for a user name and password for basic authentication against a given host.
 * createDialogArea builds two labelled text fields whose modify listeners copy each edit into the
 * user and password fields. Because the values live in plain fields, getUser and getPassword still
 * return them after the dialog has closed and its widgets are disposed. The host passed to the
 * constructor is only used to fill the header message.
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
* BASE認証のプロンプト
*/
public class CredentialsDialog extends TitleAreaDialog {
	String host = null;
	/**
	 * Stays null until its field is edited, so a caller reading it after the user typed nothing
	 * gets null, unlike the empty defaults in NTLMCredentialsDialog.
	 */
	String user = null;
	String password = null;

	public CredentialsDialog(Shell parentShell, String host) {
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
		// Two columns put each label beside its text field, with rows filled in creation order.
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

		return composite;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
