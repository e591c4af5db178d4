package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupManager;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 * 公的グループマネージャの実装です（ManagerFactory が manager_config のキー "public_group" で生成）。
 * 変更は PublicGroupManagerComponent（変更後にリスナーへ通知）に委譲し、コンポーネントが持たない
 * バージョンの更新・削除・コピーは PublicGroupManagerUtil で行ってから同じ形でリスナーへ通知します。
 * 取得は PublicGroupManagerUtil に委譲します。
 */
public class PublicGroupManagerImpl extends PublicGroupManager {

	/**
	 * All fields stay null until init. Every public method uses at least one of them.
	 */
	private PublicGroupManagerComponent component = null;
	private PublicGroupManagerUtil managerUtil = null;
	/**
	 * Used only for the three version changes below that bypass the component. It is built with
	 * the user alone, and the group travels in each notification as groupId.
	 */
	private PublicGroupListenerHandler listenerHandler = null;
	/**
	 * Keeps the group passed to init. It is the first argument of every listener notification
	 * below.
	 */
	private String groupId;

	protected void init(String user, String group) throws ManagerException {
		component = new PublicGroupManagerComponent(user, group);
		managerUtil = new PublicGroupManagerUtil();
		managerUtil.init(user, group);
		listenerHandler = new PublicGroupListenerHandler(user);
		groupId = group;
	}

	public PublicGroup getPublicGroup(String publicGroupSetCode, String publicGroupCode) throws ManagerException {
		return managerUtil.getPublicGroup(publicGroupSetCode, publicGroupCode);
	}

	public void addGroupSet(PublicGroupSet groupSet) throws ManagerException {
		component.addGroupSet(groupSet);
	}

	public void deleteGroupSet(PublicGroupSet groupSet) throws ManagerException {
		component.deleteGroupSet(groupSet);
	}

	public void addPublicGroup(PublicGroup publicGroup) throws ManagerException {
		component.addPublicGroup(publicGroup);
	}

	public void updatePublicGroup(PublicGroup publicGroup) throws ManagerException {
		component.updatePublicGroup(publicGroup);
	}

	public void deletePublicGroup(PublicGroup publicGroup) throws ManagerException {
		component.deletePublicGroup(publicGroup);
	}

	public void joinPublicGroup(String publicGroupSetCode, String parentPublicGroupCode,
			String publicGroupCode, String versionCode) throws ManagerException {
		component.joinPublicGroup(publicGroupSetCode, parentPublicGroupCode, publicGroupCode, versionCode);
	}

	public void movePublicGroup(String publicGroupSetCode, String parentPublicGroupCode,
			String publicGroupCode, String versionCode) throws ManagerException {
		component.movePublicGroup(publicGroupSetCode, parentPublicGroupCode, publicGroupCode, versionCode);
	}

	public void leavePublicGroup(String publicGroupSetCode, String publicGroupCode, String versionCode)
			throws ManagerException {
		component.leavePublicGroup(publicGroupSetCode, publicGroupCode, versionCode);
	}

	public void setCategoryDetail(PublicGroupCategory category) throws ManagerException {
		component.setCategoryDetail(category);
	}

	public void removeCategoryDetail(PublicGroupCategory category) throws ManagerException {
		component.removeCategoryDetail(category);
	}

	public void setMember(PublicGroupAttach attach) throws ManagerException {
		component.setMember(attach);
	}

	public void deleteMember(PublicGroupAttach attach) throws ManagerException {
		component.deleteMember(attach);
	}

	public User[] getMember(String publicGroupSetCode, String publicGroupCode) throws ManagerException {
		return managerUtil.getMember(publicGroupSetCode, publicGroupCode);
	}

	public User[] getMember(String publicGroupSetCode, String publicGroupCode, Date effectiveDate)
			throws ManagerException {
		return managerUtil.getMember(publicGroupSetCode, publicGroupCode, effectiveDate);
	}

	/**
	 * Adding a version goes through the component. Update, delete and copy below go through
	 * managerUtil and notify the listeners here.
	 */
	public void addVersion(PublicGroupVersion version) throws ManagerException {
		component.addVersion(version);
	}

	/**
	 * The store changes first, and listeners hear of it only after that succeeds. If updateVersion
	 * throws ManagerException, it propagates and no notification is sent.
	 */
	public void updateVersion(PublicGroupVersion version) throws ManagerException {
		try {
			managerUtil.updateVersion(version);
			listenerHandler.versionUpdated(groupId, version);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * Same order as updateVersion: delete first, then notify the listeners with the same version
	 * object.
	 */
	public void deleteVersion(PublicGroupVersion version) throws ManagerException {
		try {
			managerUtil.deleteVersion(version);
			// Listeners receive the version object after its deletion, so only values already held
			// in the object are available to them.
			listenerHandler.versionDeleted(groupId, version);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * Copies sourceVersionCode to targetVersionCode within one group set for targetTerm. Listeners
	 * receive exactly the same arguments after the copy succeeds.
	 */
	public void copyVersion(String publicGroupSetCode, String sourceVersionCode,
			String targetVersionCode, Term targetTerm) throws ManagerException {
		try {
			managerUtil.copyVersion(publicGroupSetCode, sourceVersionCode, targetVersionCode, targetTerm);
			listenerHandler.versionCopied(groupId, publicGroupSetCode, sourceVersionCode, targetVersionCode, targetTerm);
		} catch (ChangedListenerException e) {
			// As in updateVersion, a listener failure surfaces as DataStoreSystemException after
			// the copy has been made.
			throw new DataStoreSystemException(e);
		}
	}

	public PublicGroupStruct[] getPublicGroupStructs(String publicGroupSetCode, String versionCode,
			Date effectiveDate, Locale locale) throws ManagerException {
		return managerUtil.getPublicGroupStructs(publicGroupSetCode, versionCode, effectiveDate, locale);
	}

	/**
	 * This overload passes no date. The overload below takes the date at which attachment is read.
	 */
	public PublicGroup[] getAttachedPublicGroups(String bottomGroupName) throws ManagerException {
		return managerUtil.getAttachedPublicGroups(bottomGroupName);
	}

	public PublicGroup[] getAttachedPublicGroups(String bottomGroupName, Date effectiveDate)
			throws ManagerException {
		return managerUtil.getAttachedPublicGroups(bottomGroupName, effectiveDate);
	}

	public PublicGroupAttach getPublicGroupAttach(String publicGroupSetCode, String versionCode,
			String user_code) throws ManagerException {
		return managerUtil.getPublicGroupAttach(publicGroupSetCode, versionCode, user_code);
	}

	/**
	 * This overload passes no date. The overload below selects the version in effect at
	 * effectiveDate.
	 */
	public PublicGroupVersion getVersion(String publicGroupSetCode) throws ManagerException {
		return managerUtil.getVersion(publicGroupSetCode);
	}

	public PublicGroupVersion getVersion(String publicGroupSetCode, Date effectiveDate) throws ManagerException {
		return managerUtil.getVersion(publicGroupSetCode, effectiveDate);
	}
}
