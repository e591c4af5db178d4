/*
 * Stand-in for DTP's SQLScrapbookEditor (org.eclipse.datatools.sqltools.internal.sqlscrapbook.editor),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.internal.sqlscrapbook.editor;

import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.editors.text.TextEditor;

/** A plain text editor for SQL statements. */
public class SQLScrapbookEditor extends TextEditor {

	/** @return the SQL text currently in the editor ("" before a document is connected) */
	public String getText() {
		IDocument doc = getDocumentProvider() == null ? null : getDocumentProvider().getDocument(getEditorInput());
		return doc == null ? "" : doc.get();
	}
}
