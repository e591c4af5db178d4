/*
 * Embeds an Eclipse data tools SQL scrapbook editor for the SQL statement of one DAOComponent
 * inside a DAOComponentEditor. The editor input is built from the component's SQL rather than
 * taken from the input it is given. An EMF adapter added to the component reloads that input when
 * the statement changes while the component is not editable, and a property listener marks the
 * outer editor dirty when the text differs from the stored statement. Save As is disabled, and a
 * save also notifies the outer editor.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoPackage;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.datatools.sqltools.internal.sqlscrapbook.editor.SQLScrapbookEditor;
import org.eclipse.datatools.sqltools.sqleditor.SQLEditorConnectionInfo;
import org.eclipse.datatools.sqltools.sqleditor.SQLEditorStorageEditorInput;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.PartInitException;

/**
 * DAOComponentとSQLScrapbookEditorの間を繋ぐ。<br>
 * SQLScrapbookEditorの編集対象ソースとして<br>
 * {@link DAOComponent#getSqlStatement()}を扱う。
 *
 */
public class IMSQLBridgeEditor extends SQLScrapbookEditor implements IEditorPart {

	/* DAOComponent */
	private DAOComponent component;

	private DAOComponentEditor componentEditor;

	/**
	 * Registered on the component in init and removed in dispose, so the component keeps no
	 * reference to this editor once it is closed.
	 */
	private SQLStatementChangeAdapter sqlStatementChangeAdapter;

	//自身への参照
	private IMSQLBridgeEditor editor = this;

	/**
	 * DAOComponentとの橋渡しをするためのコンストラクタ
	 * @param component DAOComponent
	 * @param componentEditor DAOComponentEditor
	 */
	public IMSQLBridgeEditor(DAOComponent component, DAOComponentEditor componentEditor) {

		this.component = component;

		this.componentEditor = componentEditor;

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// The input argument is ignored; the scrapbook edits a storage input built from the
		// component's current SQL.
		super.init(site, createSQLEditorStorageEditorInput());

		sqlStatementChangeAdapter = new SQLStatementChangeAdapter();
		component.eAdapters().add(sqlStatementChangeAdapter);

		// 編集内容が保存済みのSQLと異なる場合はエディタをダーティにする
		addPropertyListener(new IPropertyListener() {
			public void propertyChanged(final Object source, final int propertyId) {
				// Inside the anonymous listener, this refers to the listener, hence the editor
				// field; the check runs on every property change of this editor.
				if(!editor.getText().equals(component.getSqlStatement())){
					componentEditor.markDirty();
				}
			}
		});

	}

	/**
	 * SQLステートメントの変更を受けてエディタの入力を更新するアダプタ
	 */
	private class SQLStatementChangeAdapter implements Adapter{
		private Notifier target;

		public Notifier getTarget() {
			return target;
		}

		public boolean isAdapterForType(Object type) {
			return false;
		}

		public void notifyChanged(Notification notification) {
			// Notifications sent while this adapter is being removed are ignored.
			if(notification.getEventType() == Notification.REMOVING_ADAPTER) {
				return;
			}

			switch(notification.getFeatureID(DaoPackage.class)){
			case DaoPackage.DAO_COMPONENT__SQL_STATEMENT :
				// While the component is editable, a new statement is not pushed into the editor,
				// so the text in the editor is not replaced.
				if(!isEditable()){
					setInput(createSQLEditorStorageEditorInput());
				}
			}
		}

		public void setTarget(Notifier newTarget) {
			this.target = newTarget;
		}
	}

	/** {@inheritDoc} */
	public final boolean isSaveAsAllowed() {
		return false;
	}

	/** {@inheritDoc} */
	public final void doSaveAs() {
	}

	/** {@inheritDoc} */
	public void doSave(IProgressMonitor monitor) {

		super.doSave(monitor);

		// 保存後にマルチタブエディタを更新する
		componentEditor.dirtyStateChanged();

	}

	/** {@inheritDoc} */
	protected final void performSaveAs(IProgressMonitor progressMonitor) {
	}

	public boolean isEditable(){
		return DAOComponentUtil.isEditable(component);
	}

	private SQLEditorStorageEditorInput createSQLEditorStorageEditorInput(){
		SQLEditorStorageEditorInput sqlEditorInput;
		// A null statement is treated like an empty one, so the editor always receives non-null
		// content; the input is keyed by the component's internal hash key and uses the default
		// SQL editor connection.
		if(component.getSqlStatement() == null || "".equals(component.getSqlStatement())){
			sqlEditorInput = new SQLEditorStorageEditorInput(component.toRefComponent().toInternalHashKey(), "");
		} else {
			sqlEditorInput = new SQLEditorStorageEditorInput(component.toRefComponent().toInternalHashKey(), component.getSqlStatement());
		}

		sqlEditorInput.setConnectionInfo(SQLEditorConnectionInfo.DEFAULT_SQLEDITOR_CONNECTION_INFO);
		return sqlEditorInput;
	}

	/** {@inheritDoc} */
	@Override
	public void dispose() {

		// アダプタのリスナーを解除する
		component.eAdapters().remove(sqlStatementChangeAdapter);

		super.dispose();

	}

}
