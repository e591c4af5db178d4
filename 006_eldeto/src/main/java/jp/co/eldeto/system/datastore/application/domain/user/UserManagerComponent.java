/*
 * Handles user changes by first storing them through UserManagerUtil and then telling the user
 * listeners, passing the group id along. If storing throws, the listeners are not called; a
 * listener failure is rethrown as DataStoreSystemException.
 */
package jp.co.eldeto.system.datastore.application.domain.user;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

public class UserManagerComponent{

	private UserManagerUtil util = null;
	
	private UserListenerHandler listenerHandler = null;
	
	public UserManagerComponent(String user, String group) throws ManagerException {
		util = new UserManagerUtil();
		util.init(user, group);
		// The handler takes its user id from util, so util.init has to run before this line.
		listenerHandler = new UserListenerHandler(util.getUserId());
	}
	
	
	public void addUser(User user) throws ManagerException {
		try {
			util.addUser(user);
			listenerHandler.userAdded(util.getGroupId(), user);
		}catch(ChangedListenerException e) {
			throw new DataStoreSystemException(e);	
		}
	}
	
	public void updateUser(User user) throws ManagerException {
		try {	
			util.updateUser(user);
			listenerHandler.userUpdated(util.getGroupId(), user);
		}catch(ChangedListenerException e) {
			throw new DataStoreSystemException(e);	
		}
	}
	
	public void deleteUser(User user) throws ManagerException {
		try {
			util.deleteUser(user);
			listenerHandler.userDeleted(util.getGroupId(), user);
		}catch(ChangedListenerException e) {
			throw new DataStoreSystemException(e);	
		}
	}
}
