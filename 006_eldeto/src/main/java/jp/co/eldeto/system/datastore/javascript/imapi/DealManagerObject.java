/*
 * Exposes deal storage to scripts. A script creates the object with new and two strings, and
 * jsConstructor wraps the DealManager looked up for that user and group. Each jsFunction_ method
 * checks or converts its script arguments, calls the wrapped dealManager, and converts any result
 * through DealJsDtoConverter. No exception leaves these methods: JsDtoConverterUtil turns
 * conversion and argument errors into cast-error reports and anything else into a processing-error
 * report. The date-taking queries share one three-way rule for their optional date argument.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.io.Serializable;
import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.deal.DealManager;
import jp.co.eldeto.foundation.datastore.application.domain.deal.deal.Deal;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * JavaScript API 受注情報操作管理クラス
 */
public class DealManagerObject extends ScriptableObject implements Serializable {

	public static final String KEY = "jp.co.eldeto.system.datastore.javascript.imapi.i18n";

	/**
	 * Only the private constructor sets this, and only jsConstructor calls that constructor. With
	 * the public no-argument constructor it stays null, so any call that reaches the manager
	 * throws a NullPointerException, which the generic catch reports as a processing error.
	 */
	private DealManager			dealManager = null;
	
	@Override
	public String getClassName() {
		return "DealManager";
	}
	
	/**
	 * コンストラクタ
	 */
	public DealManagerObject() {}
	
	/**
	 * コンストラクタ
	 */
	private DealManagerObject(DealManager dealManager) {
		this.dealManager = dealManager;
	}

	/**
	 * JavaScript の new 式で呼び出される。
	 * 
	 * 引数にユーザーとグループの2つの文字列を受け取り、対応する DealManager をラップする。
	 * 引数が不正な場合や生成に失敗した場合は null を返す。
	 * 
	 * @param cx Context
	 * @param args Object[]
	 * @param ctorObj Function
	 * @param inNewExpr boolean
	 * @return DealManagerObject
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// A plain function call returns null, so a manager is only built through a new expression.
		if (! inNewExpr)
			return null;

		try {
			// A wrong argument count or a non-string argument returns null without logging. Only
			// an exception, for example one from DealManager.getDealManager, is written to the
			// error report before null is returned.
			if (args.length != 2) {
				return null;
			} else if (args[0] instanceof String && args[1] instanceof String) {
				String user = (String)args[0];
				String group = (String)args[1];
				
				DealManager manager = DealManager.getDealManager(user, group);
				
				return new DealManagerObject(manager);
			} else {
				return null;
			}
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * 受注情報を新規追加。
	 * 
	 * @param deal 受注情報
	 */
	public Scriptable jsFunction_addDeal(Object deal) {
		try {
			// The cast is inside the try. A non-Scriptable argument raises ClassCastException,
			// which matches neither specific catch, so it becomes a processing-error report rather
			// than a cast error.
			Deal dealDto = DealJsDtoConverter.toDeal((Scriptable) deal);
			dealManager.addDeal(dealDto);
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
	 * 受注情報の指定受注コードの内容を更新。
	 * 
	 * @param deal 受注情報
	 */
	public Scriptable jsFunction_updateDeal(Object deal) {
		try {
			// Uses the same converter and error mapping as addDeal, so one script object shape
			// serves add, update and delete.
			Deal dealDto = DealJsDtoConverter.toDeal((Scriptable) deal);
			dealManager.updateDeal(dealDto);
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
	 * 受注情報の指定受注コードの受注データを削除。
	 * 
	 * @param deal 受注情報
	 */
	public Scriptable jsFunction_deleteDeal(Object deal) {
		try {
			// Delete also takes a whole deal object rather than key strings, converted exactly as
			// for add.
			Deal dealDto = DealJsDtoConverter.toDeal((Scriptable) deal);
			dealManager.deleteDeal(dealDto);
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
	 * 受注コードより、該当する受注データを取得。
	 * 
	 * @param customerCompanyCode 取引先企業コード
	 * @param customerDepartmentCode 取引先部門コード
	 * @param dealCode 受注コード
	 * @return 商品受注情報
	 */
	public Scriptable jsFunction_getDeal(Object customerCompanyCode, Object customerDepartmentCode, Object dealCode) {
		try {
			// The three keys are checked before the casts below. Query methods pass null as the
			// extra argument to each error reporter, where the mutation methods use the
			// one-argument forms.
			JsDtoConverterUtil.validStringType("customerCompanyCode", customerCompanyCode);
			JsDtoConverterUtil.validStringType("customerDepartmentCode", customerDepartmentCode);
			JsDtoConverterUtil.validStringType("dealCode", dealCode);
			
			Deal deal = dealManager.getDeal(
				(String)customerCompanyCode,
				(String)customerDepartmentCode,
				(String)dealCode
			);
			
			// The found Deal is converted to a script object and passed as the payload of the
			// one-argument reportSuccess.
			Scriptable scriptable = DealJsDtoConverter.toScriptable(deal);
			return JsDtoConverterUtil.reportSuccess(scriptable);
		} catch(JsDtoConvertException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch(IllegalArgumentException e) {
			return JsDtoConverterUtil.reportCastError(e, null);
		} catch (Exception e) {
			return JsDtoConverterUtil.reportProcError(e, null);
		}
	}
	
	/**
	 * 全受注データより該当する日付の受注データを取得。
	 * 
	 * @param date 日付
	 * @return 受注情報
	 */
	public Scriptable jsFunction_getDeals(Object date) {
		try {
			Deal[] deals = null;
			
			// The date argument picks the overload. Undefined calls getDeals() with no date. An
			// explicit null calls getDeals(null). Any other value must pass validDateType and is
			// converted with JsUtil.toDate. So undefined and null reach different manager methods.
			if (date instanceof Undefined) {
				deals = dealManager.getDeals();
			} else {
				Date d = null;
				
				if (date != null) {
					JsDtoConverterUtil.validDateType("date", date);
					d = JsUtil.toDate(date);
				}
				
				deals = dealManager.getDeals(d);
			}
			
			// Whichever overload ran, its array becomes a script array through
			// DealJsDtoConverter.toNativeArray.
			NativeArray array = DealJsDtoConverter.toNativeArray(deals);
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
	 * 企業コードと商品コード、部門コードより、該当する日付の受注データを取得。
	 * 
	 * @param itemCode 商品コード
	 * @param companyCode 企業コード
	 * @param departmentCode 部門コード
	 * @param date 日付
	 * @return 受注情報
	 */
	public Scriptable jsFunction_getDealsByKey(Object itemCode, Object companyCode, Object departmentCode, Object date) {
		try {
			Deal[] deals = null;
			
			// The key strings are checked before the date is looked at, so a bad key is reported
			// even when the date is valid. The date then follows the same Undefined, null or value
			// rule as getDeals.
			JsDtoConverterUtil.validStringType("itemCode", itemCode);
			JsDtoConverterUtil.validStringType("companyCode", companyCode);
			JsDtoConverterUtil.validStringType("departmentCode", departmentCode);
			
			String itemCodeString = (String)itemCode;
			String companyCodeString = (String)companyCode;
			String departmentCodeString = (String)departmentCode;
			
			if (date instanceof Undefined) {
				deals = dealManager.getDealsByKey(itemCodeString, companyCodeString, departmentCodeString);
			} else {
				Date d = null;
				
				if (date != null) {
					JsDtoConverterUtil.validDateType("date", date);
					d = JsUtil.toDate(date);
				}
				
				deals = dealManager.getDealsByKey(itemCodeString, companyCodeString, departmentCodeString, d);
			}
			NativeArray array = DealJsDtoConverter.toNativeArray(deals);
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
	 * ユーザの受注データより、該当する日付の受注データを取得。
	 * 
	 * @param userCode ユーザーコード
	 * @param date 日付
	 * @return 受注情報
	 */
	public Scriptable jsFunction_getUsersDeals(Object userCode, Object date) {
		try {
			Deal[] deals = null;
			
			// Same order as getDealsByKey: the user code is checked first, then the date chooses
			// between the undated and dated getUsersDeals overloads.
			JsDtoConverterUtil.validStringType("userCode", userCode);
			
			String userCodeString = (String)userCode;
			
			if (date instanceof Undefined) {
				deals = dealManager.getUsersDeals(userCodeString);
			} else {
				Date d = null;
				
				if (date != null) {
					JsDtoConverterUtil.validDateType("date", date);
					d = JsUtil.toDate(date);
				}
				
				deals = dealManager.getUsersDeals(userCodeString, d);
			}
			NativeArray array = DealJsDtoConverter.toNativeArray(deals);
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
	 * ユーザの受注データより、該当する企業コードと商品コード、部門コードの受注データを取得。
	 * 
	 * @param userCode ユーザーコード
	 * @param itemCode 商品コード
	 * @param companyCode 企業コード
	 * @param departmentCode 部門コード
	 * @param date 日付
	 * @return 受注情報
	 */
	public Scriptable jsFunction_getUsersDealsByKey(Object userCode, Object itemCode, Object companyCode, Object departmentCode, Object date) {
		try {
			Deal[] deals = null;
			
			// All four codes are checked in argument order before the three-way date rule picks
			// one of the two getUsersDealsByKey overloads.
			JsDtoConverterUtil.validStringType("userCode", userCode);
			JsDtoConverterUtil.validStringType("itemCode", itemCode);
			JsDtoConverterUtil.validStringType("companyCode", companyCode);
			JsDtoConverterUtil.validStringType("departmentCode", departmentCode);
			
			String userCodeString = (String)userCode;
			String itemCodeString = (String)itemCode;
			String companyCodeString = (String)companyCode;
			String departmentCodeString = (String)departmentCode;
			
			if (date instanceof Undefined) {
				deals = dealManager.getUsersDealsByKey(userCodeString, itemCodeString, companyCodeString, departmentCodeString);
			} else {
				Date d = null;
				
				if (date != null) {
					JsDtoConverterUtil.validDateType("date", date);
					d = JsUtil.toDate(date);
				}
				
				deals = dealManager.getUsersDealsByKey(userCodeString, itemCodeString, companyCodeString, departmentCodeString, d);
			}
			NativeArray array = DealJsDtoConverter.toNativeArray(deals);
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
