/*
 * Converts a user's role assignment between a script object and AccountRoleInfo.
 * createAccountRoleInfo builds the model from the roleId, roleValidStartDate and roleValidEndDate
 * properties. createAccountRoleInfoObject defines those same three properties on a new instance of
 * this class, and both methods use the key constants below.
 */
package jp.co.eldeto.system.admin.account.javascript.model;

import jp.co.eldeto.foundation.admin.account.model.AccountRoleInfo;
import jp.co.eldeto.system.admin.AbstractModelObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * ユーザーに紐づくロール情報を表すオブジェクトモデルクラスです。<br>
 */
public class AccountRoleInfoObject extends AbstractModelObject
{
	private static final long   serialVersionUID     = -7513599277781131371L;
	private static final String ROLE_ID              = "roleId";
	private static final String ROLE_VALID_STAER_DATE = "roleValidStartDate";
	private static final String ROLE_VALID_END_DATE  = "roleValidEndDate";
	private static final int    MASK                 = 0;

	public static AccountRoleInfo createAccountRoleInfo (final Scriptable object)
	{
		if (object == null)
		{
			return null;
		}
		// The role ID is read first because AccountRoleInfo takes it in its constructor, while the
		// two dates are set afterwards.
		final String roleId = JsUtil.toString (getPropertyForScriptable(object, ROLE_ID));
		
		AccountRoleInfo accountRoleInfo = new AccountRoleInfo(roleId);
		accountRoleInfo.setRoleValidStartDate (JsUtil.toDate (getPropertyForScriptable(object, ROLE_VALID_STAER_DATE)));
		accountRoleInfo.setRoleValidEndDate (JsUtil.toDate (getPropertyForScriptable(object, ROLE_VALID_END_DATE)));
		
		return accountRoleInfo;
	}

	public static Object createAccountRoleInfoObject (final Scriptable scope, final AccountRoleInfo accountRoleInfo)
	{
		// A null role maps to Scriptable.NOT_FOUND rather than null, so script callers receive the
		// not-found marker instead of a null value.
		if (accountRoleInfo == null)
		{
			return Scriptable.NOT_FOUND;
		}
		
		AccountRoleInfoObject object = new AccountRoleInfoObject();
		object.defineProperty (ROLE_ID, convertJs (scope, accountRoleInfo.getRoleId()), MASK);
		object.defineProperty (ROLE_VALID_STAER_DATE, convertJs (scope, accountRoleInfo.getRoleValidStartDate()), MASK);
		object.defineProperty (ROLE_VALID_END_DATE, convertJs (scope, accountRoleInfo.getRoleValidEndDate()), MASK);
		
		return object;
	}

	/**
	 * Script-side class name, reported as AccountRoleInfo.
	 */
	@Override
	public String getClassName()
	{
		return "AccountRoleInfo";
	}
	
}
