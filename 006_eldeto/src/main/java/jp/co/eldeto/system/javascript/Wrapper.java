package jp.co.eldeto.system.javascript;

/**
 * External interface if an object wants to inform another object about the
 * Java object it encapsulates.
 */
public interface Wrapper {
	/**
	 * Returns the Java object this wrapper encapsulates, for callers that need it instead of the
	 * wrapper.
	 */
	public Object unwrap();
}
