/*
 * Stand-in for DTP's SQLSourceViewer (org.eclipse.datatools.sqltools.sqlbuilder.views.source),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqlbuilder.views.source;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/** The text pane showing the SQL builder's statement. */
public class SQLSourceViewer extends SourceViewer {

	public SQLSourceViewer(Composite parent) {
		super(parent, null, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
	}
}
