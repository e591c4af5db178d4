/*
 * Stand-in for the blanco SQL formatter's BlancoSqlFormatter (blanco.commons.sql.format), written
 * from what this project calls; not the real library.
 */
package blanco.commons.sql.format;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Formats one SQL statement: keywords in the rule's case, each clause on its own line, the items
 * of a list one per line, and the contents of parentheses indented one level deeper.
 */
public class BlancoSqlFormatter {

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("SELECT", "DISTINCT", "FROM",
			"WHERE", "AND", "OR", "NOT", "IN", "EXISTS", "LIKE", "BETWEEN", "IS", "NULL", "AS", "ON", "JOIN", "INNER",
			"LEFT", "RIGHT", "FULL", "OUTER", "CROSS", "GROUP", "ORDER", "BY", "HAVING", "UNION", "ALL", "INSERT",
			"INTO", "VALUES", "UPDATE", "SET", "DELETE", "ASC", "DESC", "CASE", "WHEN", "THEN", "ELSE", "END",
			"FOR", "WITH", "LIMIT", "OFFSET", "EXCEPT", "INTERSECT"));

	/** Keywords that begin a new line at the current depth. */
	private static final Set<String> CLAUSES = new HashSet<String>(Arrays.asList("SELECT", "FROM", "WHERE", "AND",
			"OR", "GROUP", "ORDER", "HAVING", "UNION", "INSERT", "VALUES", "UPDATE", "SET", "DELETE", "INNER",
			"LEFT", "RIGHT", "FULL", "CROSS", "JOIN", "EXCEPT", "INTERSECT", "LIMIT", "OFFSET"));

	private final BlancoSqlRule rule;

	public BlancoSqlFormatter(BlancoSqlRule rule) {
		this.rule = rule;
	}

	/**
	 * Formats the statement.
	 *
	 * @throws BlancoSqlFormatterException on an unclosed literal, comment or parenthesis
	 */
	public String format(String sql) throws BlancoSqlFormatterException {
		List<String> tokens = tokenize(sql);
		StringBuilder out = new StringBuilder();
		int depth = 0;
		String prevUpper = null;
		for (String token : tokens) {
			String upper = token.toUpperCase();
			boolean keyword = KEYWORDS.contains(upper);
			String text = keyword ? applyCase(token) : token;
			boolean joinPart = "JOIN".equals(upper) && prevUpper != null
					&& Arrays.asList("INNER", "LEFT", "RIGHT", "FULL", "CROSS", "OUTER").contains(prevUpper);
			boolean betweenAnd = "AND".equals(upper) && prevUpper != null && isBetweenOpen(tokens, token);
			if (")".equals(token)) {
				depth--;
				if (depth < 0) {
					throw new BlancoSqlFormatterException("Unbalanced parenthesis");
				}
				newLine(out, depth);
				out.append(token);
			} else if (keyword && CLAUSES.contains(upper) && !joinPart && !betweenAnd
					&& !("OUTER".equals(prevUpper)) && out.length() > 0) {
				newLine(out, depth);
				out.append(text);
			} else if (",".equals(token)) {
				out.append(token);
				newLine(out, depth + 1);
			} else {
				if (out.length() > 0 && !endsWithIndent(out) && !"(".equals(prevUpper) && !".".equals(token)
						&& !".".equals(prevUpper)) {
					out.append(' ');
				}
				out.append(text);
				if ("(".equals(token)) {
					depth++;
					newLine(out, depth);
				}
			}
			prevUpper = upper;
		}
		if (depth != 0) {
			throw new BlancoSqlFormatterException("Unbalanced parenthesis");
		}
		return out.toString().trim();
	}

	private boolean isBetweenOpen(List<String> tokens, String current) {
		int idx = tokens.indexOf(current);
		for (int i = tokens.size() - 1; i >= 0; i--) {
			if (tokens.get(i) == current) {
				idx = i;
				break;
			}
		}
		for (int i = idx - 1; i >= 0; i--) {
			String t = tokens.get(i).toUpperCase();
			if ("BETWEEN".equals(t)) {
				return true;
			}
			if (CLAUSES.contains(t) || "(".equals(t) || ")".equals(t)) {
				return false;
			}
		}
		return false;
	}

	private String applyCase(String token) {
		if (rule.keyword == BlancoSqlRule.KEYWORD_UPPER_CASE) {
			return token.toUpperCase();
		}
		if (rule.keyword == BlancoSqlRule.KEYWORD_LOWER_CASE) {
			return token.toLowerCase();
		}
		return token;
	}

	private void newLine(StringBuilder out, int depth) {
		while (out.length() > 0 && out.charAt(out.length() - 1) == ' ') {
			out.setLength(out.length() - 1);
		}
		if (out.length() > 0 && out.charAt(out.length() - 1) == '\n') {
			out.setLength(out.length() - 1);
		}
		out.append('\n');
		for (int i = 0; i < depth; i++) {
			out.append(rule.indentString);
		}
	}

	private boolean endsWithIndent(StringBuilder out) {
		char c = out.charAt(out.length() - 1);
		return c == '\n' || out.toString().endsWith("\n" + rule.indentString) && c == ' ';
	}

	/**
	 * Splits the statement into words, numbers, literals, quoted names, comments and symbols;
	 * white space is dropped.
	 */
	static List<String> tokenize(String sql) throws BlancoSqlFormatterException {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		int n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'' || c == '"') {
				int j = i + 1;
				while (true) {
					if (j >= n) {
						throw new BlancoSqlFormatterException("Unclosed quotation at " + i);
					}
					if (sql.charAt(j) == c) {
						if (j + 1 < n && sql.charAt(j + 1) == c) {
							j += 2;
							continue;
						}
						break;
					}
					j++;
				}
				tokens.add(sql.substring(i, j + 1));
				i = j + 1;
			} else if (sql.startsWith("--", i)) {
				int j = sql.indexOf('\n', i);
				j = j < 0 ? n : j;
				tokens.add(sql.substring(i, j));
				i = j;
			} else if (sql.startsWith("/*", i)) {
				int j = sql.indexOf("*/", i + 2);
				if (j < 0) {
					throw new BlancoSqlFormatterException("Unclosed comment at " + i);
				}
				tokens.add(sql.substring(i, j + 2));
				i = j + 2;
			} else if (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == ':' || c == '?') {
				int j = i + 1;
				while (j < n && (Character.isLetterOrDigit(sql.charAt(j)) || sql.charAt(j) == '_'
						|| sql.charAt(j) == '$' || sql.charAt(j) == '#')) {
					j++;
				}
				tokens.add(sql.substring(i, j));
				i = j;
			} else if ((c == '<' || c == '>' || c == '!' || c == '|') && i + 1 < n
					&& "=>|".indexOf(sql.charAt(i + 1)) >= 0) {
				tokens.add(sql.substring(i, i + 2));
				i += 2;
			} else {
				tokens.add(String.valueOf(c));
				i++;
			}
		}
		return tokens;
	}
}
