/*
 * Manages which departments, public groups and roles may use a deal, through one mapper per kind
 * of link, all built by init with the same user and group codes. Each set method null-checks its
 * argument and writes the link with the mapper's replace. The role variant also first confirms,
 * through a RoleManager scoped to the group, that the role ID exists. The remove methods delete a
 * link, and the get methods return the departments, public groups or roles linked to a given deal.
 * Errors are passed to ManagerErrorUtil or wrapped in DataStoreSystemException.
 */
package jp.co.eldeto.system.datastore.application.domain.deal;

import java.sql.SQLException;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.department.DealerDepartment;
import jp.co.eldeto.foundation.datastore.application.domain.deal.public_group.DealerPublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.deal.role.DealerRole;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.foundation.security.role.RoleManager;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 取引の権限（部門・パブリックグループ・ロール）を管理するユーティリティクラス
 */
public class DealPermissionManagerUtil
{
	/**
	 * The group code from init also scopes the RoleManager that setPermissionToRole uses to check
	 * role IDs.
	 */
	private String user = null;

	private String group = null;

	/**
	 * All mappers stay null until init, so the other methods depend on init having run first.
	 */
	private DealDetailDtoMapper dealDetailMapper = null;

	private DealDtoMapper dealMapper = null;

	private DealerDepartmentDtoMapper dealerDepartmentMapper = null;

	private DealerPublicGroupDtoMapper dealerPublicGroupMapper = null;

	private DealerRoleDtoMapper dealerRoleMapper = null;

	/**
	 * ドメインマネージャーを初期化します。
	 *
	 * @param user ユーザーコード
	 * @param group グループコード
	 * @throws ManagerException 初期化失敗
	 */
	public void init(String user, String group) throws ManagerException
	{
		try
		{
			this.user = user;
			this.group = group;

			dealDetailMapper = new DealDetailDtoMapper();
			dealDetailMapper.init(user, group);

			dealMapper = new DealDtoMapper();
			dealMapper.init(user, group);

			dealerDepartmentMapper = new DealerDepartmentDtoMapper();
			dealerDepartmentMapper.init(user, group);

			dealerPublicGroupMapper = new DealerPublicGroupDtoMapper();
			dealerPublicGroupMapper.init(user, group);

			dealerRoleMapper = new DealerRoleDtoMapper();
			dealerRoleMapper.init(user, group);
		}
		catch (MapperException e)
		{
			// A MapperException from any mapper's init is rethrown as DataStoreSystemException
			// with the initialization message; mappers created before the failing one stay
			// assigned.
			String message = SystemExceptionUtil.getMessage("manager.initialize.error");
			throw new DataStoreSystemException(message, e);
		}
	}

	/**
	 * Mapper and accessor errors go to handleDataStoreApplicationException, while the
	 * DataStoreSystemException from a null argument goes to handleDataStoreSystemException.
	 */
	public void setPermissionToDepartment(DealerDepartment dealer) throws ManagerException
	{
		try
		{
			checkNull(dealer);
			dealerDepartmentMapper.replace(dealer);
		}
		catch (MapperException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (AccessorException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (DataStoreSystemException e)
		{
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}

	public void setPermissionToPublicGroup(DealerPublicGroup dealer) throws ManagerException
	{
		try
		{
			checkNull(dealer);
			dealerPublicGroupMapper.replace(dealer);

		}
		catch (MapperException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (AccessorException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (DataStoreSystemException e)
		{
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}

	public void setPermissionToRole(DealerRole dealer) throws ManagerException
	{
		try
		{
			checkNull(dealer);
			try
			{
				// The existence check runs before replace, so an unknown role ID raises
				// ManagerException and nothing is written.
				RoleManager roleManager = new RoleManager(this.group);
				if (!roleManager.contains(dealer.getRoleId()))
				{
					String message = ManagerErrorUtil
							.getMessage("relationship.target_model.not.found.dealerrole");
					throw new ManagerException(message);
				}
			}
			catch (AccessSecurityException e)
			{
				// Rewrapping as AccessorException sends a security failure to the outer
				// AccessorException catch, where ManagerErrorUtil handles it.
				throw new AccessorException(e);
			}

			dealerRoleMapper.replace(dealer);
		}
		catch (MapperException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (AccessorException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (DataStoreSystemException e)
		{
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}

	/**
	 * Only MapperException is routed through ManagerErrorUtil in the remove methods; the replace
	 * path's AccessorException and DataStoreSystemException catches are absent here.
	 */
	public void removePermissionFromDepartment(DealerDepartment dealer) throws ManagerException
	{
		try
		{
			checkNull(dealer);
			dealerDepartmentMapper.delete(dealer);
		}
		catch (MapperException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}

	public void removePermissionFromPublicGroup(DealerPublicGroup dealer) throws ManagerException
	{
		try
		{
			checkNull(dealer);
			dealerPublicGroupMapper.delete(dealer);
		}
		catch (MapperException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}

	public void removePermissionFromRole(DealerRole dealer) throws ManagerException
	{
		try
		{
			checkNull(dealer);
			dealerRoleMapper.delete(dealer);
		}
		catch (MapperException e)
		{
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}

	/* ****************************************************************
	 * 取引(Deal)に対して参照可能な追加部門を取得<br>
	 *
	 * @param deal 取引
	 * @return Department[]
	 * @throws ManagerException 追加部門取得時の例外
	 ******************************************************************/

	public Department[] getDepartments(Deal deal) throws ManagerException
	{
		try
		{
			checkNull(deal);

			return dealerDepartmentMapper.getDepartments(deal);
		}
		catch (DataStoreApplicationException e)
		{
			// The handler's return value is thrown, so this branch always ends the method with an
			// exception instead of falling through without a return value.
			throw ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (NotExistException e)
		{
			// The remaining checked failures are wrapped as DataStoreSystemException; the same
			// catch layout repeats in getPublicGroups and getRoles.
			throw new DataStoreSystemException(e);
		}
		catch (AccessSecurityException e)
		{
			throw new DataStoreSystemException(e);
		}
		catch (NamingException e)
		{
			throw new DataStoreSystemException(e);
		}
		catch (SQLException e)
		{
			throw new DataStoreSystemException(e);
		}
	}

	/* ****************************************************************
	 * 取引(Deal)に対して参照可能なパブリックグループを取得<br>
	 *
	 * @param deal 取引
	 * @return PublicGroup[]
	 * @throws ManagerException パブリックグループ取得時の例外
	 ******************************************************************/
	public PublicGroup[] getPublicGroups(Deal deal) throws ManagerException
	{
		try
		{
			checkNull(deal);

			return dealerPublicGroupMapper.getPublicGroups(deal);
		}
		catch (DataStoreApplicationException e)
		{
			throw ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (NotExistException e)
		{
			throw new DataStoreSystemException(e);
		}
		catch (AccessSecurityException e)
		{
			throw new DataStoreSystemException(e);
		}
		catch (NamingException e)
		{
			throw new DataStoreSystemException(e);
		}
		catch (SQLException e)
		{
			throw new DataStoreSystemException(e);
		}
	}

	/* ****************************************************************
	 * 取引(Deal)に対して参照可能なロールを取得<br>
	 *
	 * @param deal 取引
	 * @return Role[]
	 * @throws ManagerException ロール取得時の例外
	 ******************************************************************/
	public Role[] getRoles(Deal deal) throws ManagerException
	{
		try
		{
			checkNull(deal);

			return dealerRoleMapper.getRoles(deal);
		}
		catch (DataStoreApplicationException e)
		{
			throw ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		catch (NotExistException e)
		{
			throw new DataStoreSystemException(e);
		}
		catch (AccessSecurityException e)
		{
			throw new DataStoreSystemException(e);
		}
		catch (NamingException e)
		{
			throw new DataStoreSystemException(e);
		}
		catch (SQLException e)
		{
			throw new DataStoreSystemException(e);
		}

	}

	/* ****************************************************************
	 * 渡される値がnullの場合SystemExceptionをスロー<br>
	 *
	 * @param attributeName メッセージに使用する属性名
	 * @param value チェックする値
	 * @throws DataStoreSystemException
	 ******************************************************************/
	private void checkNull(String attributeName, Object value)
	{
		if (value == null)
			throw new DataStoreSystemException(attributeName + " is null");
	}

	/* ****************************************************************
	 * 渡されるオブジェクトがnullの場合SystemExceptionをスロー<br>
	 *
	 * @param object チェックするオブジェクト
	 * @throws DataStoreSystemException
	 ******************************************************************/
	private void checkNull(Object object) throws ManagerException
	{
		// The message is the fixed text "argument is null", unlike DealManagerUtil, which looks
		// its message up by key.
		if (object == null)
			throw new DataStoreSystemException("argument is null");
	}
}
