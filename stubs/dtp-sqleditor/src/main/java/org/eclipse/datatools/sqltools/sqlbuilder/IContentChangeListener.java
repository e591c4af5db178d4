/*
 * Stand-in for DTP's IContentChangeListener (org.eclipse.datatools.sqltools.sqlbuilder),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqlbuilder;

/** Told when the SQL builder's statement text changes. */
public interface IContentChangeListener {

	void notifyContentChange();
}
