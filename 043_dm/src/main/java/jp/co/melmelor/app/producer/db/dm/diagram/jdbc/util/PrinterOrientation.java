package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.io.ObjectStreamException;

/**
 * Type-safe enumeration for printer orientations.
 */
public final class PrinterOrientation {

	/** Portrait orientation. */
	public static final PrinterOrientation PORTRAIT =
		new PrinterOrientation(0, "Portrait");
	/** Landscape orientation. */
	public static final PrinterOrientation LANDSCAPE =
		new PrinterOrientation(1, "Landscape");
	
	
	/**
	 * Lookup and all() use this array; new orientations must be added here.
	 */
	private static final PrinterOrientation[] ALL = new PrinterOrientation[] {
		PORTRAIT,
		LANDSCAPE};
	
	private final int mCode;
	private final String mDescription;
	
	/**
	 * Creates a new PrinterOrientation with the specified code and description.
	 * @param aCode for the orientation.
	 * @param aDescription for the orientation.
	 */
	private PrinterOrientation(final int aCode, final String aDescription) {
		mCode = aCode;
		mDescription = aDescription;
	}
	
	/**
	 * Returns a copy so callers cannot alter the internal array.
	 */
	public static PrinterOrientation[] all() { 
		PrinterOrientation[] all = new PrinterOrientation[ALL.length];
		System.arraycopy(ALL, 0, all, 0, ALL.length);
		return all;
	}
	
	/**
	 * Returns the orientation for the specified code.
	 * @param aOrientation to find.
	 * @return Returns portrait if the orientation is not found.
	 */
	public static PrinterOrientation lookup(int aOrientation) {
		// Unknown codes fall back to PORTRAIT instead of failing.
		for (int i=0; i<ALL.length; i++) {
			if (ALL[i].getCode() == aOrientation) {
				return ALL[i];
			}			
		}
		return PORTRAIT;
	}
	
	/**
	 * @return Returns the other orientation.
	 */
	public PrinterOrientation getOther() {
		// Only two orientations exist, so anything that is not portrait flips to portrait.
		return isPortrait() ? LANDSCAPE : PORTRAIT;
	}

	/**
	 * Checks if the orientation is portrait.
	 * @return true if the orientation is portrait.
	 */
	public boolean isPortrait() {
		// Identity comparison depends on there being only one instance per orientation, which
		// readResolve keeps after deserialization.
		return this == PORTRAIT;
	}
	
	/**
	 * Checks if the orientation is landscape.
	 * @return true if the orientation is landscape.
	 */
	public boolean isLandscape() {
		return this == LANDSCAPE;	
	}

	/**
	 * @return Returns the code.
	 */
	public int getCode() {
		return mCode;
	}
	/**
	 * @return Returns the code as a string.
	 */
	public String getCodeAsString() {
		return Integer.toString(getCode());
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return mDescription;
	}
	/**
	 * Prints debug message.
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("PrinterOrientation[");
		buf.append("code=").append(getCode());
		buf.append(", ");
		buf.append("description=").append(getDescription());
		buf.append("]");
		return buf.toString();
	}
	/**
	 * Returns true if the specified object has the same code as THIS orientation.
	 * @param aOrientation is the object to compare.
	 * @return Returns true if aOrientation is logically equal to THIS orientation.
	 */
	public boolean equals(Object aOrientation) {
		if (aOrientation == this) {
			return true;
		}
		if (!(aOrientation instanceof PrinterOrientation)) {
			return false;
		}
		PrinterOrientation that = (PrinterOrientation) aOrientation;
		return this.getCode() == that.getCode();
	}
	
	/**
	 * Returns the hash code for THIS orientation.
	 * @return Returns a hash code for this orientation.
	 */
	public int hashCode() {
		// Combines the class name and the code, so it stays consistent with equals, which compares
		// codes.
		int result = 17 * getClass().getName().hashCode();
		result = 37 * result + getCode();
		return result;
	}
		/**
	 * Replaces the invalidly deserialized object with the singleton.
	 * @return the replaced object.
	 * @throws ObjectStreamException if the object cannot be resolved from the byte stream.
	 */
	private Object readResolve() throws ObjectStreamException {
		// Deserialization yields a new object, so it is swapped for the matching constant to keep
		// identity checks such as isPortrait correct.
		return lookup(mCode);
	}

}
