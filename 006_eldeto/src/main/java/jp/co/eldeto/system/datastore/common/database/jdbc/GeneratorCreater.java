/*
 * Defines the contract for objects that take a base accessor through setBaseAccessor and then,
 * when getGenerator is called, return the SQL generators to run.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;

public interface GeneratorCreater {
	
	public void setBaseAccessor( BaseAccessorImpl base );
	
	public SQLGenerator[] getGenerator() throws AccessorException;
	
}
