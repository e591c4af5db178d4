/*
 * Stand-in for DTP's SQLEditorActionContributor (org.eclipse.datatools.sqltools.sqleditor.internal),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqleditor.internal;

import org.eclipse.ui.editors.text.TextEditorActionContributor;

/** Contributes the text-editing actions (undo, find, ...) of the active SQL editor. */
public class SQLEditorActionContributor extends TextEditorActionContributor {
}
