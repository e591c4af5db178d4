package jp.co.eldeto.system.bpw.designer.client.ui.io;

import jp.co.eldeto.system.rcp.connector.client.ConnectionException;

/**
 * process authoritys reader .
 */
public interface IProcessAuthorityReader {

	/**
	 * searche role ids.
	 *
	 * @param processDefCode process def code.
	 * @return role ids.
	 * @throws ConnectionException exception.
	 */
	String[] getRoleIds(String processDefCode) throws ConnectionException;

	/**
	 * searche role ids.
	 *
	 * @param processDefCode process def code.
	 * @param loginGroupId login group id.
	 * @return role ids.
	 * @throws ConnectionException exception.
	 */
	String[] getRoleIds(String processDefCode, String loginGroupId) throws ConnectionException;
}
