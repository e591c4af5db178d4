/*
 * Decides whether the logged-in session may use a menu. Only sessions whose login type is "user"
 * are checked, against the stopped menus of their login group. getErrorPage returns that group's
 * stopped-menu page for the client type. Each call builds a new MenuControlManager for the
 * session's login group.
 */
package jp.co.eldeto.foundation.security.menu.control;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.servlet.MenuValidator;

/**
 * <p>ログインユーザーが利用するメニューに対して、<br />
 * 停止中かを判断するクラスです。</p>
 * 
 */
public class MenuControlValidator implements MenuValidator{

	public MenuControlValidator() {
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean validation(final String menuId) throws AccessSecurityException {

		SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();

		// ユーザタイプがuser以外は何もしない。
		if(!"user".equals(sessionInfo.getLoginType())){
			// Every other login type passes without any lookup.
			return true;
		}
		//停止中メニューに追加されていなければOK
		MenuControlManager manager = new MenuControlManager(sessionInfo.getLoginGroup());
		// true means the menu may be used; false below means it is stopped for the session's
		// group.
		if(!manager.isStoppedMenu(menuId)){
			return true;
		}

		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getErrorPage(final String clientType) throws AccessSecurityException {
		SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
		// The constructor throws if the session's login group is null or empty.
		MenuControlManager manager = new MenuControlManager(sessionInfo.getLoginGroup());
		return manager.getStoppedMenuPage(clientType);

	}
}
