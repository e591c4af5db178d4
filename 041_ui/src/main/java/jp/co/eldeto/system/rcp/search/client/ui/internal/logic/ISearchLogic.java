package jp.co.eldeto.system.rcp.search.client.ui.internal.logic;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.search.model.CompanyModel;
import jp.co.eldeto.system.rcp.search.model.DepartmentHierarchyCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentListCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupModel;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.PublicGroupHierarchyCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupListCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserListGroupCondition;
import jp.co.eldeto.system.rcp.search.model.UserListHeadwordCondition;
import jp.co.eldeto.system.rcp.search.model.UserListKeywordCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;

/**
 * 各種検索ロジックのインタフェースです。
 */
public interface ISearchLogic {

	/**
	 * 各種プロパティを取得します。
	 * @return プロパティ一覧
	 * @throws ConnectionException 接続エラー
	 */
	Map<String, Object> findProperties() throws ConnectionException;

	/**
	 * 対象日を取得します。
	 * @return 対象日
	 * @throws ConnectionException 接続エラー
	 */
	String findTargetDate() throws ConnectionException;

	/**
	 * 会社一覧を取得します。
	 * @return 会社一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<CompanyModel> findCompanies() throws ConnectionException;

	/**
	 * ロールカテゴリ一覧を取得します。
	 * @return ロールカテゴリ一覧
	 * @throws ConnectionException 接続エラー
	 */
	String[] findRoleCategories() throws ConnectionException;

	/**
	 * ユーザ一覧（キーワード検索）を取得します。
	 * @param condition ユーザ一覧検索（キーワード検索）条件
	 * @return ユーザ一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<UserModel> findUsersByKeyword(UserListKeywordCondition condition)
			throws ConnectionException;

	/**
	 * ユーザ一覧（見出し語検索）を取得します。
	 * @param condition ユーザ一覧検索（見出し語検索）条件
	 * @return ユーザ一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<UserModel> findUsersByHeadword(UserListHeadwordCondition condition)
			throws ConnectionException;

	/**
	 * ユーザ一覧（グループ検索）を取得します。
	 * @param condition ユーザ一覧検索（グループ検索）条件
	 * @return ユーザ一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<UserModel> findUsersByGroup(UserListGroupCondition condition)
			throws ConnectionException;

	/**
	 * グループ一覧（対象ユーザが1人でも含まれているグループ）を取得します。
	 * @param condition グループ一覧（対象ユーザが1人でも含まれているグループ）検索条件
	 * @return グループ一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<GroupModel> findGroupsWithTargetUser(GroupListCondition condition)
			throws ConnectionException;

	/**
	 * 全ユーザ公開グループ一覧を取得します。
	 * @param condition 全ユーザ公開グループ一覧検索条件
	 * @return 全ユーザ公開グループ一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<PublicGroupModel> findPublicGroups(PublicGroupListCondition condition)
			throws ConnectionException;

	/**
	 * 部署一覧を取得します。
	 * @param condition 部署一覧検索条件
	 * @return 部署一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<DepartmentModel> findDepartments(DepartmentListCondition condition)
			throws ConnectionException;

	/**
	 * ロール一覧を取得します。
	 * @param condition ロール一覧検索条件
	 * @return ロール一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<RoleModel> findRoles(RoleListCondition condition)
			throws ConnectionException;

	/**
	 * 役職一覧を取得します。
	 * @param condition 役職一覧検索条件
	 * @return 役職一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<PostModel> findPosts(PostListCondition condition)
			throws ConnectionException;

	/**
	 * ユーザ所属フルネーム一覧を取得します。
	 * @param userCode ユーザコード
	 * @return ユーザ所属フルネーム一覧
	 * @throws ConnectionException 接続エラー
	 */
	List<UserBelongFullNameModel> findUserBelongFullNames(String userCode)
			throws ConnectionException;

	/**
	 * 部署階層を取得します。
	 * @param condition 部署階層検索条件
	 * @return 部署階層
	 * @throws ConnectionException 接続エラー
	 */
	List<DepartmentModel> findDepartmentHierarchy(DepartmentHierarchyCondition condition)
			throws ConnectionException;

	/**
	 * 全ユーザ公開グループ階層を取得します。
	 * @param condition 全ユーザ公開グループ階層検索条件
	 * @return 全ユーザ公開グループ階層
	 * @throws ConnectionException 接続エラー
	 */
	List<PublicGroupModel> findPublicGroupHierarchy(PublicGroupHierarchyCondition condition)
			throws ConnectionException;

}
