package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

/**
 * An expcetion representing unsupported SQL datatype by a database.
 */
public class UnsupportedDataTypeException extends Exception {

	/**
	 * Creates a new instance of <code>UnsupportedDataTypeException</code>
	 * without detail message.
	 */
	public UnsupportedDataTypeException() {
	}

	/**
	 * Constructs an instance of <code>UnsupportedDataTypeException</code> with
	 * the specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public UnsupportedDataTypeException(String msg) {
		// Checked exception for a data type that the target database cannot express. It carries
		// only a message, with no cause or type field.
		super(msg);
	}
}
