package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

/**
 * Type-safe enumeration for various options on how different name formats can be displayed.
 */
public final class NameFormat {
	// NOTE: Update the ALL array if you add additional name formats.
	
	/** Uppercase names format. */
	public static final NameFormat UPPERCASE = new NameFormat(0, "menu.format.upper");
	/** Lowercase names format. */
	public static final NameFormat LOWERCASE = new NameFormat(1, "menu.format.lower");
	/** Allow names to be displayed as is (no formatting). */
	public static final NameFormat NOCHANGE = new NameFormat(2, "menu.format.nochange");
	
	/**
	 * Lookup methods search only this array, so every new constant has to be added here.
	 */
	private static final NameFormat[] ALL = new NameFormat[] {
		UPPERCASE,
		LOWERCASE,
		NOCHANGE
	};
	

	/**
	 * Codes must be unique, because equals compares codes only.
	 */
	private final int mCode;
	private final String mDescription;

	

	/**
	 * Creates a new NameFormat with the specified code and description.
	 * @param aCode for the name format.
	 * @param aDescription for the name format.
	 */
	private NameFormat(final int aCode, final String aDescription) {
		mCode = aCode;
		mDescription = aDescription;
	}
	
	/**
	 * Returns the name format identified by the code.
	 * @param aCode of the name format to be looked up.
	 * @return Returns UPPERCASE if the code was not found.
	 */
	public static NameFormat lookupByCode(int aCode) {
		// An unknown code silently yields UPPERCASE, so bad stored values fall back to it.
		for (int i=0; i<ALL.length; i++) {
			if (aCode == ALL[i].getCode()) {
				return ALL[i];
			}
		}
		// Default if we can't find it.
		return UPPERCASE;
	}
	
	/**
	 * Returns the name format identified by the description.
	 * @param aDescription of the name format to be looked up.
	 * @return Returns UPPERCASE if the description was not found.
	 */
	public static NameFormat lookupByDescription(String aDescription) {
		for (int i=0; i<ALL.length; i++) {
			// The descriptions are caption keys, and matching is exact and case-sensitive; an
			// unknown or null description yields UPPERCASE.
			if (ALL[i].getDescription().equals(aDescription)) {
				return ALL[i];
			}
		}
		// Default if we can't find it.
		return UPPERCASE;
	}	/**
	 * Check if the specified name format is equal logically to this name
	 * format.
	 * @param aNameFormat is the name format to check to see if it
	 * is equal to THIS name format.
	 * @return true if the name format is equal to THIS name format.
	 */
	public boolean equals(Object aNameFormat) {
		// equals is overridden without hashCode, so equal formats are not guaranteed equal hash
		// codes in hash-based collections.
		if (aNameFormat == this) {
			return true;
		}
		if (!(aNameFormat instanceof NameFormat)) {
			return false;
		}
		NameFormat that = (NameFormat) aNameFormat;
		return that.getCode() == this.getCode();
	}

	/**
	 * Returns the internal representation for the name format.
	 * @return the internal representation for the name format.
	 */
	public int getCode() {
		return mCode;
	}
	
	/**
	 * Returns the internal description for the name format.
	 * @return the internal description for the name format.
	 */
	public String getDescription() {
		return mDescription;
	}}
