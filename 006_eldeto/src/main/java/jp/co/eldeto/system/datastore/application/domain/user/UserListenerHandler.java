/*
 * Notifies every listener configured under a fixed key when a user is added, updated or deleted.
 * Listener instances are built lazily on the first notification and cached in the handler for
 * later calls, each one initialised with its configured parameters and the user id passed to the
 * constructor.
 */
package jp.co.eldeto.system.datastore.application.domain.user;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserChangedListener;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.system.secure.ProductListenerHandler;
import jp.co.eldeto.system.security.ClassInfo;

public class UserListenerHandler {

	private String userId = null;

	private UserChangedListener[] listener = null;

	private static final String key = "listener/profile-listener";

	public UserListenerHandler(String user) {
		userId = user;
	}

	
	public void userAdded(String group, User user) throws ChangedListenerException {
		// Listeners are called in configured order; an exception from one stops the remaining ones
		// from being notified.
		Object[] listener = getListeners(key);
		for (int i = 0; i < listener.length; i++) {
			((UserChangedListener) listener[i]).userAdded(group, user);
		}
	}

	public void userUpdated(String group, User user) throws ChangedListenerException {
		Object[] listener = getListeners(key);
		for (int i = 0; i < listener.length; i++) {
			((UserChangedListener) listener[i]).userUpdated(group, user);
		}
	}

	public void userDeleted(String group, User user) throws ChangedListenerException {
		Object[] listener = getListeners(key);
		for (int i = 0; i < listener.length; i++) {
			((UserChangedListener) listener[i]).userDeleted(group, user);
		}
	}

	private Object[] getListeners(String key) throws ChangedListenerException {

		try {
			// Built once per handler and reused afterwards; an empty configuration gives an empty
			// array, so the notification loops do nothing.
			if (listener == null) {
				ClassInfo[] info = ProductListenerHandler.getInstance().getListeners(key);
				listener = new UserChangedListener[info.length];
				for (int i = 0; i < info.length; i++) {
					// Each class is loaded by name and created through its no-argument
					// constructor, then given its params and the user id before use.
					listener[i] = (UserChangedListener) (Class.forName(info[i].getClassName()).newInstance());
					listener[i].init(info[i].getParams());
					listener[i].setUesrId(userId);
				}
			}

		} catch (InstantiationException e) {
			throw new ChangedListenerException(e);

		} catch (IllegalAccessException e) {
			throw new ChangedListenerException(e);

		} catch (ClassNotFoundException e) {
			throw new ChangedListenerException(e);
		}

		return listener;
	}
}
