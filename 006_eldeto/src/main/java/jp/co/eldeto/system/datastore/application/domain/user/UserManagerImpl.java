package jp.co.eldeto.system.datastore.application.domain.user;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserManager;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * The user manager named by manager_config (key "user"): changes go through
 * {@link UserManagerComponent}, which tells the listeners; reads through {@link UserManagerUtil}.
 */
public class UserManagerImpl extends UserManager {

	/**
	 * Writes go through component and reads through util. Both stay null until init, which builds
	 * them from the same user and group.
	 */
	private UserManagerComponent component = null;
	private UserManagerUtil util = null;

	protected void init(String user, String group) throws ManagerException {
		component = new UserManagerComponent(user, group);
		util = new UserManagerUtil();
		util.init(user, group);
	}

	public User getUser(String userCode) throws ManagerException {
		return util.getUser(userCode);
	}

	public void addUser(User dtoU) throws ManagerException {
		component.addUser(dtoU);
	}

	public void updateUser(User dtoU) throws ManagerException {
		component.updateUser(dtoU);
	}

	public void deleteUser(User dtoU) throws ManagerException {
		component.deleteUser(dtoU);
	}
}
