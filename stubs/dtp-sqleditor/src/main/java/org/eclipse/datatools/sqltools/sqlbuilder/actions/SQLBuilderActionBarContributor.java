/*
 * Stand-in for DTP's SQLBuilderActionBarContributor (org.eclipse.datatools.sqltools.sqlbuilder.actions),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqlbuilder.actions;

import org.eclipse.ui.editors.text.TextEditorActionContributor;

/** Contributes the SQL builder's editing actions to the workbench's action bars. */
public class SQLBuilderActionBarContributor extends TextEditorActionContributor {
}
