/*
 * Keeps stopped-menu data in step with menu deletions. When a menu is deleted from a group,
 * postDelete opens a MenuControlManager for that group and clears the stopped entries for that
 * menu id. Create, update, move and init do nothing.
 */
package jp.co.eldeto.foundation.security.menu.control;

import java.util.Map;

import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityListenerExcpetion;
import jp.co.eldeto.foundation.security.menu.MenuItem;
import jp.co.eldeto.foundation.security.menu.MenuPostWriterListener;

/**
 * <p>メニュー停止機能のためのリスナーです。</p>
 * <p>※このクラスのメソッドは呼び出さないでください。</p>
 * 
 */
public class MenuChangeLister implements MenuPostWriterListener {

	public MenuChangeLister() {
	}

	/**
	 * リスナー設定。
	 * @param params
	 */
	public void init(final Map<String,String> params) {}
	/**
	 * {@inheritDoc}
	 */
	public void postCreate(final String groupId , final MenuItem item) throws AccessSecurityListenerExcpetion{
	}
	/**
	 * {@inheritDoc}
	 */
	public void postDelete(final String groupId , final String menuId) throws AccessSecurityListenerExcpetion{
		try{
			// The constructor rejects a null or empty group id, and the manager's failures are
			// AccessSecurityException, so both are wrapped here to fit the listener's throws
			// clause.
			MenuControlManager deleter = new MenuControlManager(groupId);
			// Deletes with a null schedule id, through the same query-writer, writer and
			// post-listener path as the manager's other deletions.
			deleter.clearStoppedMenuByMenuId(menuId);
		} catch(AccessSecurityException e) {
			throw new AccessSecurityListenerExcpetion(e);
		}
	}
	/**
	 * {@inheritDoc}
	 */
	public void postUpdate(String groupId, MenuItem item) throws AccessSecurityListenerExcpetion{
	}
	public void postMove(final String groupId , final String parentId, final String childId) throws AccessSecurityListenerExcpetion{
	}

}
