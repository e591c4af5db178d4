package jp.co.melmelor.app.producer.db.dm.diagram.util.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineStyleEvent;
import org.eclipse.swt.custom.LineStyleListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.widgets.Display;

/**
 * Colours SQL in a styled text: keywords bold blue, quoted strings green, "--" comments grey.
 */
public class SqlLineStylerListener implements LineStyleListener {

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(
		"ADD", "ALL", "ALTER", "AND", "AS", "ASC", "BETWEEN", "BY", "CASE", "CHECK", "COLUMN", "CONSTRAINT", "CREATE",
		"CROSS", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DROP", "ELSE", "END", "EXISTS", "FOREIGN", "FROM", "FULL",
		"GROUP", "HAVING", "IN", "INDEX", "INNER", "INSERT", "INTO", "IS", "JOIN", "KEY", "LEFT", "LIKE", "NOT", "NULL",
		"ON", "OR", "ORDER", "OUTER", "PRIMARY", "REFERENCES", "RIGHT", "SELECT", "SET", "TABLE", "THEN", "UNION",
		"UNIQUE", "UPDATE", "VALUES", "VIEW", "WHEN", "WHERE", "WITH"));

	public void lineGetStyle(LineStyleEvent event) {
		Display display = Display.getCurrent();
		List<StyleRange> styles = new ArrayList<StyleRange>();
		String line = event.lineText;
		int i = 0;
		while (i < line.length()) {
			char c = line.charAt(i);
			if (c == '-' && i + 1 < line.length() && line.charAt(i + 1) == '-') {
				styles.add(new StyleRange(event.lineOffset + i, line.length() - i, display.getSystemColor(SWT.COLOR_DARK_GRAY), null));
				break;
			} else if (c == '\'') {
				int end = line.indexOf('\'', i + 1);
				end = end < 0 ? line.length() : end + 1;
				styles.add(new StyleRange(event.lineOffset + i, end - i, display.getSystemColor(SWT.COLOR_DARK_GREEN), null));
				i = end;
			} else if (Character.isLetter(c) || c == '_') {
				int end = i;
				while (end < line.length() && (Character.isLetterOrDigit(line.charAt(end)) || line.charAt(end) == '_')) {
					end++;
				}
				if (KEYWORDS.contains(line.substring(i, end).toUpperCase())) {
					styles.add(new StyleRange(event.lineOffset + i, end - i, display.getSystemColor(SWT.COLOR_DARK_BLUE), null, SWT.BOLD));
				}
				i = end;
			} else {
				i++;
			}
		}
		event.styles = styles.toArray(new StyleRange[styles.size()]);
	}
}
