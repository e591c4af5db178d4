/*
 * Stand-in for DTP's SQLBuilder (org.eclipse.datatools.sqltools.sqlbuilder),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqlbuilder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.actions.SQLBuilderActionBarContributor;
import org.eclipse.datatools.sqltools.sqlbuilder.input.SQLBuilderEditorInput;
import org.eclipse.datatools.sqltools.sqlbuilder.views.source.SQLSourceViewer;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Edits one SQL statement: its text in a source pane; content-change listeners are told of every edit.
 * This stand-in has no graphical query designer and no outline.
 */
public class SQLBuilder {

	private final List<IContentChangeListener> listeners = new ArrayList<IContentChangeListener>();

	private final IDocument document = new Document();

	private SQLBuilderEditorInput input;

	private SQLSourceViewer sourceViewer;

	private SQLBuilderActionBarContributor actionBarContributor;

	/** @param owner the editor (page) the builder is part of */
	public SQLBuilder(IEditorPart owner) {
		document.addDocumentListener(new IDocumentListener() {
			public void documentAboutToBeChanged(DocumentEvent event) {
			}

			public void documentChanged(DocumentEvent event) {
				for (IContentChangeListener listener : new ArrayList<IContentChangeListener>(listeners)) {
					listener.notifyContentChange();
				}
			}
		});
	}

	/** The statement is edited offline here, so there is nothing to load from a connection. */
	public void setLoadOnConnection(boolean loadOnConnection) {
	}

	public void addContentChangeListener(IContentChangeListener listener) {
		listeners.add(listener);
	}

	public void removeContentChangeListener(IContentChangeListener listener) {
		listeners.remove(listener);
	}

	/** Takes the input's statement as the text to edit. */
	public void setInput(SQLBuilderEditorInput input) throws PartInitException, ParseException {
		if (input == null) {
			throw new PartInitException("no SQL builder input");
		}
		this.input = input;
		String sql = input.getSQLStatementInfo() == null ? "" : input.getSQLStatementInfo().getSQL();
		document.set(sql == null ? "" : sql);
	}

	public void createClient(Composite parent) {
		parent.setLayout(new FillLayout());
		sourceViewer = new SQLSourceViewer(parent);
		sourceViewer.setDocument(document);
	}

	public SQLSourceViewer getSourceViewer() {
		return sourceViewer;
	}

	/** The statement lives in memory only; the page that owns it keeps what it needs. */
	public void doSave(IProgressMonitor monitor) {
	}

	/** This stand-in reaches no database: the statement is edited offline. */
	public void connectIfNeeded(IEditorPart editor) {
	}

	public ISQLEditorConnectionInfo getConnectionInfo() {
		return input == null ? null : input.getConnectionInfo();
	}

	public IContentOutlinePage getContentOutlinePage(Object context) {
		return null;
	}

	public SQLBuilderActionBarContributor getActionBarContributor() {
		return actionBarContributor;
	}

	public void setActionBarContributor(SQLBuilderActionBarContributor actionBarContributor) {
		this.actionBarContributor = actionBarContributor;
	}
}
