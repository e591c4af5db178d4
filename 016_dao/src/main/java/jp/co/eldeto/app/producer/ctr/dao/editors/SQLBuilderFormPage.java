/*
 * Form page that hosts an Eclipse data tools SQLBuilder for a DAOComponent's SQL inside a
 * component editor. init seeds the builder with the component's statement, registers the page as a
 * content listener, and then initialises the page on a DAOEditorSite; createFormContent places the
 * builder's client in a single column that fills the page. The first focus connects the builder
 * through the outer editor, and each focus shows the connection name or a no-connection error on
 * the status line. Saving runs the page's own save and then the builder's.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.IContentChangeListener;
import org.eclipse.datatools.sqltools.sqlbuilder.ParseException;
import org.eclipse.datatools.sqltools.sqlbuilder.SQLBuilder;
import org.eclipse.datatools.sqltools.sqlbuilder.actions.SQLBuilderActionBarContributor;
import org.eclipse.datatools.sqltools.sqlbuilder.input.SQLBuilderEditorInput;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLStatementInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.views.source.SQLSourceViewer;
import org.eclipse.datatools.sqltools.sqleditor.SQLEditorConnectionInfo;
import org.eclipse.datatools.sqltools.sqleditor.internal.SQLEditorResources;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class SQLBuilderFormPage extends FormPage implements IContentChangeListener {

	public static final String SQL_BUILDER_FORM_PAGE_ID = SQLBuilderFormPage.class.getName();

	private AbstractComponentEditor editor;

	private DAOComponent daoComponent;

	private SQLBuilder sqlBuilder;

	protected boolean firstFocus = true;

	public SQLBuilderFormPage(AbstractComponentEditor editor, DAOComponent daoComponent) {
		super(editor, SQL_BUILDER_FORM_PAGE_ID, " SQL編集 ");
		this.editor = editor;
		this.daoComponent = daoComponent;
		// The builder is created here, before init, because init gives it its input and listener.
		this.sqlBuilder = new SQLBuilder(this);
	}


	@Override
	public void init(final IEditorSite site, final IEditorInput input) {

		SQLBuilderEditorInput editorInput = new SQLBuilderEditorInput(
				SQLEditorConnectionInfo.DEFAULT_SQLEDITOR_CONNECTION_INFO, 0);
		// The builder starts from the component's SQL statement.
		editorInput.setSQLStatementInfo(new SQLStatementInfo(daoComponent.getSqlStatement()));

		sqlBuilder.setLoadOnConnection(true);
		sqlBuilder.addContentChangeListener(this);

		// Input failures are only printed; init continues, and the page site is still set up.
		try {
			sqlBuilder.setInput(editorInput);
		} catch (PartInitException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The site handed in is not used; the page gets a DAOEditorSite for the outer editor,
		// whose action bar contributor is the outer editor's.
		super.init(new DAOEditorSite(editor, this), input);
	}

	/** {@inheritDoc} */
	@Override
	protected void createFormContent(IManagedForm managedForm) {

		managedForm.setInput(getEditorInput());

		ScrolledForm form = managedForm.getForm();
		final Composite body = managedForm.getForm().getBody();

		form.setText("「" + daoComponent.getName() + "」SQL 編集");

		GridLayout rootLayout = new GridLayout();
		body.setLayout(rootLayout);
		rootLayout.numColumns = 1;

		final Composite sqlBuilderComposite = new Composite(body, SWT.NONE);

		// The grid data makes the builder's composite take all free space in both directions of
		// the one-column body.
		GridData aGridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);

		sqlBuilder.createClient(sqlBuilderComposite);

		sqlBuilderComposite.setLayoutData(aGridData);
	}

	@Override
	public void doSave(final IProgressMonitor monitor) {
		super.doSave(monitor);

		sqlBuilder.doSave(monitor);
	}

	/**
	 * Disposes this page and removes its content change listener.
	 */
	public void dispose() {
		super.dispose();
		sqlBuilder.removeContentChangeListener(this);
	}

	/**
	 * Gives focus to this editor page.
	 */
	public void setFocus() {
		SQLSourceViewer sourceViewer = sqlBuilder.getSourceViewer();
		if (sourceViewer != null) {
			sourceViewer.getControl().setFocus();
		}

		// Connecting is tried only on the first focus; later focus changes only move focus to the
		// source viewer and refresh the status line.
		if (firstFocus) {
			firstFocus = false;
			sqlBuilder.connectIfNeeded(this.editor);
		}

		refreshConnectionStatus();
	}

	/**
	 * Refresh the connection status in the status line
	 */
	public void refreshConnectionStatus() {
		IEditorSite editorSite = getEditorSite();
		if (editorSite != null) {
			// update status line with current connection name
			ISQLEditorConnectionInfo connInfo = sqlBuilder.getConnectionInfo();
			IActionBars actionBars = editorSite.getActionBars();
			if (actionBars != null) {
				IStatusLineManager statusLineMgr = actionBars.getStatusLineManager();
				// The error message is cleared first because a JFace status line shows an error in
				// place of the normal message, and a no-connection error may remain from an
				// earlier focus.
				if (connInfo != null) {
					statusLineMgr.setErrorMessage(null);
					String connStatus = connInfo.getName();
					statusLineMgr.setMessage(connStatus);
				} else {
					String connStatus = SQLEditorResources.SQLEditor_connection_status_noConnection;
					statusLineMgr.setErrorMessage(connStatus);
				}
				actionBars.updateActionBars();
			}
		}
	}

	public void notifyContentChange() {
		// Content changes are only printed to standard output; neither the component nor the dirty
		// state is touched here.
		System.out.println("SQL Changed...");
	}

	SQLBuilder getSQLBuilder() {
		return sqlBuilder;
	}

	@Override
	public Object getAdapter(Class key) {

		// Adapter to IContentOutlinePage
		if (key.equals(IContentOutlinePage.class) && (sqlBuilder != null))
			return sqlBuilder.getContentOutlinePage(null);

		return super.getAdapter(key);
	}

	/**
	 * Package-private accessors let other classes in this package reach the builder's action bar
	 * contributor.
	 */
	SQLBuilderActionBarContributor getActionBarContributor() {
		return sqlBuilder.getActionBarContributor();
	}

	void setActionBarContributor(SQLBuilderActionBarContributor contributor) {
		sqlBuilder.setActionBarContributor(contributor);
	}

}
