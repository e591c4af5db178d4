package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import jp.co.melmelor.app.producer.db.dm.diagram.jdbc.model.IModelObject;

/**
 * The SQL identifier of a model object: written plain when it is a regular identifier, else (or
 * always, when so set) delimited with the identifier quotes of the object's SQL dialect.
 */
public class Identifier {

	private static final String DEFAULT_QUOTE = "\""; //$NON-NLS-1$

	private final IModelObject mModelObject;

	private boolean mAlwaysDelimit = false;

	public Identifier(IModelObject modelObject) {
		mModelObject = modelObject;
	}

	/** A regular identifier: a letter, then letters, digits or underscores. */
	public static boolean isRegular(String name) {
		// Null and empty names are never regular. Letters are Unicode letters, so "Ab_1" passes
		// but "1A", "_a" and "A-B" fail.
		if (name == null || name.length() == 0 || !Character.isLetter(name.charAt(0))) {
			return false;
		}
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_') {
				return false;
			}
		}
		return true;
	}

	public boolean isRegular() {
		return isRegular(getRawIdentifier());
	}

	public IModelObject getModelObject() {
		return mModelObject;
	}

	public String getRawIdentifier() {
		return mModelObject.getName();
	}

	public boolean isAlwaysDelimit() {
		return mAlwaysDelimit;
	}

	public Identifier setAlwaysDelimit(boolean alwaysDelimit) {
		mAlwaysDelimit = alwaysDelimit;
		return this;
	}

	/** Encloses the name in the dialect's identifier quotes, doubling a closing quote inside. */
	protected String delimit(String name) {
		String open = DEFAULT_QUOTE;
		String close = DEFAULT_QUOTE;
		ISQLDialect dialect = mModelObject.getSQLDialect();
		// Falls back to the double quote when the object has no dialect, or its dialect has no SQL
		// generator.
		if (dialect != null && dialect.getSQLGenerator() != null) {
			open = dialect.getSQLGenerator().getIdentifierQuoteOpen();
			close = dialect.getSQLGenerator().getIdentifierQuoteClose();
		}
		// Doubling the closing quote stops it from ending the identifier early. With double
		// quotes, a"b becomes "a""b".
		return open + name.replace(close, close + close) + close;
	}

	/** The identifier as SQL: plain when regular, else delimited. */
	public String toSQLIdentifierString() {
		String raw = getRawIdentifier();
		// "Order" stays as written; "Order Date" becomes "Order Date" in quotes.
		return isRegular(raw) ? raw : delimit(raw);
	}

	/** The name as a Java identifier: characters a Java identifier can't hold become '_'. */
	public String toJavaIdentifierString() {
		String raw = getRawIdentifier();
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < raw.length(); i++) {
			char c = raw.charAt(i);
			// Only the first character is checked as a start character. So "1abc" becomes "_abc"
			// and "a-b" becomes "a_b", with the length unchanged.
			boolean ok = i == 0 ? Character.isJavaIdentifierStart(c) : Character.isJavaIdentifierPart(c);
			result.append(ok ? c : '_');
		}
		return result.toString();
	}

	@Override
	public String toString() {
		// With always-delimit set, even a regular name is quoted.
		return isAlwaysDelimit() ? delimit(getRawIdentifier()) : toSQLIdentifierString();
	}
}
