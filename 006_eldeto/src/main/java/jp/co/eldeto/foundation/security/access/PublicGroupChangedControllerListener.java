/*
 * Removes public-group entries from access controllers when a group set or a single public group
 * is deleted, working through an AccessControllerManager opened on the event's rootContext.
 * Deleting a set scans every controller and drops each entry whose set code matches. Deleting one
 * group looks up only the controllers that hold its exact (set code, group code) pair and drops
 * that pair. The remaining events are empty, and any exception comes out as
 * ChangedListenerException.
 */
package jp.co.eldeto.foundation.security.access;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupChangedListener;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.PublicGroupInfo;

/**
 * <p>
 * 公開グループが削除された際にアクセスコントローラの所属情報を削除するリスナ<br/>
 */
public class PublicGroupChangedControllerListener implements PublicGroupChangedListener {

	// 本クラスでは利用しない。
	@Override
	public void init(Map map) { }

	// 本クラスでは利用しない。
	@Override
	public void setUesrId(String userid) { }

	// ----------------------------------------------- リスナー本来の役割（グループセットを削除）

	// 何もしない。
	@Override
	public void groupSetAdded(String rootContext, PublicGroupSet groupSet) throws ChangedListenerException {
	}

	/**
	 * Handles removal of a whole group set, which can hold many public groups.
	 */
	@Override
	public void groupSetDeleted(String rootContext, PublicGroupSet groupSet) throws ChangedListenerException {
		// Catches every exception, including runtime ones such as a null set code in the
		// comparison below.
		try {
			AccessControllerManager manager = new AccessControllerManager(rootContext);
			// There is no lookup by set code, so every controller is read and its public groups
			// are checked one by one.
			String[] controllerIds = manager.getControllerIds();
			for (int i=0; i < controllerIds.length; i++) {
				PublicGroupInfo[] infos = manager.getControllerPublicGroups(controllerIds[i]);
				// Deleting set S1 from a controller that holds (S1,G1), (S1,G2) and (S2,G1)
				// removes the first two and keeps (S2,G1); the array was read before the
				// deletions, so the loop is not disturbed.
				for (int j=0; j < infos.length; j++) {
					// 公開グループセットコードが一致した場合
					if (infos[j].getGroupSetCode().equals(groupSet.getPublicGroupSetCode())) {
						// 所属情報を削除
						manager.deleteControllerPublicGroup(controllerIds[i], infos[j]);
					}
				}
			}
		} catch (Exception e) {
			// The first failure ends the scan; controllers after it are not visited and earlier
			// deletions are not reverted here.
			throw new ChangedListenerException(e.getMessage(), e);
		}
	}

	// ----------------------------------------------- リスナー本来の役割（公開グループを削除）

	// 何もしない。
	@Override
	public void publicGroupAdded(String rootContext, PublicGroup publicGroup) throws ChangedListenerException {
	}

	@Override
	public void publicGroupUpdated(String rootContext, PublicGroup publicGroup) throws ChangedListenerException {
	}

	/**
	 * Removes one public group, identified by both its set code and its group code.
	 */
	@Override
	public void publicGroupDeleted(String rootContext, PublicGroup publicGroup) throws ChangedListenerException {
		try {
			// Uses a reverse lookup instead of scanning every controller as groupSetDeleted does.
			AccessControllerManager manager = new AccessControllerManager(rootContext);
			
			// 削除したい公開グループ情報
			PublicGroupInfo info = new PublicGroupInfo(publicGroup.getPublicGroupSetCode(), publicGroup.getPublicGroupCode());
			
			// 削除公開グループが含まれるコントローラIDをすべて取得
			String[] menuIds = manager.getControllerIdsByPublicGroup(new PublicGroupInfo[] {info});
			
			// Drops only the exact pair, so other groups of the same set on a controller are kept.
			for (int i=0; i < menuIds.length; i++) {
				// 所属のみ削除
				manager.deleteControllerPublicGroup(menuIds[i], info);
			}
		} catch (Exception e) {
			// Wraps the failure with the original exception as its cause.
			throw new ChangedListenerException(e.getMessage(), e);
		}
	}
	
	/**
	 * Join, move and leave keep the group's codes, so controller entries need no change.
	 */
	@Override
	public void publicGroupJoined(String rootContext, String groupSet, String parentGroup, String publicGroup,
			String version) throws ChangedListenerException {
	}

	@Override
	public void publicGroupMoved(String rootContext, String groupSet, String parentGroup, String publicGroup,
			String version) throws ChangedListenerException {
	}

	@Override
	public void publicGroupLeft(String rootContext, String groupSet, String publicGroup, String version)
			throws ChangedListenerException {
	}

	@Override
	public void categoryDetailSet(String rootContext, PublicGroupCategory category) throws ChangedListenerException {
	}

	@Override
	public void categoryDetailRemoved(String rootContext, PublicGroupCategory category) throws ChangedListenerException {
	}

	@Override
	public void memberSet(String rootContext, PublicGroupAttach attach) throws ChangedListenerException {
	}

	@Override
	public void memberDeleted(String rootContext, PublicGroupAttach attach) throws ChangedListenerException {
	}

	/**
	 * Version events do not touch controller entries.
	 */
	@Override
	public void versionAdded(String rootContext, PublicGroupVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionUpdated(String rootContext, PublicGroupVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionDeleted(String rootContext, PublicGroupVersion version) throws ChangedListenerException {
	}

	@Override
	public void versionCopied(String rootContext, String groupSet, String srcVersion, String destVersion, Term term)
			throws ChangedListenerException {
	}

}
