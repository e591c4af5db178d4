package jp.co.eldeto.system.datastore.application.domain.private_group;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.private_group.PrivateGroupManager;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.attach.PrivateGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.private_group.group.PrivateGroup;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;

/**
 * 個人グループマネージャの実装です（ManagerFactory が manager_config のキー "private_group" で生成）。
 * 変更は PrivateGroupManagerComponent（変更後にリスナーへ通知）、取得は PrivateGroupManagerUtil に委譲します。
 */
public class PrivateGroupManagerImpl extends PrivateGroupManager {

	/**
	 * Writes go through component and reads through managerUtil. Both stay null until init, so any
	 * call before it throws NullPointerException.
	 */
	private PrivateGroupManagerComponent component = null;
	private PrivateGroupManagerUtil managerUtil = null;

	protected void init(String user, String group) throws ManagerException {
		// The component takes user and group in its constructor, while the util receives the same
		// pair through init.
		component = new PrivateGroupManagerComponent(user, group);
		managerUtil = new PrivateGroupManagerUtil();
		managerUtil.init(user, group);
	}

	public PrivateGroup getPrivateGroup(String ownerCode, String privateGroupCode) throws ManagerException {
		return managerUtil.getPrivateGroup(ownerCode, privateGroupCode);
	}

	public PrivateGroup[] getPrivateGroups(String ownerCode) throws ManagerException {
		return managerUtil.getPrivateGroups(ownerCode);
	}

	public void addPrivateGroup(PrivateGroup privateGroup) throws ManagerException {
		component.addPrivateGroup(privateGroup);
	}

	public void updatePrivateGroup(PrivateGroup privateGroup) throws ManagerException {
		component.updatePrivateGroup(privateGroup);
	}

	public void deletePrivateGroup(PrivateGroup privateGroup) throws ManagerException {
		component.deletePrivateGroup(privateGroup);
	}

	public void setMember(PrivateGroupAttach attach) throws ManagerException {
		component.setMember(attach);
	}

	public void deleteMember(PrivateGroupAttach attach) throws ManagerException {
		component.deleteMember(attach);
	}

	/**
	 * This overload passes no date. The overload below reads membership as of effectiveDate.
	 */
	public User[] getMember(String ownerCode, String privateGroupCode) throws ManagerException {
		return managerUtil.getMember(ownerCode, privateGroupCode);
	}

	public User[] getMember(String ownerCode, String privateGroupCode, Date effectiveDate) throws ManagerException {
		return managerUtil.getMember(ownerCode, privateGroupCode, effectiveDate);
	}
}
