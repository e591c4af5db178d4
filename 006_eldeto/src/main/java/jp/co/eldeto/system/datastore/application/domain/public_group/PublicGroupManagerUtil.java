/*
 * Wraps six DTO mappers that are all built in init with the same user and organisation group IDs.
 * Through them it offers create, update, delete and query operations for group sets, groups,
 * versions, categories, memberships and a per-version inclusion hierarchy. Most operations first
 * reject null arguments through checkNull, which throws the unchecked DataStoreSystemException,
 * then call one or more mappers in a fixed order. DataStoreApplicationException is turned into a
 * ManagerException whose message is looked up from the exception's key and values, and checked
 * SQL, naming and security exceptions are wrapped in DataStoreSystemException. init must run
 * before any other method, because every mapper field starts as null.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.PublicGroupStruct;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.version.PublicGroupVersion;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * An instance holds state: the user and organisation group IDs given to init are also given to
 * every mapper, so one instance acts for a single user and organisation group.
 */
public class PublicGroupManagerUtil {
	/** 組織グループID */
	private String group = null;
	
	/** ユーザID */
	private String user = null;
	
	/** グループマスタ（グループセット）マッパ */
	private PublicGroupSetDtoMapper setMapper = null;
	
	/** グループマスタ（グループ）マッパ */
	private PublicGroupDtoMapper groupMapper = null;
	
	/** グループ世代マスタマッパ */
	private PublicGroupVersionDtoMapper versionMapper = null;

	/** グループカテゴリマッパ */
	private PublicGroupCategoryDtoMapper categoryMapper = null;
	
	/** グループ包含関係マッパ */
	private PublicGroupInclusionDtoMapper inclusionMapper = null;
	
	/** グループ帰属マスタマッパ */
	private PublicGroupAttachDtoMapper attachMapper = null;
	
	/**
	 * PublicGroupManagerUtilを初期化する。
	 * 
	 * @param user ユーザID
	 * @param group 組織グループID
	 * @throws ManagerException
	 */
	public void init(String user, String group) throws ManagerException {
		// The IDs are assigned before any mapper is built. If one mapper's init throws
		// MapperException, the mappers built before it stay assigned and the later fields stay
		// null. The failure is then raised as DataStoreSystemException with the
		// "manager.initialize.error" message.
		try {
			this.group = group;
			this.user = user;
			// マッパの準備
			this.setMapper = new PublicGroupSetDtoMapper();
			// Each mapper is built and then initialised with the same user and group, so every
			// later operation runs under the same identity whatever mapper it uses.
			this.setMapper.init(user, group);
			this.groupMapper = new PublicGroupDtoMapper();
			this.groupMapper.init(user, group);
			this.categoryMapper = new PublicGroupCategoryDtoMapper();
			this.categoryMapper.init(user, group);
			this.versionMapper = new PublicGroupVersionDtoMapper();
			this.versionMapper.init(user, group);
			this.inclusionMapper = new PublicGroupInclusionDtoMapper();
			this.inclusionMapper.init(user, group);
			this.attachMapper = new PublicGroupAttachDtoMapper();
			this.attachMapper.init(user, group);
		} catch (MapperException ex) {
			String message = SystemExceptionUtil.getMessage("manager.initialize.error");
			throw new DataStoreSystemException(message, ex);
		}
	}
	
	/**
	 * グループセット・グループの登録を行う。
	 * 引数に渡されたオブジェクトをパラメータとして元に、グループセットを登録する。<br>
	 * また、最上位のグループを登録する。<br>
	 *  最上位のグループコードはグループセットコードと同じとする。<br>
	 * 指定されたオブジェクトのネスト構造はチェックされない為、内包するオブジェクトに対しては各登録メソッドで登録すること。
	 * 
	 * @param set 登録対象のグループセット
	 * @throws ManagerException
	 */
	public void addGroupSet(PublicGroupSet set) throws ManagerException {
		// The set row is inserted before the top group, which PublicGroupConverter derives from
		// the set itself. Per the method's contract, the top group's code equals the set code. No
		// inclusion row is written here; addVersion writes the set's root entry for each version.
		try {
			// グループセット登録
			this.setMapper.insert(set);
			// グループ登録
			PublicGroup group = PublicGroupConverter.createPublicGroup(set);
			this.groupMapper.insert(group);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()),
					ex
			);
		} catch (DataStoreSystemException ex) {
			// A system exception is handed to ManagerErrorUtil.handleDataStoreSystemException
			// instead of being rethrown here. If that call returns normally, this method also
			// returns normally.
			ManagerErrorUtil.handleDataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループセットの削除を行う。
	 * 引数に渡されたオブジェクトをパラメータとして元に、グループセットを削除する。<br>
	 * また、このグループセットに紐づく全ての世代の削除を行う。
	 * 指定されたオブジェクトのネスト構造はチェックされない為、呼び出し側にて事前に適切なオブジェクトの構造化を行う必要がある。
	 * 
	 * @param set 削除対象のグループセット
	 * @throws ManagerException
	 */
	public void deleteGroupSet(PublicGroupSet set) throws ManagerException {
		// The set and its code are checked first, so a null input fails with
		// DataStoreSystemException before any mapper call. That exception is unchecked and none of
		// the catch clauses below handle it.
		try {
			// 事前チェック
			this.checkNull(set);
			this.checkNull("publicGroupSetCode", set.getPublicGroupSetCode());
			
			// セットに紐づく世代の削除
			PublicGroupVersion[] versions = this.versionMapper.select(set.getPublicGroupSetCode());
			// Every version stored for the set code is deleted one at a time before the set row.
			// An empty array means only the set row is deleted. Groups, inclusion rows, categories
			// and memberships are not touched by this method.
			for (int i = 0; i < versions.length; i++) {
				this.versionMapper.delete(versions[i]);
			}
			// グループセットの削除
			this.setMapper.delete(set);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()), ex);
		} catch (NotExistException ex) {
			// Checked exceptions raised by the version and set mappers are wrapped in the
			// unchecked DataStoreSystemException, so callers only declare ManagerException.
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * 値がnullの場合は例外を投げる。
	 * @param attributeName
	 * @param argument
	 */
	private void checkNull(String attributeName, Object argument) {
		// Only null is rejected; an empty string passes. The message is built from the attribute
		// name, e.g. "versionCode is null".
		if (argument == null) {
			throw new DataStoreSystemException(attributeName + " is null");
		}
	}
	
	/**
	 * グループセットがnullの場合は例外を投げる。
	 * @param set
	 */
	private void checkNull(PublicGroupSet set) {
		// Java chooses this overload at compile time when the argument's static type is
		// PublicGroupSet, so deleteGroupSet reaches it instead of the (String, Object) form.
		if (set == null) {
			throw new DataStoreSystemException("arguemnt is null");
		}
	}
	
	/**
	 * グループの新規登録を行う。
	 * 引数に渡されたオブジェクトをパラメータとして元に、グループを登録する。
	 * 指定されたオブジェクトのネスト構造はチェックされない為、内包するオブジェクトに対しては各登録メソッドで登録すること。
	 * 
	 * @param group 登録対象のグループ
	 * @throws ManagerException
	 */
	public void addPublicGroup(PublicGroup group) throws ManagerException {
		try {
			// Only the group master row is inserted. The group does not appear in any version's
			// hierarchy until joinPublicGroup is called for it.
			this.groupMapper.insert(group);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()), ex
			);
		} catch (DataStoreSystemException ex) {
			ManagerErrorUtil.handleDataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループの更新登録を行う。
	 * 引数に渡されたオブジェクトをパラメータとして元に、グループを登録する。
	 * 指定されたオブジェクトのネスト構造はチェックされない為、内包するオブジェクトに対しては各登録メソッドで登録すること。
	 * 
	 * @param group 更新対象のグループ
	 * @throws ManagerException
	 */
	public void updatePublicGroup(PublicGroup group) throws ManagerException {
		try {
			// Only the group master row is updated; inclusion rows that refer to the group's code
			// are left as they are.
			this.groupMapper.update(group);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()), ex
			);
		} catch (DataStoreSystemException ex) {
			ManagerErrorUtil.handleDataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループの削除を行う。
	 * 
	 * @param group 削除対象のグループ
	 * @throws ManagerException
	 */
	public void deletePublicGroup(PublicGroup group) throws ManagerException {
		// The group must be non-null and carry both its own code and its set code, because both
		// codes are compared and used to look up versions below.
		try {
			// 事前チェック
			this.checkNull(group);
			this.checkNull("publicGroupCode", group.getPublicGroupCode());
			this.checkNull("publicGroupSetCode", group.getPublicGroupSetCode());
			
			// The top group, whose code equals its set code, is refused with the "not.delete.set"
			// message. Each version's hierarchy is rooted at that code.
			if (group.getPublicGroupSetCode().equals(group.getPublicGroupCode())) {
				String message = ManagerErrorUtil.getMessage("not.delete.set", "PublicGroup");
				throw new ManagerException(message);
			}
			
			// グループを含む世代の取得
			// 包含関係から除去
			PublicGroupVersion[] versions = this.versionMapper.select(group.getPublicGroupSetCode());
			for (int i = 0; i < versions.length; i++) {
				try {
					this.leavePublicGroup(
							versions[i].getPublicGroupSetCode(),
							group.getPublicGroupCode(),
							versions[i].getVersionCode()
					);
				} catch (ManagerException e) {
					// 包含関係なし
				}
			}
			
			// グループの削除
			this.groupMapper.delete(group);
		} catch (ManagerException ex) {
			// Passes through ManagerException, including the "not.delete.set" refusal, without
			// changing it.
			throw ex;
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()),
					ex
			);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループがnullの場合は例外を投げる。
	 * @param group
	 * @throws ManagerException
	 */
	private void checkNull(PublicGroup group) throws ManagerException {
		// Overload chosen at compile time for a PublicGroup argument; a null group raises the
		// unchecked DataStoreSystemException.
		if (group == null) {
			throw new DataStoreSystemException("argument is null");
		}
	}
	
	/**
	 * グループの加入を行う。
	 * 
	 * @param groupSet
	 * @param group
	 * @param target
	 * @param version
	 * @throws ManagerException
	 */
	public void joinPublicGroup(
			String groupSet,
			String group,
			String target,
			String version
	) throws ManagerException{
		// The group parameter is the parent being joined and target is the group that joins. All
		// four codes must be non-null before the inclusion mapper is queried.
		try {
			// 事前チェック
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("publicGroupCode", target);
			this.checkNull("parentPublicGroupCode", group);
			this.checkNull("versionCode", version);
			// The top group, whose code equals the set code, is the root and cannot join under
			// another group.
			if (groupSet.equals(target)) {
				String message = ManagerErrorUtil.getMessage("not.join.set", "PublicGroup");
				throw new ManagerException(message);
			}
			// A group may appear only once in a given set and version. A second join is refused,
			// and relocating a group goes through movePublicGroup.
			if (this.inclusionMapper.existPublicGroup(groupSet, version, target)) {
				String message = ManagerErrorUtil.getMessage("not.join.exist", "PublicGroup");
				throw new ManagerException(message);
			}
			
			// 親グループ取得
			PublicGroupInclusion[] parents = this.inclusionMapper.selectParent(groupSet, version, group);
			// An empty result means the parent has no entry in this version's hierarchy, so
			// nothing is inserted.
			if (parents.length == 0) {
				String message = ManagerErrorUtil.getMessage("not.found.parent.inclusion", "PublicGroup");
				throw new ManagerException(message);
			}
			
			// 加入グループを、加入先の親に追加
			this.joinPublicGroup(parents, target, 1);
			
			// 加入グループ自身のエントリ追加
			PublicGroupInclusion dto = new PublicGroupInclusion();
			dto.setPublicGroupSetCode(groupSet);
			dto.setVersionCode(version);
			dto.setPublicGroupCode(target);
			// The target's own row names the target as its own parent. Like the rows above, it is
			// inserted only after every check has passed.
			dto.setParentPublicGroupCode(target);
			this.inclusionMapper.insert(dto);
		} catch (ManagerException ex) {
			throw ex;
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()),
					ex
			);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * 親グループに加入する
	 * 
	 * @param parents
	 * @param target
	 * @param plus
	 * @throws MapperException
	 * @throws AccessorException
	 */
	private void joinPublicGroup(
			PublicGroupInclusion[] parents,
			String target,
			int plus
	) throws MapperException, AccessorException {
		// For each parent row, one row is written that copies the set code, version and ancestor
		// code, with the target as the group and depth = parent depth + plus. An empty array
		// writes nothing. Rows inserted before a failing insert are not removed here.
		for (int i = 0; i < parents.length; i++) {
			int depth = parents[i].getDepth() + plus;
			PublicGroupInclusion dto = new PublicGroupInclusion();
			dto.setPublicGroupSetCode(parents[i].getPublicGroupSetCode());
			dto.setVersionCode(parents[i].getVersionCode());
			dto.setParentPublicGroupCode(parents[i].getParentPublicGroupCode());
			dto.setPublicGroupCode(target);
			dto.setDepth(depth);
			
			// 加入
			this.inclusionMapper.insert(dto);
		}
	}
	
	/**
	 * グループの移動を行う。
	 * 
	 * @param groupSet
	 * @param parentGroup
	 * @param target
	 * @param version
	 * @throws ManagerException
	 */
	public void movePublicGroup(
			String groupSet,
			String parentGroup,
			String target,
			String version
	) throws ManagerException {
		// All four codes are checked before any lookup. The target must already be in the version,
		// must not be the top group, and must not be moved under one of its own descendants.
		try {
			// 事前チェック
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("publicGroupCode", target);
			this.checkNull("parentPublicGroupCode", parentGroup);
			this.checkNull("versionCode", version);
			
			if (groupSet.equals(target)) {
				String message = ManagerErrorUtil.getMessage("not.move.set", "PublicGroup");
				throw new ManagerException(message);
			}
			
			// Moving works only on a group already present in the version; use joinPublicGroup to
			// place a new group.
			if (!this.inclusionMapper.existPublicGroup(groupSet, version, target)) {
				String message = ManagerErrorUtil.getMessage("not.move.not.exist", "PublicGroup");
				throw new ManagerException(message);
			}
			
			// 対象グループの子リストを取得
			PublicGroupInclusion[] children = this.inclusionMapper.selectChild(groupSet, version, target);
			
			// ループチェック
			for (int i = 0; i < children.length; i++) {
				// If the new parent is one of the target's child entries, the move would create a
				// cycle, so it is refused with "not.move.loop" before anything is deleted.
				if (children[i].getPublicGroupCode().equals(parentGroup)) {
					String message = ManagerErrorUtil.getMessage("not.move.loop", "PublicGroup");
					throw new ManagerException(message);
				}
			}
			
			// 新しい親グループの親リストを取得
			PublicGroupInclusion[] parents = this.inclusionMapper.selectParent(groupSet, version, parentGroup);
			if (parents.length == 0) {
				String message = ManagerErrorUtil.getMessage("not.found.parent.inclusion", "PublicGroup");
				throw new ManagerException(message);
			}

			// 対象と対象の子の組み合わせで、元の親と包含された包含を取得
			PublicGroupInclusion[] oldies = this.inclusionMapper.selectChildReferedByParent(groupSet, version, target);
			
			// 対象及び子リストによって、以前の親を含んでいた包含の削除
			for (int i = 0; i < oldies.length; i++) {
				// Each row linking the target or its subtree to the old ancestors is deleted one
				// at a time. This happens before the new rows are inserted.
				this.inclusionMapper.delete(oldies[i]);
			}
			
			// 新しい親に、対象とその子を追加
			for (int i = 0; i < children.length; i++) {
				// The extra depth is the child's depth plus 1. For example, a new-parent row at
				// depth 1 and a child at depth 2 give 1 + (2 + 1) = 4.
				this.joinPublicGroup(parents, children[i].getPublicGroupCode(), children[i].getDepth() + 1);
			}
		} catch (ManagerException ex) {
			throw ex;
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()),
					ex
			);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループの離脱を行う。
	 * 
	 * @param groupSet
	 * @param target
	 * @param version
	 * @throws ManagerException
	 */
	public void leavePublicGroup(
			String groupSet,
			String target,
			String version
	) throws ManagerException {
		// The three codes must be non-null, and the top group, whose code is the set code, cannot
		// leave.
		try {
			// 事前チェック
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("publicGroupCode", target);
			this.checkNull("versionCode", version);
			if (groupSet.equals(target)) {
				String message = ManagerErrorUtil.getMessage("not.leave.set", "PublicGroup");
				throw new ManagerException(message);
			}
			
			// 親エントリを取得
			PublicGroupInclusion[] parents = this.inclusionMapper.selectChildRefered(groupSet, version, target);
			if (parents.length == 0) {
				String message = ManagerErrorUtil.getMessage("not.join.publicgroup");
				throw new ManagerException(message);
			}
			
			// 親から、対象グループ及びその子の削除を行う
			for (int i = 0; i < parents.length; i++) {
				// Each returned row is deleted one at a time; rows deleted before a failing delete
				// stay deleted.
				this.inclusionMapper.delete(parents[i]);
			}
		} catch (ManagerException ex) {
			throw ex;
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()),
					ex
			);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループカテゴリを設定する。
	 * 
	 * @param category
	 * @throws ManagerException
	 */
	public void setCategoryDetail(PublicGroupCategory category) throws ManagerException {
		// No null check is made here. Only DataStoreApplicationException is converted; unchecked
		// exceptions from the mapper pass through unchanged.
		try {
			// カテゴリの設定
			this.categoryMapper.replace(category);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()), ex
			);
		}
	}
	
	/**
	 * グループカテゴリを解除する。
	 * 
	 * @param category
	 * @throws ManagerException
	 */
	public void removeCategoryDetail(PublicGroupCategory category) throws ManagerException {
		// The category row is deleted as given, with no null check; only
		// DataStoreApplicationException is turned into ManagerException.
		try {
			// カテゴリの解除
			this.categoryMapper.delete(category);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()), ex
			);
		}
	}
	
	/**
	 * グループメンバを設定する。
	 * 
	 * @param attach
	 * @throws ManagerException
	 */
	public void setMember(PublicGroupAttach attach) throws ManagerException {
		// The membership row is written through the attach mapper's replace call; only application
		// exceptions are converted to ManagerException.
		try {
			// メンバの設定
			this.attachMapper.replace(attach);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()), ex);
		}
	}
	
	/**
	 * グループメンバを解除する。
	 * 
	 * @param attach
	 * @throws ManagerException
	 */
	public void deleteMember(PublicGroupAttach attach) throws ManagerException {
		// The membership row is deleted as given; unchecked exceptions from the mapper propagate
		// unchanged.
		try {
			// メンバの解除
			this.attachMapper.delete(attach);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()),
					ex
			);
		}
	}
	
	/**
	 * グループ世代の登録を行う。
	 * 
	 * @param version
	 * @throws ManagerException
	 */
	public void addVersion(PublicGroupVersion version) throws ManagerException {
		// After the version row, a depth-0 inclusion row is written in which the set code is both
		// group and parent. This gives the top group an entry in the new version, so joins
		// directly under the set code can find a parent row.
		try {
			// 世代の登録
			this.versionMapper.insert(version);
			// グループセットを親にもつ包含エントリを作成する
			PublicGroupInclusion dto = new PublicGroupInclusion();
			dto.setPublicGroupSetCode(version.getPublicGroupSetCode());
			dto.setVersionCode(version.getVersionCode());
			dto.setPublicGroupCode(version.getPublicGroupSetCode());
			dto.setParentPublicGroupCode(version.getPublicGroupSetCode());
			dto.setDepth(0);
			this.inclusionMapper.insert(dto);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()), ex
			);
		} catch (DataStoreSystemException ex) {
			ManagerErrorUtil.handleDataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループ世代の更新登録を行う。
	 * 
	 * @param version
	 * @throws ManagerException
	 */
	public void updateVersion(PublicGroupVersion version) throws ManagerException {
		// Only the version row is updated; the version's inclusion rows are left as they are.
		try {
			// 世代の更新
			this.versionMapper.update(version);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()), ex
			);
		} catch (DataStoreSystemException ex) {
			ManagerErrorUtil.handleDataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループ世代の削除を行う。
	 * 
	 * @param version
	 * @throws ManagerException
	 */
	public void deleteVersion(PublicGroupVersion version) throws ManagerException {
		// Only the version row is deleted; its inclusion rows are not removed by this method, and
		// system exceptions from the mapper propagate unchanged.
		try {
			// 世代の削除
			this.versionMapper.delete(version);
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()),
					ex
			);
		}
	}
	
	/**
	 * 世代のコピーを行う。
	 * 
	 * @param groupSet
	 * @param srcVersion
	 * @param destVersion
	 * @param term
	 * @throws ManagerException
	 */
	public void copyVersion(
			String groupSet,
			String srcVersion,
			String destVersion,
			Term term
	) throws ManagerException {
		// All four arguments must be non-null. Both version codes are checked under the same name
		// "versionCode", so the message does not say which one was null.
		try {
			// 事前チェック
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("versionCode", srcVersion);
			this.checkNull("versionCode", destVersion);
			this.checkNull("term", term);
			
			// コピー元グループ世代情報の取得
			PublicGroupVersion source = this.versionMapper.select(groupSet, srcVersion);
			// A missing source version is refused before anything is written, so the destination
			// version is never created in that case.
			if (source == null) {
				String message = ManagerErrorUtil.getMessage("illegal.source.version", "PublicGroup");
				throw new ManagerException(message);
			}
			
			// 世代の作成
			PublicGroupVersion dto = new PublicGroupVersion();
			dto.setPublicGroupSetCode(groupSet);
			dto.setVersionCode(destVersion);
			dto.setNotes(source.getNotes());
			dto.setStartDate(term.getActivationDate());
			dto.setEndDate(term.getExpirationDate());
			// The row is inserted directly rather than through addVersion, so no extra root row is
			// created. The root row arrives with the copied inclusions if the source has one.
			this.versionMapper.insert(dto);
			
			// 包含関係のコピー
			PublicGroupInclusion[] inclusions = this.inclusionMapper.select(groupSet, srcVersion);
			// Each source inclusion object is changed in place to the destination version and
			// inserted again. The set, group, parent and depth values carry over as read.
			for (int i = 0; i < inclusions.length; i++) {
				inclusions[i].setVersionCode(destVersion);
				this.inclusionMapper.insert(inclusions[i]);
			}
		} catch (ManagerException ex) {
			throw ex;
		} catch (DataStoreApplicationException ex) {
			throw new ManagerException(
					ManagerErrorUtil.getMessage(ex.getKey(), ex.getValues()),
					ex
			);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループ世代、グループセットコードによるグループの包括取得
	 * 
	 * @param groupSet
	 * @param group
	 * @param date
	 * @param locale
	 * @return
	 * @throws ManagerException
	 */
	public PublicGroupStruct[] getPublicGroupStructs(
			String groupSet,
			String group,
			Date date,
			Locale locale
	) throws ManagerException {
		// The date does two jobs: it selects the version valid on that date, and it is passed on
		// to the struct query together with the locale.
		try {
			// 事前チェック
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("publicGroupCode", group);
			this.checkNull("date", date);
			this.checkNull("locale", locale);
			// 有効なグループ世代の取得
			PublicGroupVersion version = this.versionMapper.select(groupSet, date);
			// When no version of the set is valid on the date, the query is not run;
			// "not.found.version" is raised instead.
			if (version == null) {
				String message = ManagerErrorUtil.getMessage("not.found.version", "PublicGroup");
				throw new ManagerException(message);
			}
			
			return this.inclusionMapper.selectPublicGroupStructs(
					groupSet,
					version.getVersionCode(),
					group,
					date,
					locale
			);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * グループマスタ情報の取得を行う。
	 * 
	 * @param groupSet
	 * @param group
	 * @throws ManagerException
	 */
	public PublicGroup getPublicGroup(String groupSet, String group) throws ManagerException {
		try {
			// 事前チェック
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("publicGroupCode", group);
			
			// The lookup uses the default date and locale from ManagerDatabaseUtil. An application
			// exception is converted by handleDataStoreApplicationException, and the result of
			// that call is thrown.
			return this.groupMapper.select(groupSet, group,
					ManagerDatabaseUtil.getDefaultDate(),
					ManagerDatabaseUtil.getDefaultLocale()
			);
		} catch (DataStoreApplicationException ex) {
			throw ManagerErrorUtil.handleDataStoreApplicationException(ex);
		}
	}
	
	/**
	 * グループメンバのをユーザの配列として取得する。
	 * 
	 * @param groupSet
	 * @param group
	 * @return
	 * @throws ManagerException
	 */
	public User[] getMember(String groupSet, String group) throws ManagerException {
		// Delegates using ManagerDatabaseUtil's default date, so the result reflects memberships
		// valid on that date.
		return this.getMember(groupSet, group, ManagerDatabaseUtil.getDefaultDate());
	}
	
	/**
	 * グループメンバのをユーザの配列として取得する。(有効日指定）
	 * 
	 * @param groupSet
	 * @param group
	 * @param date
	 * @return
	 * @throws ManagerException
	 */
	public User[] getMember(String groupSet, String group, Date date) throws ManagerException {
		try {
			// 事前チェック
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("publicGroupCode", group);
			this.checkNull("date", date);
			
			// Members are read for the given date with the default locale; the checked exceptions
			// from the attach mapper are wrapped as unchecked system exceptions.
			return this.attachMapper.selectMember(
					groupSet, group, date,
					ManagerDatabaseUtil.getDefaultLocale()
			);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * 帰属するグループリストを取得する。
	 * 
	 * @param user
	 * @return
	 */
	public PublicGroup[] getAttachedPublicGroups(String user) throws ManagerException {
		// Delegates using ManagerDatabaseUtil's default date.
		return this.getAttachedPublicGroups(user, ManagerDatabaseUtil.getDefaultDate());
	}
	
	/**
	 * 帰属するグループリストを取得する。
	 * 
	 * @param user
	 * @param date
	 * @return
	 */
	public PublicGroup[] getAttachedPublicGroups(String user, Date date) throws ManagerException {
		try {
			// 事前チェック
			this.checkNull("userCode", user);
			this.checkNull("date", date);
			return this.attachMapper.selectAttachedPublicGroups(
					user, date,
					ManagerDatabaseUtil.getDefaultLocale()
			);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
	
	/**
	 * ユーザのグループ帰属情報を取得する。
	 * 
	 * @param user
	 * @param groupSet
	 * @param publicGroup
	 * @throws ManagerException
	 */
	public PublicGroupAttach getPublicGroupAttach(String user, String groupSet, String publicGroup) throws ManagerException {
		try {
			// 事前チェック
			this.checkNull("userCode", user);
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("publicGroupCode", publicGroup);
            
			// The attachment valid on ManagerDatabaseUtil's default date is returned for this
			// user, set and group.
			return this.attachMapper.select(
					user,
					groupSet, 
					publicGroup,
					ManagerDatabaseUtil.getDefaultDate()
			);
		} catch (DataStoreApplicationException ex) {
			throw ManagerErrorUtil.handleDataStoreApplicationException(ex);
		}
	}
    
	/**
	 * 現在有効なグループ世代を取得する。
	 * 
	 * @param groupSet
	 * @return
	 * @throws ManagerException
	 */
	public PublicGroupVersion getVersion(String groupSet) throws ManagerException {
		// Delegates using ManagerDatabaseUtil's default date as the point in time.
		return this.getVersion(groupSet, ManagerDatabaseUtil.getDefaultDate());
	}
	
	/**
	 * 指定日時に有効なグループ世代を取得する。
	 * 
	 * @param groupSet
	 * @param date
	 * @return
	 * @throws ManagerException
	 */
	public PublicGroupVersion getVersion(String groupSet, Date date) throws ManagerException {
		try {
			// 事前チェック
			this.checkNull("publicGroupSetCode", groupSet);
			this.checkNull("date", date);
			
			// The mapper can return null when no version is valid on the date, as
			// getPublicGroupStructs checks. This method returns that null to the caller without
			// raising an error.
			return this.versionMapper.select(groupSet, date);
		} catch (NamingException ex) {
			throw new DataStoreSystemException(ex);
		} catch (NotExistException ex) {
			throw new DataStoreSystemException(ex);
		} catch (AccessSecurityException ex) {
			throw new DataStoreSystemException(ex);
		} catch (SQLException ex) {
			throw new DataStoreSystemException(ex);
		}
	}
    
	/**
	 * 現在の組織グループIDを取得する。
	 * 
	 * @return 組織グループID
	 */
	public String getGroupId(){
		// Returns the organisation group ID stored by init, or null if init has not been called.
		return group;
	}
    
	/**
	 * 現在のユーザIDを取得する。
	 * 
	 * @return ユーザID
	 */
	public String getUserId(){
		// Returns the user ID stored by init, or null if init has not been called.
		return user;
	}
}
