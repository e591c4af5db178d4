/*
 * Implements the accessCtrl tag. doTag reads the required controller attribute and the optional
 * defaultShow attribute, then renders the inner content only if the controller allows it. The
 * decision uses two sets of IDs: every controller that exists, and the controllers the session
 * user may view at the current time. getExistControllerIds and getValidControllerIds each build
 * their set once through AccessControllerManager and store it as a request attribute, so later
 * tags in the same request reuse it. Both methods need the current HTTP request from
 * getCurrentRequest; without one they throw NoFilterException, which doTag wraps in
 * TagRuntimeException.
 */
package jp.co.eldeto.system.imtag;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.access.AccessControllerManager;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.ImartTagType;
import jp.co.eldeto.system.javascript.imapi.InnerTextObject;
import jp.co.eldeto.system.javascript.imapi.exception.TagRuntimeException;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;

public class ImartTagAccessController  implements ImartTagType{

	private static String IMART_TAG_NAME = "accessCtrl";

	private static String IMART_ATTR_CONTROLLER = "controller";

	private static String IMART_ATTR_DEFAULT_SHOW = "defaultShow";

	private static String CONTROLLER_CHACHE_ID = "jp.co.eldeto.security.access.controller.list";

	private static String CONTROLLER_EXIST_ID = "jp.co.eldeto.security.access.controller.exists";

	/******************************************************************************
	 * タグ名を取得する
	 *
	 * @return タグ名
	 */
	public String getTagName() {
		return IMART_TAG_NAME;
	}

	/******************************************************************************
	 * accessCtrlタグの処理
	 *
	 * @return タグ処理後の文字列
	 */
	public String doTag(Scriptable oAttr, Scriptable oInner){
		try {
			boolean vaildity = false;
			boolean defaultShow = false;
			String controllerId = null;
			// The controller attribute must be a script string. An absent attribute (NOT_FOUND) or
			// a value of any other type is rejected before any controller lookup.
			Object temp = oAttr.get(IMART_ATTR_CONTROLLER, null);
			if (temp instanceof String) {
				controllerId = (String)temp;
			} else {
				throw new TagRuntimeException(IMART_TAG_NAME,
						new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("controller is null", "doTag"));
			}

			Object tempShow = oAttr.get(IMART_ATTR_DEFAULT_SHOW, null);
			if (tempShow instanceof String || tempShow instanceof Boolean) {
				// The Boolean(String) constructor gives true only for text equal to "true",
				// ignoring case, so values such as "yes" or "1" hide the content.
				defaultShow = new Boolean(tempShow.toString()).booleanValue();
			} else {
				defaultShow = false;
			}

			// Example: existing set {A, B} and viewable set {A}. "A" is shown. "B" is hidden
			// whatever defaultShow says. "C" is unknown, so defaultShow alone decides.
			if (getExistControllerIds().contains(controllerId)){
				vaildity = getValidControllerIds().contains(controllerId);
			} else {
				vaildity = defaultShow;
			}

			// oInner is cast to InnerTextObject and executed only when shown, so hidden content is
			// never evaluated and yields the empty string.
			if(vaildity)
				return ((InnerTextObject)oInner).execute();
			else
				return StringUtil.EMPTY_STRING;
		} catch (TagRuntimeException tre) {
			// A TagRuntimeException is rethrown as it is, so a tag error is not wrapped twice by
			// the generic handler below.
			throw tre;
		} catch (Exception e) {
			throw new TagRuntimeException(IMART_TAG_NAME, e);
		}
	}


	/******************************************************************************
	 * リクエスト内に保持している有効なアクセスコントローラIDのセットを取得する。
	 *
	 * @return 有効なアクセスコントローラIDのセット
	 * @throws Exception
	 */
	private Set getValidControllerIds() throws Exception {
		Set result = null;

		try {
			// リクエストオブジェクト取得
			HttpServletRequest request = getCurrentRequest();

			// アクセスコントローラのキャッシュ取得
			result = (Set) request.getAttribute(CONTROLLER_CHACHE_ID);

			// キャッシュデータが存在しない場合
			if (result == null) {
				// セッション情報を取得
				AccessSecurityManager manager = AccessSecurityManager.getInstance();
				SessionInfo sessionInfo = manager.getSessionInfo();

				// システムAPIを使って閲覧可能なアクセスコントローラのIDリストを取得
				AccessControllerManager acm = new AccessControllerManager(sessionInfo.getLoginGroup());
				// The viewable set depends on both the session user and the current time, but it
				// is fixed when first cached in the request. Later tags in the same request reuse
				// that snapshot.
				result = new HashSet(Arrays.asList(acm.getControllerIdsByUser(sessionInfo.getUser(), new Date())));

				// 取得したアクセスコントローラのIDをリクエストに保持
				request.setAttribute(CONTROLLER_CHACHE_ID, result);
			}
		} catch (Exception e) {
			throw e;
		}

		return result;
	}


	/******************************************************************************
	 * リクエスト内に保持している存在するアクセスコントローラIDのセットを取得する。
	 *
	 * @return 存在するアクセスコントローラIDのセット
	 * @throws Exception
	 */
	private Set getExistControllerIds() throws Exception {
		Set result = null;

		try {
			// リクエストオブジェクト取得
			HttpServletRequest request = getCurrentRequest();

			// アクセスコントローラのキャッシュ取得
			result = (Set) request.getAttribute(CONTROLLER_EXIST_ID);

			// キャッシュデータが存在しない場合
			if (result == null) {
				// セッション情報を取得
				AccessSecurityManager manager = AccessSecurityManager.getInstance();
				SessionInfo sessionInfo = manager.getSessionInfo();

				// システムAPIを使って存在するアクセスコントローラのIDリストを取得
				AccessControllerManager acm = new AccessControllerManager(sessionInfo.getLoginGroup());
				// This set lists every controller for the session's login group, whoever the user
				// is. It is what separates a denied controller from an unknown one in doTag.
				result = new HashSet(Arrays.asList(acm.getControllerIds()));

				// 取得したアクセスコントローラのIDをリクエストに保持
				request.setAttribute(CONTROLLER_EXIST_ID, result);
			}
		} catch (Exception e) {
			throw e;
		}

		return result;
	}


	/******************************************************************************
	 * リクエストオブジェクトを取得する。
	 *
	 * @return リクエストオブジェクト
	 * @throws NoFilterException フィルタが動作してない場合
	 */
	private HttpServletRequest getCurrentRequest() throws NoFilterException {
		HttpServletRequest request = null;

		// リクエストオブジェクト取得
		try {
			// A null anywhere in the manager, context, request chain raises NullPointerException.
			// That exception is mapped to the same NoFilterException as a null request.
			request = HTTPContextManager.getInstance().getCurrentContext().getRequest();
		} catch (NullPointerException e) {
			throw new NoFilterException(AccessSecurityMessageBundle.getMessage("access.security.no.filter"));
		}

		// リクエストオブジェクトが取得できなかった場合
		if (request == null) {
			throw new NoFilterException(AccessSecurityMessageBundle.getMessage("access.security.no.filter"));
		}

		return request;
	}
}
