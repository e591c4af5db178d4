package jp.co.eldeto.foundation.security.account;

import java.util.Map;

import jp.co.eldeto.foundation.exception.ChangedListenerException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleChangedListener;

/**
 * ロールが削除された場合に対応するアカウントロールを削除します。
 * <p>
 * ロール提供のリスナーで提供されるコールバックメソッドを実装し、
 * 対応するロールが削除された場合に、そのロールを割り当てられた
 * 各アカウントからアカウントロールの削除を行います。
 * </p>
 * @see jp.co.eldeto.foundation.security.account.AccountChangedListener
 * @see jp.co.eldeto.foundation.security.role.RoleChangedListener
 */
public class RoleChangedAccountListener implements RoleChangedListener {

	/**
	 * 初期化を行います
	 * @param params パラメータ
	 */
	@Override
	public void init(Map params) {
	}
    /**
     * ロール情報が追加された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param role ロール
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    @Override
    public void roleAdded(String groupId, Role role)
    	throws ChangedListenerException {

	// 対応なし
    }

    /**
     * ロール情報が削除された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param roleId ロールID
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    @Override
    public void roleDeleted(String groupId, String roleId)
    	throws ChangedListenerException {
        try {
            // Each call builds a manager for the given group, so only accounts in that group lose
            // the deleted role.
            AccountManager accountManager = new AccountManager(groupId);
            // User IDs are fetched in full before any deletion, so removing role assignments
            // inside the loop does not change the array being iterated.
            String[] users = accountManager.getUserIdsByAccountRole(roleId);
            for (int i = 0; i < users.length; i++) {
                // Deletions are made one by one with no rollback; if one fails, the earlier ones
                // in this loop remain deleted.
                accountManager.deleteAccountRole(users[i], roleId);
            }
        } catch (Exception e) {
            // Every failure, including runtime exceptions, is wrapped so callers only need to
            // handle ChangedListenerException; the original cause is kept.
            throw new ChangedListenerException(e.getMessage(), e);
        }
    }

    /**
     * ロール情報が更新された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param role ロール
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    @Override
    public void roleUpdated(String groupId, Role role)
    	throws ChangedListenerException {

	// 対応なし
    }

    /**
     * サブロールが追加された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param rootRoleId ロールID
     * @param subRoleId サブロールID
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    @Override
    public void subRoleAdded(String groupId , String rootRoleId , String subRoleId)
            throws ChangedListenerException{
    }

    /**
     * サブロールが削除された場合に呼び出されます。
     *
     * @param groupId グループID
     * @param rootRoleId ロールID
     * @param subRoleId サブロールID
     * @throws ChangedListenerException 処理不能な例外が発生した場合
     */
    @Override
    public void subRoleDeleted(String groupId , String rootRoleId , String subRoleId)
            throws ChangedListenerException{
    }
}
