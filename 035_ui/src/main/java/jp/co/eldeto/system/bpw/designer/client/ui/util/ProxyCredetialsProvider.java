/*
 * Asks the user for proxy or server credentials on the SWT UI thread whenever Commons HttpClient
 * requests them. getCredentials chooses an NTLM dialog (user, password, domain) when the scheme
 * name is "ntlm" in any letter case, and a plain user and password dialog for every other scheme.
 * Both dialogs run through syncExec, so the HttpClient thread blocks until the user answers. The
 * dialog passes its result back through the shared credentials field, and a null result is turned
 * into CredentialsNotAvailableException.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import jp.co.eldeto.system.bpw.designer.client.ui.Activator;
import jp.co.eldeto.system.bpw.designer.client.ui.dialogs.CredentialsDialog;
import jp.co.eldeto.system.bpw.designer.client.ui.dialogs.NTLMCredentialsDialog;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.CredentialsProvider;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * プロキシの認証情報を取得します。
 */
public class ProxyCredetialsProvider implements CredentialsProvider {

	/**
	 * Holds the result of the current dialog; it is cleared at the start of each call, so a
	 * cancelled dialog throws instead of returning earlier credentials.
	 */
	private Credentials credentials = null;

	@Override
	public Credentials getCredentials(final AuthScheme scheme,
			final String host, final int port, final boolean proxy)
			throws CredentialsNotAvailableException {

		String schemeName = scheme.getSchemeName();
		credentials = null;

		// Lower-casing first means "NTLM" and "ntlm" both reach the NTLM dialog, while Basic,
		// Digest or any other scheme name takes the else branch.
		if(schemeName.toLowerCase().equals("ntlm")) {
			// syncExec returns only after run() has finished on the UI thread, so the field is set
			// before the null check below reads it.
			Display.getDefault().syncExec(new Runnable() {

				@Override
				public void run() {
					// Each prompt gets a new Shell as its parent, and the host is passed in so the
					// dialog can show which server is asking.
					NTLMCredentialsDialog dialog =
							new NTLMCredentialsDialog(new Shell(), host);

					int ret = dialog.open();
					if(ret == Window.OK) {
						try {
							// NTCredentials also needs a workstation name, and the local machine's
							// host name is used for it.
							credentials = new NTCredentials(dialog.getUser(), dialog.getPassword(),
									InetAddress.getLocalHost().getHostName(), dialog.getDomain());
						} catch (UnknownHostException e) {
							// A local host name that cannot be resolved is logged under the
							// plug-in id and leaves credentials null, so the call ends with
							// CredentialsNotAvailableException, the same as a cancel.
							Activator.getDefault().getLog().log(new Status(IStatus.ERROR,
									"jp.co.eldeto.system.bpw.designer.client.ui",
									e.getMessage(),	e));
						}
					}
				}
			});
		} else {
			Display.getDefault().syncExec(new Runnable() {

				@Override
				public void run() {
					CredentialsDialog dialog = new CredentialsDialog(new Shell(), host);

					int ret = dialog.open();
					if(ret == Window.OK) {
						credentials = new UsernamePasswordCredentials(dialog.getUser(), dialog.getPassword());
					}
				}
			});
		}

		// Cancel leaves this null and tells HttpClient that no credentials are
		// available.
		if (credentials == null) {
			throw new CredentialsNotAvailableException();
		}
		return credentials;
	}
}
