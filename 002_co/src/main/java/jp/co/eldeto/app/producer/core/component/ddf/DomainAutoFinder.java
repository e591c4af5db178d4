package jp.co.eldeto.app.producer.core.component.ddf;

/**
 * Interface for Object that implements Domain's automatic search function.
 */
public interface DomainAutoFinder {

	/**
	 * Set to a target domain for Auto find.
	 * @param name
	 */
	public void setDomain( String name );

	/**
	 * Set to target domains for Auto find.
	 * @param names
	 */
	public void setDomains( String[] names );

	/**
	 * Whether automatic search is available.
	 * True for effective
	 * @return Enable status of automatic search
	 */
	public boolean isEnabled();
}
