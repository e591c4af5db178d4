/*
 * Creates and looks up source text items by name, and enumerates them all.
 */
package jp.co.eldeto.system.javascript;

import java.util.Enumeration;

public interface SourceTextManager {
	public SourceTextItem newItem(String name);

	public SourceTextItem getItem(String name);

	public Enumeration getAllItems();
}
