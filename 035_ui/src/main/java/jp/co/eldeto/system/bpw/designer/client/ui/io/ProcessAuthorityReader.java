/*
 * Looks up the role ids linked to a process definition by asking a server servlet, and can narrow
 * the search by login group. Both lookups build one RoleIdListCondition and pass it through the
 * private request helper. The helper gets a connector from the provider and returns the reply,
 * cast to the type the caller expects.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.io;

import java.util.List;

import jp.co.eldeto.system.bpw.designer.model.RoleIdListCondition;
import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.connector.client.ErrorCode;
import jp.co.eldeto.system.rcp.connector.client.IClientConnector;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;

/**
 * process authoritys reader.
 */
public class ProcessAuthorityReader implements IProcessAuthorityReader {

	private final IClientConnectorProvider connectProvider;

	/**
	 * constructor.
	 *
	 * @param connectProvider client connector provider.
	 */
	public ProcessAuthorityReader(IClientConnectorProvider connectProvider) {
		this.connectProvider = connectProvider;
	}

	/* searche role ids.
	 */
	@Override
	public String[] getRoleIds(String processDefCode) throws ConnectionException {
		// The one-argument form sends a null login group in the condition.
		return getRoleIds(processDefCode, null);
	}

	@Override
	public String[] getRoleIds(String processDefCode, String loginGroupId) throws ConnectionException {
		RoleIdListCondition condition = new RoleIdListCondition();
		condition.setProcessDefCode(processDefCode);
		condition.setLoginGroupId(loginGroupId);

		// This cast only checks that the reply is a List; the types of its elements are not
		// checked here.
		@SuppressWarnings("unchecked")
		List<String> roleIdList = (List<String>) request(Servlets.ROLE_ID_SEARCH,
				condition, String.class.getClassLoader());

		return roleIdList.toArray(new String[roleIdList.size()]);
	}

	/**
	 * Requests data to Server.
	 *
	 * @param servletName servletName
	 * @param data inputdata
	 * @param classLoader ClassLoader
	 * @return results return type is {@link T}
	 * @throws ConnectionException {@link ConnectionException}
	 */
	private <T> T request(String servletName, Object data, ClassLoader classLoader) throws ConnectionException {

		// Without a provider no request can be made, so an unknown-error ConnectionException is
		// thrown instead of a NullPointerException.
		if (connectProvider == null) {
			throw new ConnectionException(ErrorCode.UNKNOWN_ERROR.code());
		}

		IClientConnector connector = connectProvider.createClientConnector(classLoader);
		Object response = connector.request(servletName, data);
		// Both branches return the reply unchanged, so a null reply is returned as null.
		if (response != null) {
			return (T)response;
		} else {
			return null;
		}
	}

}
