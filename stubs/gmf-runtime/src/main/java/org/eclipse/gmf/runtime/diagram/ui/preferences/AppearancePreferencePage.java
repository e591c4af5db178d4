// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FontFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;

/** Default font and colours of new shapes and connections. */
public class AppearancePreferencePage extends AbstractPreferencePage {

	public static final String DEFAULT_FONT = "Appearance.defaultFont";
	public static final String FONT_COLOR = "Appearance.fontColor";
	public static final String FILL_COLOR = "Appearance.fillColor";
	public static final String LINE_COLOR = "Appearance.lineColor";

	public static void initDefaults(IPreferenceStore store) {
		PreferenceConverter.setDefault(store, FONT_COLOR, new RGB(0, 0, 0));
		PreferenceConverter.setDefault(store, FILL_COLOR, new RGB(255, 255, 255));
		PreferenceConverter.setDefault(store, LINE_COLOR, new RGB(0, 0, 0));
	}

	protected void addFields(Composite parent) {
		addField(new FontFieldEditor(DEFAULT_FONT, "Default font", parent));
		addField(new ColorFieldEditor(FONT_COLOR, "Font color", parent));
		addField(new ColorFieldEditor(FILL_COLOR, "Fill color", parent));
		addField(new ColorFieldEditor(LINE_COLOR, "Line color", parent));
	}

	protected void initHelp() {
	}
}
