/*
 * Implements AccountAccessor over a StubGroupDataStore chosen by init. Each group id maps to a
 * store keyed by user id, and each user's value is a map holding: the Account under "account"; a
 * roles map keyed by role id under "roles"; and a favorites map keyed by menu id under
 * "favorites". Every change reads that map through getAccountMap, alters it, and writes the whole
 * map back with putAccountMap, because the in-memory store hands out deserialized copies. Role and
 * favorite calls for a user with no map do nothing, and reads return null or an empty array.
 * searchAccounts turns * and ? wildcards into a regular expression over the stored user ids.
 */
package jp.co.eldeto.system.security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountAccessor;
import jp.co.eldeto.foundation.security.account.AccountRole;
import jp.co.eldeto.foundation.security.account.FavoriteMenu;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * アカウント情報スタブクラス
 */
public class StubStoredAccountAccessorImpl implements AccountAccessor {
	//永続化有効を表す値
	private static String VALUE_TRUE = "true";
	//TDを使用するかどうかの判断に使用される設定キー
	private static String ID_PERMANENT = "permanent";

	/**
	 * グループごとのアカウント格納先
	 */
	private StubGroupDataStore groupStore = null;;

	public void deleteAccount(String groupId, String userId) throws AccessSecurityWriteException {
		// Whether or not the user exists, the call ends in a remove, which leaves the group
		// unchanged for an unknown id.
		if ( !groupStore.getGroup(groupId).containsKey(userId) ) {
			// 未登録の場合
		}

		// 削除
		groupStore.getGroup(groupId).remove(userId);
	}

	public void deleteAccountRole(String groupId, String userId, String roleId) throws
		AccessSecurityWriteException, NotExistException {

		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null )
			//存在しないユーザの場合はなにもしない
			return;

		Map roles = (Map)accountMap.get("roles");

		//存在しないロールを消そうとした場合は何もしない
		if ( roles != null ) {
			//リストにあれば削除
			if (roles.containsKey(roleId)) {
				roles.remove(roleId);
				// Writing back is needed because the map from getAccountMap may be a deserialized
				// copy; it happens only when a role was actually removed.
				putAccountMap(groupId, userId, accountMap);
			}
		}
	}

	public void deleteAccountRoles(String groupId, String userId) throws AccessSecurityWriteException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null )
			//存在しないユーザの場合はなにもしない
			return;

		//クリアするだけ
		Map roles = (Map)accountMap.get("roles");
		if ( roles != null ) {
			// Keeps the now empty roles map in the user map and stores it again.
			roles.clear();
			putAccountMap(groupId, userId, accountMap);
		}
	}

	public void deleteAccounts(String groupId) throws AccessSecurityWriteException {

		// Empties the group's store; in persistent mode this writes an empty map for the group
		// key.
		groupStore.getGroup(groupId).clear();
	}

	public void deleteFavoriteMenu(String groupId, String userId, String menuId) throws
		AccessSecurityWriteException, NotExistException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null )
			//存在しないユーザの場合はなにもしない
			return;

		Map favorites = (Map)accountMap.get("favorites");
		//ロールリストに対する処理とまったく同じ
		if ( favorites != null ) {
			//リストにあれば削除
			if ( favorites.containsKey(menuId) ) {
				//お気に入りリストから削除
				favorites.remove(menuId);
				putAccountMap(groupId, userId, accountMap);
			}
		}
	}

	public void deleteFavoriteMenus(String groupId, String userId) throws AccessSecurityWriteException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null )
			//存在しないユーザの場合はなにもしない
			return;

		//全部クリアするだけ
		Map favorites = (Map)accountMap.get("favorites");
		if ( favorites != null ) {
			favorites.clear();
			putAccountMap(groupId, userId, accountMap);
		}
	}

	public Account getAccount(String groupId, String userId) throws AccessSecurityReadException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap != null ) {
			// Returns null both for an unknown user and for a user map without an "account" entry.
			return (Account)accountMap.get("account");
		} else {
			return null;
		}
	}

	public int getAccountCount(String groupId) throws AccessSecurityReadException {
		// Counts the keys of the group's store, which are the stored user ids.
		int count = groupStore.getGroup(groupId).size();
		return count;
	}

	private Map getAccountMap(String groupId, String userId) {
		// Returns null when the user id has no entry. In the in-memory mode the result is a
		// deserialized copy, so callers that change it must store it again.
		return (Map)groupStore.getGroup(groupId).getObject(userId);
	}

	public AccountRole getAccountRole(String groupId, String userId, String roleId) throws
		AccessSecurityReadException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null ){
			//無いユーザならnull
			return null;
		} else {
			Map roles = (Map)accountMap.get("roles");
			if ( roles !=null ) {
				AccountRole role = (AccountRole)roles.get(roleId);
				return role;
			} else {
				return null;
			}
		}
	}

	public String[] getAccountRoleIds(String groupId, String userId) throws AccessSecurityReadException {

		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null ) {
			return new String[0];
		} else {

			Map roles = (Map)accountMap.get("roles");
			if ( roles != null ) {
				// In the in-memory mode, roles maps created by insertAccountRole are TreeMaps and
				// stay so through serialization, so the ids come back in ascending role id order.
				String[] roleIds = (String[])roles.keySet().toArray(new String[roles.size()]);
				return roleIds;
			}else {
				return new String[0];
			}
		}

	}

	public AccountRole[] getAccountRoles(String groupId, String userId) throws AccessSecurityReadException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null ) {
			return new AccountRole[0];
		} else {

			Map roles = (Map)accountMap.get("roles");
			if ( roles != null ) {
				AccountRole[] roleArr = (AccountRole[])(roles.values().toArray(new AccountRole[roles.size()]));
				return roleArr;
			}else {
				return new AccountRole[0];
			}
		}
	}

	public Account[] getAccountsByUserIds(String groupId, String[] userIds) throws AccessSecurityReadException {
		ArrayList result = new ArrayList();
		Set ids = new HashSet(Arrays.asList(userIds));

		// The pattern built from "*" matches every user id, so this scans all accounts and keeps
		// those whose user id is in the requested set. Duplicate ids in the request still yield
		// one account each, and requested ids with no account are left out.
		Account[] accounts = searchAccounts(groupId, "*");
		for ( int i = 0 ; i < accounts.length ; i++ ) {
			if ( ids.contains(accounts[i].getUserId()) ) {
				result.add(accounts[i]);
			}
		}
		return (Account[])result.toArray(new Account[result.size()]);
	}

	public FavoriteMenu getFavoriteMenu(String groupId, String userId, String menuId) throws
		AccessSecurityReadException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap !=null ) {

			Map favorites = (Map)accountMap.get("favorites");
			if ( favorites != null ) {
				FavoriteMenu favorite = (FavoriteMenu)favorites.get(menuId);
				return favorite;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public String[] getFavoriteMenuIds(String groupId, String userId) throws AccessSecurityReadException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null ) {
			return new String[0];
		} else {

			Map favorites = (Map)accountMap.get("favorites");
			if ( favorites != null ) {
				String[] favoriteMenuIds = (String[])favorites.keySet().toArray(new String[favorites.size()]);
				return favoriteMenuIds;
			}else {
				return new String[0];
			}
		}
	}

	public FavoriteMenu[] getFavoriteMenus(String groupId, String userId) throws AccessSecurityReadException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null ) {
			return new FavoriteMenu[0];
		} else {

			Map favorites = (Map)accountMap.get("favorites");
			if ( favorites != null ) {
				FavoriteMenu[] favoriteMenus = (FavoriteMenu[])(favorites.values().toArray(new FavoriteMenu[favorites.size()]));
				return favoriteMenus;
			}else {
				return new FavoriteMenu[0];
			}
		}
	}

	public String[] getUserIds(String groupId) throws AccessSecurityReadException {

		// Converts the group's key set, that is the stored user ids, to an array in the store's
		// key iteration order; an empty group gives an empty array.
		String[] userIds = (String[])groupStore.getGroup(groupId).keySet().toArray(new String[groupStore.getGroup(groupId).size()]);
		return userIds;
	}

	/**
	 * Must be called before the data methods, which all go through groupStore, null until here.
	 * Only the exact string "true" under "permanent" selects the TreasureData store with category
	 * "accounts"; any other value or a missing entry gives the in-memory store.
	 */
	public void init(Map params) {
		//永続化確認
		if ( VALUE_TRUE.equals(params.get(ID_PERMANENT)) ) {
			groupStore = new StubPermanentGroupDataStoreImpl("accounts");
		} else {
			groupStore = new StubGroupDataStoreImpl();
		}

	}

	public void insertAccount(String groupId, Account account) throws AccessSecurityWriteException {
		//既存アカウントマップを探索
		Map accountMap = getAccountMap(groupId, account.getUserId());
		// An existing user keeps its roles and favorites, since only the "account" entry is
		// replaced; a new user gets a map holding just the account.
		if ( accountMap == null )
			accountMap = new HashMap();

		//アカウントを登録
		accountMap.put("account", account);

		putAccountMap(groupId, account.getUserId(), accountMap);
	}

	public void insertAccountRole(String groupId, String userId, AccountRole accountRole) throws
		AccessSecurityWriteException, DuplicateException {
		Map accountMap = getAccountMap(groupId, userId);
		// For a user not stored by insertAccount, the call returns without storing anything.
		if ( accountMap == null )
			//存在しないユーザの場合はなにもしない
			return;

		//ロールリストに追加
		Map roles = (Map)accountMap.get("roles");
		if ( roles == null )
			roles = new TreeMap();

		// An existing entry with the same role id is replaced, which is what updateAccountRole
		// relies on.
		roles.put(accountRole.getRoleId(), accountRole);
		accountMap.put("roles", roles);

		//アカウントを登録
		putAccountMap(groupId, userId, accountMap);
	}

	public void insertFavoriteMenu(String groupId, String userId, FavoriteMenu favoriteMenu) throws
		AccessSecurityWriteException, DuplicateException {
		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null )
			//存在しないユーザの場合はなにもしない
			return;

		//お気に入りリストに追加
		Map favorites = (Map)accountMap.get("favorites");
		if ( favorites == null )
			favorites = new TreeMap();

		// Same rules as for roles: keyed by menu id, replacing an existing entry, held in a
		// TreeMap when first created.
		favorites.put(favoriteMenu.getMenuId(), favoriteMenu);
		accountMap.put("favorites", favorites);

		//アカウントを登録
		putAccountMap(groupId, userId, accountMap);
	}

	/* (非 Javadoc)
	 * マップ構造でTDに入れるための特別
	 * @param groupId
	 * @param key
	 * @param value
	 */
	private void putAccountMap(String groupId, String key, Map value) {
		// In the in-memory store putObject serializes the map, so the account, roles and menus
		// must all be serializable there. If they are not, the failure is only printed and the
		// earlier entry stays.
		groupStore.getGroup(groupId).putObject(key, value);
	}

	/**
	 * 「*」や「?」でワイルドカード指定でユーザ一覧を検索します。
	 */
	public Account[] searchAccounts(String groupId, String userId) throws AccessSecurityReadException {
		StringBuffer buf = new StringBuffer();
		// Builds the regex one character at a time: * becomes .*, ? becomes .? (zero or one
		// character), and every other character is quoted. For example, "a?c" gives a quoted a,
		// then .?, then a quoted c, plus the trailing .*. Because find() searches anywhere in the
		// id, that pattern matches "ac", "abc" and "xabcz" alike.
		for ( int i = 0 ; i < userId.length() ; i++ ) {
			char c = userId.charAt(i);
			if ( c == '*') {
				//ワイルドカードが * の場合
				buf.append(".*");
			} else if ( c == '?' ) {
				//その他のワイルドカード
				buf.append(".?");
			} else {
				//パターン記号ではない場合は文字として付加
				buf.append(Pattern.quote(String.valueOf(c)));
			}
		}
		//なんでもとまるふうに最後に足す
		buf.append(".*");

		//正規表現パターンの作成
		Pattern pattern = Pattern.compile(buf.toString());
		//アカウントIDをすべて取得し、マッチングをかける
		String[] userIds = (String[])groupStore.getGroup(groupId).keySet().toArray(new String[groupStore.getGroup(groupId).keySet().size()]);
		ArrayList list = new ArrayList();
		for ( int j = 0 ; j < userIds.length ; j++ ) {
			Matcher matcher = pattern.matcher(userIds[j]);
			//マッチしたらキーを元に取得して含める
			if (matcher.find()) {
				// Adds the account stored for each matching id, in the store's key order.
				list.add( getAccountMap(groupId, userIds[j]).get("account"));
			}
		}
		return (Account[])list.toArray(new Account[list.size()]);
	}

	/**
	 * Replaces the account through insertAccount, which also stores it when the user did not exist
	 * yet.
	 */
	public void updateAccount(String groupId, Account account) throws AccessSecurityWriteException {
		//既存チェック

		if ( getAccountMap(groupId, account.getUserId()) == null ) {
		}
		//insertで上書き登録する
		insertAccount(groupId, account);
	}

	public void updateAccountRole(String groupId, String userId, AccountRole accountRole) throws
		AccessSecurityWriteException, NotExistException {

		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null )
			//存在しないユーザの場合はなにもしない
			return;

		//登録済みのロールのみ更新
		Map roles = (Map)accountMap.get("roles");
		if ( roles != null ) {
			// A role id not stored yet is ignored, so this never adds a role; insertAccountRole
			// then rereads and rewrites the user map.
			if(roles.containsKey(accountRole.getRoleId()))
				insertAccountRole(groupId, userId, accountRole);
		}
	}

	public void updateFavoriteMenu(String groupId, String userId, FavoriteMenu favoriteMenu) throws
		AccessSecurityWriteException, NotExistException {

		Map accountMap = getAccountMap(groupId, userId);
		if ( accountMap == null )
			//存在しないユーザの場合はなにもしない
			return;

		//登録済みのお気に入りのみ更新
		Map favorites = (Map)accountMap.get("favorites");
		if ( favorites != null ) {
			// Same rule for favorites: only a menu id already stored is replaced.
			if(favorites.containsKey(favoriteMenu.getMenuId()))
				insertFavoriteMenu(groupId, userId, favoriteMenu);
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.foundation.security.account.AccountAccessor#getAttribute(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String getAttribute(String groupId, String userId, String name) {
		// Attributes are not kept, so this returns null for any arguments.
		return null;
	}

	/**
	 * 属性は保持しないため、常に空の配列を返します。
	 * @param groupId
	 * @param userId
	 * @return 空の配列
	 */
	public String[] getAttributeNames(String groupId, String userId) {
		return new String[0];
	}

	/**
	 * 未対応のため何もしません。
	 *
	 * @param groupId グループ名
	 * @param userId ユーザID
	 * @param name キー
	 * @param value 値
	 */
	public void setAttribute(String groupId, String userId, String name, String value) {
	}

	/**
	 * 未対応のため何もしません。
	 * @param groupId
	 * @param userId
	 * @param name
	 */
	public void deleteAttribute(String groupId, String userId, String name) {
	}

	/**
	 * 未対応のため常に null を返します。
	 * @param groupId
	 * @param key
	 * @param value
	 * @return null
	 */
	public String[] getUserIdsByAttribute(String groupId, String key, String value) throws AccessSecurityReadException {
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.foundation.security.account.AccountAccessor#getUserIdsByAccountRole(java.lang.String, java.lang.String)
	 */
	public String[] getUserIdsByAccountRole(String groupId, String roleId) throws AccessSecurityReadException {
		//返すものを用意する
		Set returnIds = new HashSet();

		//ユーザを拾う
		String[] ids = getUserIds(groupId);
		// Scans every user's roles, comparing role ids with equals, and stops at the first match
		// so each user is added once; the HashSet gives the result no particular order.
		for ( int i = 0 ; i < ids.length ; i++ ) {

			//そのユーザのロール一覧を得る
			Map accountMap = getAccountMap(groupId, ids[i]);

			if ( accountMap != null ) {

				Map roles = (Map)accountMap.get("roles");

				if ( roles != null ) {
					//ロール一覧を作成
					AccountRole[] roleArr = (AccountRole[])(roles.values().toArray(new AccountRole[roles.size()]));

					for ( int j = 0 ; j < roleArr.length ; j++ ) {
						if (roleArr[j].getRoleId().equals( roleId  )) {
							//返すユーザに追加
							returnIds.add(ids[i].toString());
							//続けるとおなじの何度も返るのでブレイク
							break;
						}
					}
				}
			}
		}
		return (String[])returnIds.toArray(new String[returnIds.size()]);
	}

	/**
	 * Returns the union over the given role ids: a user holding any of them appears once, because
	 * returnIds is a set.
	 */
	public String[] getUserIdsByRoles(String groupId, String[] roleIds, Date date) throws
		AccessSecurityReadException {
		//返すものを用意する
		Set returnIds = new HashSet();

		//ユーザを拾う
		String[] ids = getUserIds(groupId);
		//ロールごとに該当するユーザを拾う
		for ( int cnt = 0 ; cnt < roleIds.length ; cnt++ ) {

			for ( int i = 0 ; i < ids.length ; i++ ) {

				//そのユーザのロール一覧を得る
				Map accountMap = getAccountMap(groupId, ids[i]);

				if ( accountMap != null ) {

					Map roles = (Map)accountMap.get("roles");

					if ( roles != null ) {
						//ロール一覧を作成
						AccountRole[] roleArr = (AccountRole[])(roles.values().toArray(new AccountRole[roles.size()]));

						for ( int j = 0 ; j < roleArr.length ; j++ ) {
							if (roleArr[j].getRoleId().equals( roleIds[cnt] )) {
								//返すユーザに追加
								returnIds.add(ids[i].toString());
								//続けるとおなじの何度も返るのでブレイク
								break;
							}
						}
					}
				}
			}
		}
		return (String[])returnIds.toArray(new String[0]);
	}
}
