/*
 * Starts the designer inside a modal progress dialog. The worker reads launch parameters from
 * prefixed system properties, configures an HTTP client's proxy and logs in when a password is
 * given. It then loads the process model from the server and queues the editor to open on the UI
 * thread. open drives this runnable and then, on the UI thread, reports errors, warns when the
 * model is not editable and runs the creation wizard for a new process. A load failure, a cancel
 * or a cancelled wizard closes the whole workbench, and so does closing the last editor.
 */
package jp.co.eldeto.system.bpw.designer.client.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Properties;

import jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditorInput;
import jp.co.eldeto.system.bpw.designer.client.ui.io.DesignerBPWModelReader;
import jp.co.eldeto.system.bpw.designer.client.ui.util.ProxyCredetialsProvider;
import jp.co.eldeto.system.bpw.designer.client.ui.wizards.ProcessCreationWizard;
import jp.co.eldeto.system.bpw.designer.graph.io.BPWModelReader;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ProcessBasicModel;
import jp.co.eldeto.system.rcp.connector.client.HttpServletClientConnectorProvider;
import jp.co.eldeto.system.rcp.connector.client.IAuthenticator;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;
import jp.co.eldeto.system.rcp.connector.client.LoginException;
import jp.co.eldeto.system.rcp.connector.client.PortalLoginPageAuthenticator;

import org.apache.commons.httpclient.HttpClient;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.PartEventAction;

public class OpenBPWEditorWithProgress implements IRunnableWithProgress {
	
	/**
	 * Every key is prefixed, e.g. "contextPath" is read from
	 * "jnlp.jp.co.eldeto.system.bpw.designer.contextPath".
	 */
	private static final String SYSTEM_PROPERTY_PREFIX = "jnlp.jp.co.eldeto.system.bpw.designer.";

	/**
	 * The window whose shell hosts the progress dialog and the error messages, and whose active
	 * page receives the editor.
	 */
	private final IWorkbenchWindow window;

	/**
	 * Written by run on the worker thread and read by open after dialog.run returns. open reads it
	 * only when run ended without an exception.
	 */
	private BPWDesignerInfoModel model;

	/**
	 * Created only by open, which is the single entry point for this class.
	 */
	private OpenBPWEditorWithProgress(IWorkbenchWindow window) {
		this.window = window;
	}

	/**
	 * Cancellation is checked between stages; each check throws InterruptedException, which open
	 * handles by closing the workbench.
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		
		monitor.beginTask(Messages.getString("OpenBPWEditorAction.task.name"),
				IProgressMonitor.UNKNOWN);

		try {
			monitor.subTask(Messages.getString("OpenBPWEditorAction.subTask.name.initializing"));
			
			//JNLP呼び出し時に渡されるパラメタ
			final String contextPath = getProperty("contextPath",true);
			// The keys marked true are mandatory: a missing one throws CoreException, which the
			// catch block below rethrows wrapped in InvocationTargetException.
			final String sessionId   = getProperty("sessionId" ,true);
			final String userId      = getProperty("userId"    ,true);
			final String groupId     = getProperty("groupId"   ,true);
			final String password    = getProperty("password"  ,false); // ワンタイムパスワードのときはnullになることがある
			final String locale      = getProperty("locale"    ,true);
			final String processDefCd = getProperty("processDefCd",true);
			final String versionCd    = getProperty("versionCd",true);
			final String effectiveDate    = getProperty("effectiveDate",true);
			// parseBoolean returns false for null, so cookies are used only when the property is
			// set to "true", in any letter case; the same holds for insecure SSL below.
			final boolean useCookie = Boolean.parseBoolean(getProperty("useCookie",false));
			final String cookieSessionIdName = getProperty("cookieSessionIdName",false);
			final String urlSessionIdPrefix  = getProperty("urlSessionIdPrefix" ,false);
			final boolean useInsecureSSL = Boolean.parseBoolean(getProperty("useInsecureSSL",false));

			final HttpClient client = new HttpClient();
			
			// The proxy is chosen from the JVM's default ProxySelector for the context-path URI,
			// before any request is sent.
			setUpProxy(client, contextPath);
			
			// Registers ProxyCredetialsProvider under HttpClient's credential-provider parameter,
			// which HttpClient consults when a server or proxy asks for authentication.
			client.getParams().setParameter("http.authentication.credential-provider", new ProxyCredetialsProvider());

			// A single connector provider carries this client, and with it the session state, to
			// both the model reader and the editor input.
			final IClientConnectorProvider connectorProvider = new HttpServletClientConnectorProvider(
					client, contextPath, sessionId, useCookie, cookieSessionIdName, urlSessionIdPrefix, useInsecureSSL);

			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
			// ワンタイムパスワードが指定された場合のみ認証を行う、指定されないのであれば、JSESSIONが有効であるはずなのでスルー
			if (password != null && password.length() > 0) {
				monitor.subTask(Messages.getString("OpenBPWEditorAction.subTask.name.logining"));
				IAuthenticator authenticator = new PortalLoginPageAuthenticator();
				try {
					authenticator.login(client, contextPath, groupId, userId, password);
				} catch (LoginException e) {
					// A login failure is wrapped as a CoreException so that open can show the
					// localized login message followed by the detail from the exception.
					IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.system.bpw.designer.client.ui",
							Messages.getString("OpenBPWEditorAction.message.error.login") + "\n"
									+ e.getMessage(), e);
					throw new InvocationTargetException(new CoreException(status));
				}
			}

			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}

			monitor.subTask(Messages.getString("OpenBPWEditorAction.subTask.name.loading"));

			ProcessBasicModel processBasicModel = new ProcessBasicModel();
			processBasicModel.setGroupCd(groupId);
			processBasicModel.setUserCd(userId);
			processBasicModel.setLocale(locale);
			processBasicModel.setProcDefCd(processDefCd);
			processBasicModel.setProcVerCd(versionCd);
			processBasicModel.setEffectiveDate(effectiveDate);
			processBasicModel.putKeyData("selectcmd","designer");
			
			try {
				BPWModelReader modelReader = new DesignerBPWModelReader(connectorProvider, processBasicModel);
				// Kept in the field so that open can check isEditable and isNew after the dialog
				// has closed.
				model = modelReader.read();
			} catch (IOException e) {
				IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.system.bpw.designer.client.ui",
						e.getMessage(), e);
				throw new InvocationTargetException(new CoreException(status));
			}

			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}

			monitor.subTask(Messages.getString("OpenBPWEditorAction.subTask.name.opening"));

			final IEditorInput editorInput = new BPWEditorInput(model,
					connectorProvider);

			// Opening an editor must happen on the UI thread, so the work is queued with asyncExec
			// instead of being run from this worker.
			window.getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					IWorkbenchPage page = window.getActivePage();
					try {
						page.openEditor(editorInput, "jp.co.eldeto.system.bpw.designer.client.ui.editors.BPWEditor");
					} catch (PartInitException e) {
						errorLog(e, Messages.getString("OpenBPWEditorAction.message.error.openingView"));
					}
					page.getActiveEditor().setFocus();
					
					// When the page's last editor closes, the workbench is closed too, unless it
					// is already shutting down.
					page.addPartListener(new PartEventAction(null) {
						@Override
						public void partClosed(IWorkbenchPart part) {
							if (part.getSite().getPage()
									.getEditorReferences().length == 0){
								IWorkbench workbench = part.getSite().getWorkbenchWindow().getWorkbench();
								if (!workbench.isClosing()){
									workbench.close();
								}
							}
						}
					});
				}
			});
			
			if (monitor.isCanceled()) {
				throw new InterruptedException();
			}
		} catch (CoreException e) {
			// Reached by the CoreExceptions from missing mandatory properties; the other failures
			// are already wrapped before they get here.
			throw new InvocationTargetException(e);
		} finally {
			// Runs on success, failure and cancel alike, and brings the shell back to the front
			// after the dialog has gone.
			monitor.done();
			window.getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					window.getShell().forceActive();
				}
			});
		}
	}
	
	/**
	 * Uses the first listed proxy that has an InetSocketAddress, for example host:8080, as the
	 * client's proxy. The search stops without setting any proxy if NO_PROXY comes first. A
	 * contextPath that does not parse as a URI is rethrown as a RuntimeException.
	 */
	private void setUpProxy(final HttpClient client, final String contextPath){
		URI uri = null;
		try {
			uri = new URI(contextPath);
		} catch (URISyntaxException e) {
			throw new RuntimeException(e);
		}

		final ProxySelector proxySelector = ProxySelector.getDefault();
		final List<Proxy> proxies = proxySelector.select(uri);

		for (Proxy proxy : proxies) {
			if (proxy == Proxy.NO_PROXY) {
				System.out.println("no proxy");
				break;
			} else {
				if (proxy.address() instanceof InetSocketAddress) {
					InetSocketAddress inetSocketAddress = (InetSocketAddress) proxy.address();
					client.getHostConfiguration().setProxy(inetSocketAddress.getHostName(),inetSocketAddress.getPort());
					System.out.println("use proxy:" + inetSocketAddress);
					break;
				}
			}
		}
	}
	
	
	/**
	 * For example, getProperty("userId", true) looks up the prefixed key and throws a
	 * CoreException naming the full key if it is absent. An optional key that is absent returns
	 * null. A key that is present with an empty value passes the mandatory check.
	 */
	private String getProperty(String key, boolean mandatory) throws CoreException{
		key = SYSTEM_PROPERTY_PREFIX + key;
		Properties properties = System.getProperties();
		if (mandatory && !properties.containsKey(key)) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.system.bpw.designer.client.ui",
					Messages.format("OpenBPWEditorAction.noProperty", key));
			throw new CoreException(status);
		}
		
		return properties.getProperty(key);
	}

	/**
	 * Eclipse Workbench のイベントにより、BPWエディタを開くメソッド。
	 * ダイアログによってモーダルな状態で開くため、呼び出し後しばらくは制御は戻らない。
	 * @param window BPWエディタを開くウィンドウ
	 */
	public static void open(final IWorkbenchWindow window) {
		// dialog.run(true, true, ...) forks the work off the UI thread and enables the Cancel
		// button; this call blocks until the work ends.
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(window
				.getShell());
		final OpenBPWEditorWithProgress runnable = new OpenBPWEditorWithProgress(
				window);
		
		try {
			dialog.run(true, true, runnable);
		} catch (InvocationTargetException e) {
			// A CoreException cause carries the status built in run, so that status's message and
			// inner exception are reported. Any other cause is reported with its own message.
			Throwable cause = e.getCause();
			if (cause instanceof CoreException) {
				IStatus status = ((CoreException) cause).getStatus();
				errorLog(status.getException(), status.getMessage());
				MessageDialog.openError(
						window.getShell(),
						Messages.getString("OpenBPWEditorAction.message.title"),
						status.getMessage());
			} else {
				errorLog(cause, cause.getMessage());
				MessageDialog.openError(
						window.getShell(),
						Messages.getString("OpenBPWEditorAction.message.title"),
						cause.getMessage());
			}

			// The designer cannot go on without a model, so every load failure ends the
			// application.
			window.getWorkbench().close();
			return;
		} catch (InterruptedException e) {
			// A cancel in the progress dialog also ends the application.
			window.getWorkbench().close();
			return;
		}
		
		// Shown for information only; the editor queued by run stays open either way.
		if (!runnable.model.isEditable()) {
			MessageDialog
					.openInformation(
							window.getShell(),
							Messages.getString("OpenBPWEditorAction.message.title"),
							Messages.getString("OpenBPWEditorAction.message.info.uneditable"));
		}
		
		if (runnable.model.isNew()){
			// For a model marked as new, the process creation wizard runs on top of the editor.
			int retCode = ProcessCreationWizard.open(window.getShell(), runnable.model);
			/* 
			 * プロセス作成ウィザがキャンセルされたらDesignerもキャンセルされたとみなし終了させる
			 */
			if (retCode == Window.CANCEL) {
				window.getWorkbench().close();
			}
		}
	}

	/**
	 * Logs an ERROR status under the plug-in id and returns it. The callers here ignore the return
	 * value.
	 */
	private static IStatus errorLog(Throwable e, String message) {
		ILog log = Activator.getDefault().getLog();
		IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.system.bpw.designer.client.ui",
				message, e);
		log.log(status);
		return status;
	}
}
