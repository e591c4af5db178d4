package jp.co.eldeto.foundation.web_service.axis2.modules;

import java.util.Iterator;

import javax.xml.namespace.QName;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.web_service.auth.WSAuthModule;
import jp.co.eldeto.foundation.web_service.axis2.handlers.WSAuthModuleExecutor;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.description.AxisDescription;
import org.apache.axis2.description.AxisModule;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.modules.Module;
import org.apache.neethi.Assertion;
import org.apache.neethi.Policy;

/**
 * <pre>
 * Web サービス認証モジュール（Axis2 モジュール "im_ws_auth"）。<br>
 * module.xml のパラメータから WSAuthModuleExecutor を設定する:
 *   authentication / authorization / showSoapFaultDetail (true|false), wsUserInfoArgumentName,
 *   wsAuthModules (子要素 &lt;authModule class="..."&gt; ごとに認証モジュールを生成し、
 *   その要素を setConfiguration に渡して認証タイプで登録する)。
 * </pre>
 */
public class WSAuthAxisModule implements Module {

	/** Logger. */
	private static final Logger logger = Logger.getLogger();

	/**
	 * モジュールの初期化。
	 */
	public void init(ConfigurationContext configContext, AxisModule module) throws AxisFault {

		// These settings are static on WSAuthModuleExecutor and shared by every executor in the
		// JVM. An absent parameter keeps the current value. After trimming, anything except "true"
		// (in any case) means false.
		Parameter authentication = module.getParameter("authentication");
		if (authentication != null)
			WSAuthModuleExecutor.setEnableAuthentication(Boolean.parseBoolean(((String) authentication.getValue()).trim()));

		Parameter authorization = module.getParameter("authorization");
		if (authorization != null)
			WSAuthModuleExecutor.setEnableAuthorization(Boolean.parseBoolean(((String) authorization.getValue()).trim()));

		Parameter showSoapFaultDetail = module.getParameter("showSoapFaultDetail");
		if (showSoapFaultDetail != null)
			WSAuthModuleExecutor.setShowSoapFaultDetail(Boolean.parseBoolean(((String) showSoapFaultDetail.getValue()).trim()));

		// Trimmed so that whitespace around the value in module.xml does not become part of the
		// argument name.
		Parameter argumentName = module.getParameter("wsUserInfoArgumentName");
		if (argumentName != null)
			WSAuthModuleExecutor.setWsUserInfoArgumentName(((String) argumentName.getValue()).trim());

		Parameter authModules = module.getParameter("wsAuthModules");
		// With no wsAuthModules parameter, this init registers no modules.
		if (authModules == null)
			return;

		// Only children named authModule are read; other child elements are ignored.
		Iterator<OMElement> it = authModules.getParameterElement().getChildrenWithLocalName("authModule");
		while (it.hasNext()) {
			OMElement element = it.next();
			String className = element.getAttributeValue(new QName("class"));
			try {
				// Loaded through the module's class loader, so classes packed with the module
				// resolve. A public no-argument constructor is needed, and a class that is not a
				// WSAuthModule fails with ClassCastException.
				WSAuthModule authModule = (WSAuthModule) Class.forName(className, true, module.getModuleClassLoader()).newInstance();
				authModule.setConfiguration(element);
				// The module is configured before it is asked for its type, and registered under
				// the type it reports.
				WSAuthModuleExecutor.putWSAuthModule(authModule.getAuthType(), authModule);
			} catch (ReflectiveOperationException e) {
				// A reflective failure becomes an AxisFault and ends init. Modules registered
				// before it stay registered.
				throw AxisFault.makeFault(e);
			}
		}
		logger.debug("{} initialized.", module.getName());
	}

	public void engageNotify(AxisDescription axisDescription) throws AxisFault {
	}

	/**
	 * This module supports no policy assertions.
	 */
	public boolean canSupportAssertion(Assertion assertion) {
		return false;
	}

	public void applyPolicy(Policy policy, AxisDescription axisDescription) throws AxisFault {
	}

	public void shutdown(ConfigurationContext configurationContext) throws AxisFault {
	}
}
