/*
 * Lets scripts control which departments, public groups and roles may see a deal. jsConstructor
 * wraps the DealPermissionManager found for a user string and a group string. Each jsFunction_
 * method converts its script argument with the matching converter, calls the wrapped manager, and
 * returns a JsDtoConverterUtil report instead of throwing. The set and remove calls for one kind
 * of target use the same converter, so the object that grants a permission can also revoke it. The
 * three getters take a deal object and return the permitted targets as a script array.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.deal.DealPermissionManager;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.foundation.datastore.application.domain.deal.department.DealerDepartment;
import jp.co.eldeto.foundation.datastore.application.domain.deal.public_group.DealerPublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.deal.role.DealerRole;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.security.role.Role;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * JavaScript API 参照権限操作管理クラス
 */
public class DealPermissionManagerObject extends ScriptableObject implements Serializable {

	public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";

	/**
	 * Only the private constructor used by jsConstructor assigns this. With the public no-argument
	 * constructor it stays null, and any call that reaches it fails with a NullPointerException,
	 * which is reported as a processing error.
	 */
	private DealPermissionManager	dealPermissionManager		= null;
	
	@Override
	public String getClassName() {
		return "DealPermissionManager";
	}
	
	/**
	 * コンストラクタ
	 */
	public DealPermissionManagerObject() {}
	
	/**
	 * コンストラクタ
	 */
	private DealPermissionManagerObject(DealPermissionManager dealPermission) {
		this.dealPermissionManager = dealPermission;
	}

	/**
	 * JavaScript の new 式で呼び出される。
	 * 
	 * 引数にユーザーとグループの2つの文字列を受け取り、対応する DealPermissionManager をラップする。
	 * 引数が不正な場合や生成に失敗した場合は null を返す。
	 * 
	 * @param cx Context
	 * @param args Object[]
	 * @param ctorObj Function
	 * @param inNewExpr boolean
	 * @return DealPermissionManagerObject
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A plain function call gets null; only a new expression builds a manager.
		if (! inNewExpr)
			return null;

		try {
			// A wrong argument count or non-string arguments give null without logging. An
			// exception thrown while looking up the manager is logged and then also gives null.
			if (args.length != 2) {
				return null;
			} else if (args[0] instanceof String && args[1] instanceof String) {
				String user = (String)args[0];
				String group = (String)args[1];
				
				DealPermissionManager manager = DealPermissionManager.getDealPermissionManager(user, group);
				
				return new DealPermissionManagerObject(manager);
			} else {
				return null;
			}
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 受注情報を参照可能な部門を設定する。
	 * 
	 * @param dealer 受注情報を参照可能な部門
	 */
	public Scriptable jsFunction_setPermissionToDepartment(Object dealer) {
		try {
			// A non-Scriptable argument fails this cast with ClassCastException, which falls
			// through to the generic catch and is reported as a processing error, not a cast
			// error.
			DealerDepartment dealerDepartmentDto = DealerDepartmentJsDtoConverter.toDealerDepartment((Scriptable) dealer);
			dealPermissionManager.setPermissionToDepartment(dealerDepartmentDto);
			return JsDtoConverterUtil.reportSuccess();
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 受注情報を参照可能な公開グループを設定する。
	 * 
	 * @param dealer 受注情報を参照可能な公開グループ
	 */
	public Scriptable jsFunction_setPermissionToPublicGroup(Object dealer) {
		try {
			// Same flow as the department case, with DealerPublicGroupJsDtoConverter building the
			// DTO.
			DealerPublicGroup dealerPublicGroupDto = DealerPublicGroupJsDtoConverter.toDealerPublicGroup((Scriptable) dealer);
			dealPermissionManager.setPermissionToPublicGroup(dealerPublicGroupDto);
			return JsDtoConverterUtil.reportSuccess();
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 受注情報を参照可能な権限を設定する。
	 * 
	 * @param dealer 受注情報を参照可能な権限
	 */
	public Scriptable jsFunction_setPermissionToRole(Object dealer) {
		try {
			// Same flow again, with DealerRoleJsDtoConverter building the role DTO.
			DealerRole dealerRoleDto = DealerRoleJsDtoConverter.toDealerRole((Scriptable) dealer);
			dealPermissionManager.setPermissionToRole(dealerRoleDto);
			return JsDtoConverterUtil.reportSuccess();
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 受注情報を参照可能な部門設定を解除する。
	 * 
	 * @param dealer 受注情報を参照可能な部門
	 */
	public Scriptable jsFunction_removePermissionFromDepartment(Object dealer) {
		try {
			// Built with the same converter as setPermissionToDepartment, so an object used to
			// grant a department permission can be passed here to revoke it.
			DealerDepartment dealerDepartmentDto = DealerDepartmentJsDtoConverter.toDealerDepartment((Scriptable) dealer);
			dealPermissionManager.removePermissionFromDepartment(dealerDepartmentDto);
			return JsDtoConverterUtil.reportSuccess();
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 受注情報を参照可能な公開グループ設定を解除する。
	 * 
	 * @param dealer 受注情報を参照可能な公開グループ
	 */
	public Scriptable jsFunction_removePermissionFromPublicGroup(Object dealer) {
		try {
			// Mirrors setPermissionToPublicGroup, with the same converter, cast and error mapping.
			DealerPublicGroup dealerPublicGroupDto = DealerPublicGroupJsDtoConverter.toDealerPublicGroup((Scriptable) dealer);
			dealPermissionManager.removePermissionFromPublicGroup(dealerPublicGroupDto);
			return JsDtoConverterUtil.reportSuccess();
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 受注情報を参照可能な権限設定を解除する。
	 * 
	 * @param dealer 受注情報を参照可能な権限
	 */
	public Scriptable jsFunction_removePermissionFromRole(Object dealer) {
		try {
			// Mirrors setPermissionToRole, with the same converter, cast and error mapping.
			DealerRole dealerRoleDto = DealerRoleJsDtoConverter.toDealerRole((Scriptable) dealer);
			dealPermissionManager.removePermissionFromRole(dealerRoleDto);
			return JsDtoConverterUtil.reportSuccess();
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e);
		}
	}
	
	/**
	 * 受注情報を参照可能な部門を取得する。
	 * 
	 * @param deal 受注情報
	 * @return 受注情報を参照可能な部門の情報が格納された配列
	 */
	public Scriptable jsFunction_getDepartments(Object deal) {
		try {
			Department[] departments = null;
			Deal d = null;
			
			// Unlike getPublicGroups and getRoles, this method does not skip a null deal. It
			// passes the null reference straight to DealJsDtoConverter.toDeal.
			d = DealJsDtoConverter.toDeal((Scriptable) deal);
			
			departments = dealPermissionManager.getDepartments(d);
			
			// Departments come back through DepartmentJsDtoConverter. The getters use the payload
			// form of reportSuccess and pass null as the extra argument to the error reporters.
			NativeArray array = DepartmentJsDtoConverter.toNativeArray(departments);
			return JsDtoConverterUtil.reportSuccess(array);
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	/**
	 * 受注情報を参照可能な公開グループを取得する。
	 * 
	 * @param deal 受注情報
	 * @return 受注情報を参照可能な公開グループの情報が格納された配列
	 */
	public Scriptable jsFunction_getPublicGroups(Object deal) {
		try {
			PublicGroup[] publicGroups = null;
			Deal d = null;
			
			// A null deal leaves d null, so getPublicGroups receives a null Deal instead of a
			// converted one.
			if (deal != null)
				d = DealJsDtoConverter.toDeal((Scriptable) deal);
			
			publicGroups = dealPermissionManager.getPublicGroups(d);
			
			NativeArray array = PublicGroupJsDtoConverter.toNativeArray(publicGroups);
			return JsDtoConverterUtil.reportSuccess(array);
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	/**
	 * 受注情報を参照可能な権限を取得する。
	 * 
	 * @param deal 受注情報
	 * @return 受注情報を参照可能な権限の情報が格納された配列
	 */
	public Scriptable jsFunction_getRoles(Object deal) {
		try {
			Role[] roles = null;
			Deal d = null;
			
			// Same null handling as getPublicGroups: a null deal skips conversion, and getRoles
			// receives a null Deal.
			if (deal != null)
				d = DealJsDtoConverter.toDeal((Scriptable) deal);
			
			roles = dealPermissionManager.getRoles(d);
			
			NativeArray array = RoleJsDtoConverter.toNativeArray(roles);
			return JsDtoConverterUtil.reportSuccess(array);
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
}
