/*
 * Names the keys under which log values are stored in a record map; AbstractReportEvent puts the
 * sequence number under SEQUENCE_NO before each record is reported.
 */
package jp.co.eldeto.system.log;

/**
 * The Log Parameter Constant Class.
 *
 */
public class LogParamConstant {
	
	/**
	 * Its value is an Integer from 0 to 65535 that wraps, set for each reported event.
	 */
	public static final String SEQUENCE_NO = "log.report.sequence";
	public static final String REQUEST_ID = "request.id";
	public static final String REQUEST_PAGE_TIME = "request.page.time";
	public static final String CLIENT_SESSION_ID = "client.session.id";
	
	/**
	 * Request details, all keyed under the "request." prefix.
	 */
	public static final String REQUEST_ACCEPT_TIME = "request.accept.time";
	public static final String REQUEST_REMOTE_ADDRESS = "request.remote.address";
	public static final String REQUEST_REMOTE_HOST = "request.remote.host";
	public static final String REQUEST_URL = "request.url";
	public static final String REQUEST_URL_REFERER = "request.url.referer";
	public static final String REQUEST_METHOD = "request.method";
	public static final String REQUEST_QUERY_STRING = "request.query_string";
	
	/**
	 * Memory figures, all keyed under "memory.".
	 */
	public static final String MEMORY_FREE= "memory.free";
	public static final String MEMORY_TOTAL= "memory.total";
	public static final String MEMORY_MAX= "memory.max";
	public static final String MEMORY_INITIAL= "memory.initial";
	
	/**
	 * Security identity keys, all under "security.id.".
	 */
	public static final String SECURITY_ID_SESSION = "security.id.session";
	public static final String SECURITY_ID_GROUP = "security.id.group";
	public static final String SECURITY_ID_ACCOUNT = "security.id.account";
	public static final String SECURITY_ID_LOGINTYPE = "security.id.logintype";
	
	/**
	 * Connector keys; they sit under three different sub-prefixes rather than one, so each name
	 * must be used exactly as written.
	 */
	public static final String SAP_ID_ACCOUNT = "sapconnector.im.id.account";
	public static final String SAP_ID_GROUP = "sapconnector.im.id.group";
	public static final String SAP_ID_IDENTIFIER = "sapconnector.id.identifier";
	public static final String SAP_ID_CLIENT = "sapconnector.sap.id.client";
	public static final String SAP_ID_USER = "sapconnector.sap.id.user";
	public static final String SAP_ID_HOST = "sapconnector.sap.id.host";
	public static final String SAP_BAPINAME = "sapconnector.id.bapiname";
	public static final String SAP_ID_TIME = "sapconnector.id.time";
	
}
