/*
 * Applies changes to public groups, group sets, inclusions, categories, members and versions for
 * one group ID, then tells the configured change listeners about each change. Every mutating
 * method follows the same two steps: the PublicGroupManagerUtil call does the work, and only if it
 * returns normally is the matching PublicGroupListenerHandler method called with the stored
 * groupId and the same arguments. A ManagerException from the first step therefore reaches the
 * caller with no notification sent. A ChangedListenerException from the second step is rethrown as
 * DataStoreSystemException after the change has already been made. getPublicGroupStructs only
 * reads and delegates, and notifies no one.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.exception.ChangedListenerException;

/**
 * 形式公開グループ関連クラス
 * 
 */
public class PublicGroupManagerComponent {

	/**
	 * Does the persistence work; it is prepared by init in the constructor before any other method
	 * uses it.
	 */
	private PublicGroupManagerUtil managerUtil = null;
	/**
	 * Built with the user ID; it creates the listener instances on its first notification and
	 * keeps them for later calls, retrying creation next time if any instance could not be built.
	 */
	private PublicGroupListenerHandler listenerHandler = null;
	/**
	 * Group ID fixed at construction and passed as the first argument to every listener
	 * notification.
	 */
	private String groupId;

	/**
	 * コンストラクター
	 * @param userId ユーザーID
	 * @param groupId グループID
	 * @throws ManagerException 初期化に失敗した場合
	 */
	public PublicGroupManagerComponent(String userId, String groupId) throws ManagerException {
		// init runs before the listener handler is created, so if it throws ManagerException the
		// constructor fails and no component is returned.
		managerUtil = new PublicGroupManagerUtil();
		managerUtil.init(userId, groupId);
		listenerHandler = new PublicGroupListenerHandler(userId);

		this.groupId = groupId;
	}

	/**
	 * グループセットを追加する。<p>
	 *
	 * @param groupSet グループセット情報
	 * @throws ManagerException 追加に失敗した場合
	 */
	public void addGroupSet(PublicGroupSet groupSet) throws ManagerException {
		try {
			// Store the set first; the listeners hear of it only once this call has returned
			// without an exception.
			managerUtil.addGroupSet(groupSet);
			listenerHandler.groupSetAdded(groupId, groupSet);
		} catch (ChangedListenerException e) {
			// By this point the group set has been added, so the caller gets an exception for a
			// change that still took place; nothing here reverses it.
			throw new DataStoreSystemException(e);
		}
	}

	
	/**
     * グループセットを削除する。<p>
     *
     * @param groupSet グループセット情報
     * @throws ManagerException 削除に失敗した場合
     */
    public void deleteGroupSet(PublicGroupSet groupSet) throws ManagerException {
        try {
            managerUtil.deleteGroupSet(groupSet);
            // Notification follows deletion, so listeners are told only about sets whose deletion
            // call completed.
            listenerHandler.groupSetDeleted(groupId, groupSet);
        } catch (ChangedListenerException e) {
            throw new DataStoreSystemException(e);
        }
    }
	
	
	/**
	 * 形式公開グループを追加する。<p>
	 *
	 * @param publicGroup 形式公開グループ情報
	 * @throws ManagerException 追加に失敗した場合
	 */
	public void addPublicGroup(PublicGroup publicGroup) throws ManagerException {
		try {
			managerUtil.addPublicGroup(publicGroup);
			// Same order as addGroupSet: add, then notify with groupId and the same PublicGroup
			// object.
			listenerHandler.publicGroupAdded(groupId, publicGroup);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * 形式公開グループを変更する。<p>
	 *
	 * @param publicGroup 形式公開グループ情報
	 * @throws ManagerException 変更に失敗した場合
	 */
	public void updatePublicGroup(PublicGroup publicGroup) throws ManagerException {
		try {
			managerUtil.updatePublicGroup(publicGroup);
			listenerHandler.publicGroupUpdated(groupId, publicGroup);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
     * 形式公開グループを削除する。<p>
     * 
     * @param publicGroup 形式公開グループ情報
     * @throws ManagerException 削除に失敗した場合
     */
    public void deletePublicGroup(PublicGroup publicGroup)
        throws ManagerException {
        try {
            managerUtil.deletePublicGroup(publicGroup);
            listenerHandler.publicGroupDeleted(groupId, publicGroup);
        } catch (ChangedListenerException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    /**
     * 形式公開グループに形式公開グループ (内包) を追加する。<p>
     * 
     * @param itemGroupSetCodes セットコード
     * @param parentPublicGroupCode 親形式公開グループコード
     * @param publicGroupCode 形式公開グループコード
     * @param versionCode バージョンコード
     * @throws ManagerException 追加に失敗した場合
     */
    public void joinPublicGroup(String itemGroupSetCodes, String parentPublicGroupCode,
        String publicGroupCode, String versionCode) throws ManagerException {
        try {
            // The set code, parent code, child code and version code are passed unchanged to both
            // the manager and the listeners, so both see the same inclusion.
            managerUtil.joinPublicGroup(itemGroupSetCodes, parentPublicGroupCode, publicGroupCode, versionCode);
            listenerHandler.publicGroupJoined(groupId, itemGroupSetCodes, parentPublicGroupCode,
                publicGroupCode, versionCode);
        } catch (ChangedListenerException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    /**
     * 形式公開グループに形式公開グループ (内包) を異動する。<p>
     * 
     * @param itemGroupSetCodes セットコード
     * @param parentPublicGroupCode 親形式公開グループコード
     * @param publicGroupCode 形式公開グループコード
     * @param versionCode バージョンコード
     * @throws ManagerException 異動に失敗した場合
     */
    public void movePublicGroup(String itemGroupSetCodes, String parentPublicGroupCode,
        String publicGroupCode, String versionCode) throws ManagerException {
        try {
            // Same argument list as joinPublicGroup; the parent code given here is passed on to
            // both the manager and the listeners for the move.
            managerUtil.movePublicGroup(itemGroupSetCodes, parentPublicGroupCode, publicGroupCode, versionCode);
            listenerHandler.publicGroupMoved(groupId, itemGroupSetCodes, parentPublicGroupCode,
                publicGroupCode, versionCode);
        } catch (ChangedListenerException e) {
            throw new DataStoreSystemException(e);
        }
    }
    
    /**
     * 形式公開グループから形式公開グループ (内包) を削除する。<p>
     * 
     * @param itemGroupSetCodes セットコード
     * @param publicGroupCode 形式公開グループコード
     * @param versionCode バージョンコード
     * @throws ManagerException 削除に失敗した場合
     */
    public void leavePublicGroup(String itemGroupSetCodes,
        String publicGroupCode, String versionCode) throws ManagerException {
        try {
            // Unlike join and move, no parent code is given; the inclusion is named by set code,
            // group code and version code only.
            managerUtil.leavePublicGroup(itemGroupSetCodes, publicGroupCode, versionCode);
            listenerHandler.publicGroupLeft(groupId, itemGroupSetCodes,
                publicGroupCode, versionCode);
        } catch (ChangedListenerException e) {
            // Wrapping happens only for listener errors; a ManagerException from the manager call
            // passes through unchanged.
            throw new DataStoreSystemException(e);
        }
        
    }
    
	/**
	 * 形式公開グループにカテゴリを設定する。<p>
	 *
	 * @param category 形式公開グループカテゴリ
	 * @throws ManagerException 設定に失敗した場合
	 */
	public void setCategoryDetail(PublicGroupCategory category) throws ManagerException {
		try {
			// Listeners receive the same category object that was just passed to the manager.
			managerUtil.setCategoryDetail(category);
			listenerHandler.categoryDetailSet(groupId, category);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * 形式公開グループからカテゴリを削除する。<p>
	 *
	 * @param category 形式公開グループカテゴリ
	 * @throws ManagerException 削除に失敗した場合
	 */
	public void removeCategoryDetail(PublicGroupCategory category) throws ManagerException {
		try {
			managerUtil.removeCategoryDetail(category);
			listenerHandler.categoryDetailRemoved(groupId, category);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * 形式公開グループにメンバーを設定する。<p>
	 *
	 * @param attach メンバー
	 * @throws ManagerException 設定に失敗した場合
	 */
	public void setMember(PublicGroupAttach attach) throws ManagerException {
		try {
			// The member is stored before any listener sees it.
			managerUtil.setMember(attach);
			listenerHandler.memberSet(groupId, attach);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * 形式公開グループのメンバーを削除する。<p>
	 *
	 * @param attach メンバー
	 * @throws ManagerException 削除に失敗した場合
	 */
	public void deleteMember(PublicGroupAttach attach) throws ManagerException {
		try {
			managerUtil.deleteMember(attach);
			listenerHandler.memberDeleted(groupId, attach);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}

	/**
	 * バージョンを追加する。<p>
	 *
	 * @param version バージョン情報
	 * @throws ManagerException 追加に失敗した場合
	 */
	public void addVersion(PublicGroupVersion version) throws ManagerException {
		try {
			// The version is added, then versionAdded is sent with groupId.
			managerUtil.addVersion(version);
			listenerHandler.versionAdded(groupId, version);
		} catch (ChangedListenerException e) {
			throw new DataStoreSystemException(e);
		}
	}
	
    /**
	 * 形式公開グループ構造体を取得する。<p>
	 * 
     * @param itemGroupSetCodes 形式公開グループセットコード
     * @param publicGroupCode 形式公開グループコード
     * @param fromDate 取得日時
     * @param locale ロケール
     * @return 構造体 (配列)
     * @throws ManagerException マネージャで例外が発生した場合
     */
	public PublicGroupStruct[] getPublicGroupStructs(String itemGroupSetCodes,
	        String publicGroupCode, Date fromDate, Locale locale) 
    throws ManagerException {
        // Read-only query: passes the set code, group code, date and locale straight to the
        // manager and fires no listener.
        return managerUtil.getPublicGroupStructs(itemGroupSetCodes, publicGroupCode, fromDate, locale);
    }

}
