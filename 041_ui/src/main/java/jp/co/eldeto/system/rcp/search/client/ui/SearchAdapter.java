/*
 * Keeps the wizard id, connector provider and Parameter fixed from construction, and holds a
 * selection list that callers replace through setSelections. Connection errors go through
 * fireConnectionErrorEvent, which either hands the event to the registered listeners or, when none
 * are registered, falls back to openErrorDialog. The fallback shows a modal error box and then
 * disposes the event's shell. Listeners are kept in an ArrayList, so the order in which they were
 * added is the order in which they are called.
 */
package jp.co.eldeto.system.rcp.search.client.ui;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * ISearchAdapter実装.<br/>
 * 呼び出し側での実装は不要.
 */
public class SearchAdapter implements ISearchAdapter {

	/**
	 * 内部ID.
	 */
	private final String searchWizardId;

	/** JointConnectionProvider. */
	private final IClientConnectorProvider clientConnectorProvider;

	/** 結果取得時に使用される選択リスト. */
	private List<ISearchSelection> selections;

	/** 接続エラーリスナー. */
	private final List<IConnectionErrorListener> connectionErrorListeners = new ArrayList<IConnectionErrorListener>();

	/** 条件リスト. */
	private final Parameter params;

	/**
	 * ISearchAdapter実装を生成します.
	 * 
	 * @param searchWizardId
	 *            Wizard検索ID
	 * @param clientConnectorProvider
	 *            コネクション
	 * @param params
	 *            情報
	 */
	public SearchAdapter(String searchWizardId, IClientConnectorProvider clientConnectorProvider, Parameter params) {
		this.searchWizardId = searchWizardId;
		this.clientConnectorProvider = clientConnectorProvider;
		this.params = params;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSearchWizardId() {
		return searchWizardId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IClientConnectorProvider getClientConnectorProvider() {
		return clientConnectorProvider;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ISearchSelection> getSelections() {
		// Returns the list last passed to setSelections, by reference; it is null until that
		// setter runs.
		return selections;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSelections(List<ISearchSelection> selection) {
		this.selections = selection;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Parameter getParameters() {
		return params;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void fireConnectionErrorEvent(ConnectionErrorEvent event) {
		// Listeners and the default dialog exclude each other: once even one listener is
		// registered, no dialog appears and the shell is not disposed, so the listener must close
		// the wizard itself if needed.
		if (!connectionErrorListeners.isEmpty()) {
			// The list is iterated in place, so a listener must not add or remove listeners from
			// inside connectionError.
			for (IConnectionErrorListener listener : connectionErrorListeners) {
				listener.connectionError(event);
			}
		} else {
			openErrorDialog(event);
		}
	}

	/**
	 * エラーダイアログを作成して表示し、wizardダイアログを閉じます.
	 * 
	 * @param event
	 *            the event
	 */
	protected void openErrorDialog(ConnectionErrorEvent event) {

		Shell shell = event.getShell();

		String title = Messages.getString("title.dialog.error.connection");

		String message = event.getErrorMessage();
		// A null or empty message falls back to the default text, so setting the message on the
		// event is optional.
		if (message == null || message.length() == 0) {
			message = Messages.getString("message.error.connection.default");
		}

		// wizardダイアログは開かれている場合は、接続エラーダイアログの後に閉じるメッセージを表示
		String subMessage = "";
		// The closing notice is appended only for a live, visible shell; a hidden but undisposed
		// shell is still disposed below, just without that notice.
		if (shell != null && !shell.isDisposed() && shell.isVisible()) {
			subMessage = "\n" + Messages.getString("message.error.connection.closeWizard");
		}

		// ダイアログ開く
		MessageDialog.openError(shell, title, message + subMessage);

		// wizardダイアログ閉じる
		if (shell != null && !shell.isDisposed()) {
			// MessageDialog.openError blocks until the user dismisses it, so the wizard stays on
			// screen behind the error and closes only afterwards.
			shell.dispose();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addConnectionErrorListener(IConnectionErrorListener connectionErrorListener) {
		// Duplicates are not filtered: adding the same listener twice makes it run twice, and each
		// remove call drops one occurrence.
		connectionErrorListeners.add(connectionErrorListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeConnectionErrorListener(IConnectionErrorListener connectionErrorListener) {
		connectionErrorListeners.remove(connectionErrorListener);
	}
}
