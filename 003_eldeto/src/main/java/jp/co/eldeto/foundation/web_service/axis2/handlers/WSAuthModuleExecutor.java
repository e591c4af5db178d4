/*
 * Runs as an Axis2 handler that picks one of two paths per incoming message, keyed on its
 * RelatesTo header. If MessageIDRegister still holds that ID, the message is treated as a
 * correlated reply: the user info is read and the module is only initialised and logged in, and
 * every fault is ignored. Otherwise the credentials under the SOAP body's first element go through
 * the registered WSAuthModule in a fixed order: init, check, optional authentication, optional
 * authorization, then login. Modules and switches live in static fields, so the setters affect
 * every handler instance and every later request. Failures become AxisFaults whose reason comes
 * from the message bundle key "wsse.<faultCode>".
 */
package jp.co.eldeto.foundation.web_service.axis2.handlers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.web_service.auth.WSAuthModule;
import jp.co.eldeto.foundation.web_service.auth.WSUserInfo;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationBadElementsException;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthenticationException;
import jp.co.eldeto.foundation.web_service.auth.exception.AuthorizationException;
import jp.co.eldeto.foundation.web_service.auth.exception.CheckException;
import jp.co.eldeto.foundation.web_service.auth.exception.ExpiredDataException;
import jp.co.eldeto.foundation.web_service.auth.exception.InvalidSecurityTokenException;
import jp.co.eldeto.foundation.web_service.auth.exception.LoginException;
import jp.co.eldeto.foundation.web_service.auth.impl.WSAuthModule4PlainTextPassword;
import jp.co.eldeto.system.log.SpecificLoggerFactory;
import jp.co.eldeto.system.util.WSAuthMessageBundle;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNode;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.RelatesTo;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.OperationContext;
import org.apache.axis2.engine.Handler;
import org.apache.axis2.handlers.AbstractHandler;

/**
 * Web サービス認証の実行 Handler。
 *
 */
public class WSAuthModuleExecutor extends AbstractHandler implements Handler{


	/** Logger. */
	private static final Logger logger           = Logger.getLogger();
	/** Logger. (セキュリティログ) */
	private static final Logger securityLogger   = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.SECURITY_LOG);


	/** WS-Security のネームスペース。 */
	private static final String namespace4WSSE = "http://schemas.xmlsoap.org/ws/2002/12/secext";


	/** WSAuthModule インスタンスマップ。 */
	private static Map<String, WSAuthModule> wsAuthModuleMap = new HashMap<String, WSAuthModule>();


	/** 認証処理を実行するか否か。 */
	private static boolean enableAuthEntication = true;
	/** 認可処理を実行するか否か。 */
	private static boolean enableAuthOrization  = true;

	/** SoapFault に詳細情報を含めるか否か。 */
	private static boolean showSoapFaultDetail = true;
	/** WSUserInfo の引数名。 */
	private static String wsUserInfoArgumentName = "wsUserInfo";


	/** WSUserInfo のネームスペース。 */
	private static final String namespace4WSUserInfo = "http://auth.web_service.foundation.eldeto.co.jp/xsd";

	/** WSUserInfo.loginGroupID の Element Name。 */
	private static final QName qname4LoginGroupID = new QName(namespace4WSUserInfo, "loginGroupID");
	/** WSUserInfo.userID の Element Name。 */
	private static final QName qname4UserID       = new QName(namespace4WSUserInfo, "userID");
	/** WSUserInfo.password の Element Name。 */
	private static final QName qname4Password     = new QName(namespace4WSUserInfo, "password");


	/** WSUserInfo.authType の Element Name。 */
	private static final QName qname4AuthType     = new QName(namespace4WSUserInfo, "authType");


	/**
	 * <pre>
	 * Web サービスで利用する認証モジュールを追加する。
	 * </pre>
	 *
	 * @param authType 認証タイプ。
	 * @param authModule 認証モジュール。
	 */
	public static void putWSAuthModule(final String authType, final WSAuthModule authModule) {

		// Registering the same authType again replaces the earlier module. Lookup is an exact
		// match on the authType read from the request, or on the default type applied in
		// extractWSUserInfo.
		wsAuthModuleMap.put(authType, authModule);

		logger.info("AuthType: {}", authType);
		logger.debug("WSAuthModule ClassName: {}", authModule.getClass().getName());

	}

	/**
	 * <pre>
	 * 認証処理を実行するか否かを設定する。
	 * </pre>
	 *
	 * @param enableAuthentication 認証処理を実行する場合は true。
	 */
	public static void setEnableAuthentication(final boolean enableAuthentication) {

		// When this is false, invoke4NormalRequest skips only authentication; init, check,
		// authorization and login still run.
		enableAuthEntication = enableAuthentication;

	}

	/**
	 * <pre>
	 * 認可処理を実行するか否かを設定する。
	 * </pre>
	 *
	 * @param enableAuthorization 認可処理を実行する場合は true。
	 */
	public static void setEnableAuthorization(final boolean enableAuthorization) {

		// When this is false, the authorization step is skipped, but login still runs afterwards.
		enableAuthOrization = enableAuthorization;

	}

	/**
	 * SoapFault に詳細情報を含めるか否かを設定する。
	 *
	 * @param showSoapFaultDetail 詳細情報を含める場合は true。
	 */
	public static void setShowSoapFaultDetail(boolean showSoapFaultDetail) {

		// Read on each fault, so a change applies to faults built after the call. When false,
		// clients receive only the reason and fault code, with no stack trace.
		WSAuthModuleExecutor.showSoapFaultDetail = showSoapFaultDetail;

	}

	/**
	 * <pre>
	 * WSUserInfo の引数名を設定する。
	 * </pre>
	 *
	 * @param wsUserInfoArgumentName WSUserInfo の引数名。
	 */
	public static void setWsUserInfoArgumentName(final String wsUserInfoArgumentName) {

		// Compared against the local name of each child of the body's first element. Changing it
		// changes which element extractWSUserInfo reads the credentials from.
		WSAuthModuleExecutor.wsUserInfoArgumentName = wsUserInfoArgumentName;

	}



	/**
	 * 認証・認可処理を実行する。
	 */
	public InvocationResponse invoke(final MessageContext msgContext) throws AxisFault {

		logger.trace("{}", msgContext);


		String relatesToValue = null;
		InvocationResponse result = null;
		// Null when the request carries no RelatesTo header, which leaves relatesToValue null.
		RelatesTo relatesTo = msgContext.getRelatesTo();


		if (relatesTo != null) {
			relatesToValue = relatesTo.getValue();
		}


		logger.debug("RelatesTo={}", relatesToValue);


		// 保持しているリストから値を削除して有った場合は true
		boolean isResistered = MessageIDRegister.removeMessageID(relatesToValue);

		// removeMessageID consumes the registered ID, so only the first message relating to it
		// takes the unchecked path; a second one goes through full checks. With a null value,
		// ConcurrentLinkedQueue.remove returns false, so requests without RelatesTo always take
		// the normal path.
		if (isResistered == false) {
			// 通常の Web Service 実行リクエストの場合
			result = invoke4NormalRequest(msgContext);
		}
		else {
			// 登録済みの MessageID に関連するリクエストの場合
			result = invoke4NoAuthenticationAuthorization(msgContext);
		}


		return result;

	}


	/**
	 * 通常の Web Service 実行リクエストを処理する。
	 *
	 * @param msgContext メッセージコンテキスト。
	 * @return InvocationResponse.CONTINUE。
	 * @throws AxisFault 認証・認可処理が失敗した場合。
	 */
	private InvocationResponse invoke4NormalRequest(final MessageContext msgContext) throws AxisFault {

		try {

			//SOAP Body から WSUserInfo を抽出。
			final WSUserInfo wsUserInfo = createWSUserInfo(msgContext);

			// The MDC is filled before module lookup, so every security log line for this request,
			// including the one in the catch block, carries the group and account. The session is
			// fixed to "-".
			MDC.put("security.id.logintype", "user");
			MDC.put("security.id.group", wsUserInfo.getLoginGroupID());
			MDC.put("security.id.account", wsUserInfo.getUserID());
			MDC.put("security.id.session", "-");

			//認証モジュール取得。
			final WSAuthModule module = getWSAuthModule(wsUserInfo);

			//初期化処理実行。
			init(module, wsUserInfo, msgContext);

			//リクエストチェック処理実行。
			check(module, wsUserInfo, msgContext);

			//認証処理実行。
			if (enableAuthEntication)
				authentication(module, wsUserInfo);

			//サービス名及び メソッド名を取得。
			final OperationContext operation = msgContext.getAxisOperation().findForExistingOperationContext(msgContext);

			logger.debug("serviceName={}, operationName={}", operation.getServiceName(), operation.getOperationName());

			//認可処理実行。
			if (enableAuthOrization)
				authorization(module, wsUserInfo, operation.getServiceName(), operation.getOperationName());

			//ログイン処理実行。
			login(module, wsUserInfo);



		} catch (final AxisFault af) {

			// The catch block runs before the finally block, so this log entry still has the MDC
			// values. The same fault is rethrown, so Axis2 returns it to the client.
			securityLogger.error(af.getReason(), af);

			throw af;

		} finally {

			//Thread のセキュリティ情報をクリア。
			MDC.remove("security.id.logintype");
			MDC.remove("security.id.group");
			MDC.remove("security.id.account");
			MDC.remove("security.id.session");

		}


		// Success is signalled only by reaching this line; every failure leaves the method through
		// a thrown AxisFault.
		return InvocationResponse.CONTINUE;

	}

	/**
	 * 認証・認可を行わずにリクエストを処理する。
	 *
	 * @param msgContext メッセージコンテキスト。
	 * @return InvocationResponse.CONTINUE。
	 */
	private InvocationResponse invoke4NoAuthenticationAuthorization(final MessageContext msgContext) {

		WSUserInfo wsUserInfo = null;


		try {
			// A missing or malformed wsUserInfo only skips the module steps below; the method
			// still returns CONTINUE.
			wsUserInfo = createWSUserInfo(msgContext);
		} catch (AxisFault e) {
			// 失敗しても無視。
		}


		if (wsUserInfo != null) {

			// Check, authentication and authorization are skipped on this path. Init and login
			// still run so the module can set up the user. Their faults are swallowed, so a
			// correlated message is never rejected here.
			try {
				//認証モジュール取得。
				final WSAuthModule module = getWSAuthModule(wsUserInfo);

				//初期化処理実行。
				init(module, wsUserInfo, msgContext);

				//ログイン処理実行。
				login(module, wsUserInfo);
			} catch (AxisFault e) {
				// 失敗しても無視。
			}
		}

		return InvocationResponse.CONTINUE;

	}


	/**
	 * SOAP Body の最初の要素から WSUserInfo を作成する。
	 *
	 * @param msgContext メッセージコンテキスト。
	 * @return WSUserInfo。
	 * @throws AxisFault WSUserInfo が正しく取得出来ない場合。
	 */
	private WSUserInfo createWSUserInfo(final MessageContext msgContext) throws AxisFault {

		try {

			//SOAP Body の最初の OMElement より wsUserInfo 要素を参照。
			final OMElement bodysFirstElement = msgContext.getEnvelope().getBody().getFirstElement();

			// Any exception is wrapped as an InvalidRequest fault. This includes the
			// NullPointerException from a missing first element and the IllegalStateException from
			// a missing wsUserInfo.
			final WSUserInfo wsUserInfo = extractWSUserInfo(bodysFirstElement);

			logger.debug("{}", wsUserInfo);


			return wsUserInfo;

		} catch (Exception e) {

			//例外をラップして Axis2 へスローする。

			final AxisFault axisFault = createAxisFault("wsse", "InvalidRequest", namespace4WSSE, e);

			throw axisFault;

		}

	}

	/**
	 * OMElement から WSUserInfo 要素の情報を抽出する。
	 *
	 * @param firstElement 最初の Element。
	 * @return WSUserInfo。
	 */
	private WSUserInfo extractWSUserInfo(final OMElement firstElement) {

		if (firstElement == null)
			throw new NullPointerException("SOAP body's first element is null.");


		WSUserInfo wsUserInfo = null;
		// Only direct children of the first element are scanned; deeper descendants are never
		// examined.
		final Iterator it = firstElement.getChildElements();

		while (it.hasNext()) {

			OMNode child = (OMNode) it.next();
			int type     = child.getType();

			if (type == OMNode.ELEMENT_NODE) {

				final OMElement element   = (OMElement) child;
				final String localName = element.getLocalName();

				// Only the local name is compared, not the namespace. If several children match,
				// each match builds a fresh WSUserInfo, so the last one wins.
				if (wsUserInfoArgumentName.equals(localName)) {

					wsUserInfo = new WSUserInfo();

					//loginGroupID の設定。
					OMElement elem4LoginGroupID = element.getFirstChildWithName(qname4LoginGroupID);

					if (elem4LoginGroupID != null) {
						// Each field stays null when its child element is absent. Empty text is
						// kept as it is, not turned into null.
						wsUserInfo.setLoginGroupID(elem4LoginGroupID.getText());
					}


					//userID の設定。
					OMElement elem4UserID = element.getFirstChildWithName(qname4UserID);

					if (elem4UserID != null) {
						wsUserInfo.setUserID(elem4UserID.getText());
					}


					//password の設定。
					OMElement elem4Password = element.getFirstChildWithName(qname4Password);

					if (elem4Password != null)
						wsUserInfo.setPassword(elem4Password.getText());


					//authType の設定。
					OMElement elem4AuthType = element.getFirstChildWithName(qname4AuthType);

					if (elem4AuthType != null)
						wsUserInfo.setAuthType(elem4AuthType.getText());

				}

			}

		}



		// The element counts as missing unless at least one of loginGroupID, userID or password is
		// present. For example, a wsUserInfo holding only authType is rejected, while one holding
		// just userID is accepted.
		if (wsUserInfo == null || (wsUserInfo.getLoginGroupID() == null && wsUserInfo.getUserID() == null && wsUserInfo.getPassword() == null)) {
			//WSUserInfo が見つからない場合もエラー。
			throw new IllegalStateException("\"" + wsUserInfoArgumentName + "\" is not found.");

		} else {
			//authType が無指定の場合、デフォルトの認証タイプの設定。
			if (wsUserInfo.getAuthType() == null || "".equals(wsUserInfo.getAuthType()))
				wsUserInfo.setAuthType(new WSAuthModule4PlainTextPassword().getAuthType());

		}



		return wsUserInfo;
	}

	/**
	 * 指定された WSUserInfo に対応する WSAuthModule を取得する。
	 *
	 * @param wsUserInfo WSUserInfo。
	 * @return 認証モジュール。
	 * @throws AxisFault 認証モジュール未登録の場合。
	 */
	private WSAuthModule getWSAuthModule(final WSUserInfo wsUserInfo) throws AxisFault {

		// An authType with no registered module, including the default plain-text type if nobody
		// registered it, leads to a BadRequest fault.
		final WSAuthModule module = wsAuthModuleMap.get(wsUserInfo.getAuthType());

		if (module == null) {

			final IllegalStateException ise = new IllegalStateException(WSAuthModule.class.getSimpleName() + " is not found. " + "[authType=\"" + wsUserInfo.getAuthType() + "\"]");
			final AxisFault axisFault       = createAxisFault("wsse", "BadRequest", namespace4WSSE, ise);

			throw axisFault;
		}


		return module;

	}

	/**
	 * 指定された認証モジュールの初期化処理を実行する。
	 *
	 * @param module 認証モジュール。
	 * @param wsUserInfo WSUserInfo。
	 * @param msgContext メッセージコンテキスト。
	 * @throws AxisFault 初期化処理が失敗した場合。
	 */
	private void init(final WSAuthModule module, final WSUserInfo wsUserInfo, final MessageContext msgContext) throws AxisFault {

		try {

			// Only AuthenticationBadElementsException is mapped here; it becomes the
			// AuthenticationBadElements fault code.
			module.init(wsUserInfo, msgContext);

		} catch (final AuthenticationBadElementsException abee) {

			final AxisFault axisFault = createAxisFault("wsse", "AuthenticationBadElements", namespace4WSSE, abee);

			throw axisFault;

		}

	}

	/**
	 * 指定された認証モジュールにリクエスト誤りチェックを実行する。
	 *
	 * @param module 認証モジュール。
	 * @param wsUserInfo WSUserInfo。
	 * @param msgContext メッセージコンテキスト。
	 * @throws AxisFault チェック処理が失敗した場合。
	 */
	private void check(final WSAuthModule module, final WSUserInfo wsUserInfo, final MessageContext msgContext) throws AxisFault {

		boolean result = false;

		try {

			// ExpiredDataException and InvalidSecurityTokenException get their own wsse fault
			// codes. Any other CheckException goes through AxisFault.makeFault instead, with no
			// bundle reason or wsse code, though the stack-trace detail may still be attached.
			result = module.check(wsUserInfo, msgContext);

		} catch (final ExpiredDataException ede) {

			final AxisFault axisFault = createAxisFault("wsse", "ExpiredData", namespace4WSSE, ede);

			throw axisFault;

		} catch (final InvalidSecurityTokenException iste) {

			final AxisFault axisFault = createAxisFault("wsse", "InvalidSecurityToken", namespace4WSSE, iste);

			throw axisFault;

		} catch (final CheckException e) {

			AxisFault axisFault = AxisFault.makeFault(e);
			axisFault = setSoapFaultDetail(axisFault, e);

			throw axisFault;
		} finally {

			// Runs in finally, so it also logs when an exception is thrown; result then stays
			// false.
			logger.debug("{}#check() => {}", module.getClass(), result);

		}

	}

	/**
	 * 指定された認証モジュールに認証処理を実行する。
	 *
	 * @param module 認証モジュール。
	 * @param wsUserInfo WSUserInfo。
	 * @throws AxisFault 認証処理が失敗した場合。
	 */
	private void authentication(final WSAuthModule module, final WSUserInfo wsUserInfo) throws AxisFault {

		boolean result = false;

		try {

			result = module.authentication(wsUserInfo);

		} catch (final AuthenticationException e) {

			// Maps to FailedAuthentication. The boolean result is only logged; whether
			// authentication fails is decided by the exception.
			final AxisFault axisFault = createAxisFault("wsse", "FailedAuthentication", namespace4WSSE, e);

			throw axisFault;

		} finally {

			logger.debug("{}#authentication() => {}", module.getClass(), result);

		}

	}

	/**
	 * 指定された認証モジュールに認可処理を実行する。
	 *
	 * @param module 認証モジュール。
	 * @param wsUserInfo WSUserInfo。
	 * @param serviceName サービス名。
	 * @param operationName オペレーション名。
	 * @throws AxisFault 認可処理が失敗した場合。
	 */
	private void authorization(final WSAuthModule module, final WSUserInfo wsUserInfo, final String serviceName, final String operationName) throws AxisFault {

		boolean result = false;

		try {

			result = module.authorization(wsUserInfo, serviceName, operationName);

		} catch (final AuthorizationException e) {

			// Authorization failure shares the RequestFailed code and reason with login failure,
			// so clients cannot tell the two apart by fault code.
			final AxisFault axisFault = createAxisFault("wsse", "RequestFailed", namespace4WSSE, e);

			throw axisFault;

		} finally {

			logger.debug("{}#authorization() => {}", module.getClass(), result);

		}

	}

	/**
	 * 指定された認証モジュールにログイン処理を実行する。
	 *
	 * @param module 認証モジュール。
	 * @param wsUserInfo WSUserInfo。
	 * @throws AxisFault ログイン処理が失敗した場合。
	 */
	private void login(final WSAuthModule module, final WSUserInfo wsUserInfo) throws AxisFault {

		boolean result = false;

		try {

			result = module.login(wsUserInfo);

		} catch (final LoginException e) {

			// Same RequestFailed code as authorization. The detail, when enabled, still shows
			// which exception occurred.
			final AxisFault axisFault = createAxisFault("wsse", "RequestFailed", namespace4WSSE, e);

			throw axisFault;

		} finally {

			logger.debug("{}#login() => {}", module.getClass(), result);

		}

	}

	/**
	 * 指定された引数で Web Service例外を生成する。
	 *
	 * @param prefix 接頭辞。
	 * @param faultCode faultコード。
	 * @param faultCodeNamespace faultコードの名前空間。
	 * @param cause 原因例外。
	 * @return AxisFault Web Service例外。
	 */
	private AxisFault createAxisFault(final String prefix, final String faultCode, final String faultCodeNamespace, final Throwable cause) {

		final ResourceBundle bundle = WSAuthMessageBundle.getBundle();
		// The key is prefix and faultCode joined by a dot, for example "wsse.BadRequest". A key
		// missing from the bundle makes ResourceBundle.getString throw MissingResourceException.
		final String reason         = bundle.getString(prefix + "." + faultCode);

		AxisFault axisFault = new AxisFault(reason, cause);

		if (faultCodeNamespace != null) {
			// This produces a qualified fault code, for example wsse:BadRequest in the WS-Security
			// namespace. Every caller in this class passes namespace4WSSE, so this branch is the
			// one taken.
			final QName faultCodeQName = new QName(faultCodeNamespace, faultCode, prefix);
			axisFault.setFaultCode(faultCodeQName);

		} else {
			axisFault.setFaultCode(faultCode);

		}

		// Detail is attached here, so every fault from createAxisFault follows the
		// showSoapFaultDetail switch.
		axisFault = setSoapFaultDetail(axisFault, cause);

		return axisFault;

	}

	/**
	 * <pre>
	 * SoapFault の Detail に Exception の内容を設定する。<br>
	 * showSoapFaultDetail が true の場合のみ設定する。<br>
	 * </pre>
	 *
	 * @param axisFault AxisFault。
	 * @param cause Exception。
	 * @return AxisFault AxisFault。
	 */
	private AxisFault setSoapFaultDetail(final AxisFault axisFault, final Throwable cause) {

		// When the switch is off, the fault is returned unchanged and keeps whatever detail it
		// already had.
		if (showSoapFaultDetail) {

			final OMElement elem = convertThrowableToOMElement(cause);

			axisFault.setDetail(elem);

		}

		return axisFault;

	}

	/**
	 * Exception の StackTrace を文字列として OMElement に設定する。
	 *
	 * @param throwable Exception。
	 * @return OMElement StackTrace 文字列を持つ OMElement。
	 */
	private OMElement convertThrowableToOMElement(Throwable throwable) {

		// A null cause yields null, which is then passed to setDetail.
		if (throwable == null)
			return null;


		ByteArrayOutputStream baos = null;
		PrintWriter pw = null;

		try {

			baos = new ByteArrayOutputStream();
			pw = new PrintWriter(baos);
			// printStackTrace writes the whole cause chain. The detail therefore shows the wrapped
			// module exception as well as the outer one.
			throwable.printStackTrace(pw);
			pw.flush();


			final OMFactory factory = OMAbstractFactory.getOMFactory();
			// The detail element is unqualified, with no namespace or prefix.
			final QName qName4StackTrace = new QName("Exception");


			OMElement root = factory.createOMElement(qName4StackTrace);
			// ByteArrayOutputStream.toString decodes with the platform default charset, matching
			// the default encoding the PrintWriter wrote with.
			root.setText(baos.toString());


			return root;

		} finally {

			// Closing the PrintWriter also closes the byte stream beneath it; for a
			// ByteArrayOutputStream, close has no effect on the captured bytes.
			if (pw != null)
				pw.close();

			try {
				if (baos != null)
					baos.close();

			} catch (IOException e) {}

		}

	}


}
