/*
 * Builds search condition objects from the shared Parameter settings and sends them to the search
 * servlet through a connector made by the provider. Each public find method copies locale, target
 * date and, depending on the group type, zones, attributes, owner id and role ids into its
 * condition, then hands it to request. request sets a login group id on the condition by
 * reflection and returns the server reply cast to the caller's type. The effective date comes from
 * getTargetTime: the TARGET_DATE parameter in full or date-only form, or else the server date,
 * which is fetched once and cached in systemDate.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.logic;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.connector.client.IClientConnector;
import jp.co.eldeto.system.rcp.connector.client.IClientConnectorProvider;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter;
import jp.co.eldeto.system.rcp.search.client.ui.Parameter.Key;
import jp.co.eldeto.system.rcp.search.model.AttributeKey;
import jp.co.eldeto.system.rcp.search.model.CompanyListCondition;
import jp.co.eldeto.system.rcp.search.model.CompanyModel;
import jp.co.eldeto.system.rcp.search.model.DepartmentHierarchyCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentListCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupModel;
import jp.co.eldeto.system.rcp.search.model.HeadwordLineModel;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.PropertyCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupHierarchyCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupListCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.model.RoleCategoryCondition;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;
import jp.co.eldeto.system.rcp.search.model.SystemDateCondition;
import jp.co.eldeto.system.rcp.search.model.UserBelongCondition;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserListGroupCondition;
import jp.co.eldeto.system.rcp.search.model.UserListHeadwordCondition;
import jp.co.eldeto.system.rcp.search.model.UserListKeywordCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;
import jp.co.eldeto.system.rcp.search.model.ZoneKey;

/**
 * Both final fields are set only in the constructor; systemDate is the only field that changes,
 * filled by the first server date lookup and reused afterwards.
 */
public class SearchLogic implements ISearchLogic {

	/**
	 * Source of locale, zones, attributes, role ids, login flags, target date and login group id;
	 * every find method reads it again on each call instead of caching values.
	 */
	private final Parameter params;

	private final IClientConnectorProvider connectProvider;
	
	// システム日付文字列 
	// 日付フォーマットは yyyy/MM/dd|HH:mm:ss
	//  例  2011/11/01|20:02:29
	private String systemDate;

	/**
	 * コンストラクタ<br>
	 * 
	 * 引数に渡されたパラメータ用クラスの情報を元にデータ取得のリクエストを行う。
	 * 
	 * @param params パラメータ用クラス
	 * @param connectProvider コネクタ
	 */
	public SearchLogic(Parameter params, IClientConnectorProvider connectProvider) {
		super();
		this.params = params;
		this.connectProvider = connectProvider;
	}
	
	/**
	 * 属するユーザが存在するグループリストを取得する
	 */
	@Override
	public List<GroupModel> findGroupsWithTargetUser(GroupListCondition condition) throws ConnectionException {
		// groupType must be non-null because equals is called on it; the branches below pick which
		// zone, attribute or owner settings go to the server.
		GroupKey groupType = condition.getGroupType();
		Boolean loginUserOnly = (Boolean)params.get(Key.LOGIN_USER_ONLY);
		Locale locale = (Locale)params.get(Key.LOCALE);

		// 条件設定
		condition.setEffectiveDate(getTargetTime());
		condition.setLoginUserOnly(loginUserOnly);
		condition.setLocale(locale);

		// Both department types take department zones and attributes, PUBLIC takes public-group
		// zones only, PRIVATE takes only the owner id, and any other type such as ROLE gets none
		// of these.
		if(groupType.equals(GroupKey.DEPARTMENT) || groupType.equals(GroupKey.DEPARTMENT_MAIN)) {
			Parameter.ZoneType[] zones = (Parameter.ZoneType[])params.get(Key.DEPARTMENT_ZONES);
			condition.setZones(getZoneKeys(zones));
			Parameter.AttributeType[] attrs = (Parameter.AttributeType[]) params.get(Key.DEPARTMENT_ATTRIBUTES);
			condition.setAttributes(getAttributeKeys(attrs));

		} else if(groupType.equals(GroupKey.PUBLIC)) {
			Parameter.ZoneType[] zones = (Parameter.ZoneType[])params.get(Key.PUBLIC_GROUP_ZONES);
			condition.setZones(getZoneKeys(zones));

		} else if(groupType.equals(GroupKey.PRIVATE)) {
			String ownerId = (String)params.get(Key.PRIVATE_OWNER_USER_ID);
			condition.setPrivateOwnerUserId(ownerId);

		}

		// Role ids narrow the search for every group type except ROLE.
		if(! groupType.equals(GroupKey.ROLE)) {
			String[] roldIds = (String[]) params.get(Key.ROLE_IDS);
			condition.setRoleIds(roldIds);
		}
		// The class loader of the expected model type goes to request, which passes it to
		// createClientConnector.
		return this.<List<GroupModel>>request(Servlets.SEARCH, condition, GroupModel.class.getClassLoader());
	}

	@Override
	public List<DepartmentModel> findDepartments(DepartmentListCondition condition) throws ConnectionException {

		// パラメータ
		Locale locale = (Locale)params.get(Key.LOCALE);
		// Unlike the group and user searches, no login-only flag or role ids are set here; null
		// zone or attribute arrays stay null through the converters.
		Parameter.ZoneType[] zones = (Parameter.ZoneType[])params.get(Key.DEPARTMENT_ZONES);
		Parameter.AttributeType[] attrs = (Parameter.AttributeType[])params.get(Key.DEPARTMENT_ATTRIBUTES);

		// 条件設定
		condition.setEffectiveDate(getTargetTime());
		condition.setZones(getZoneKeys(zones));
		condition.setAttributes(getAttributeKeys(attrs));
		condition.setLocale(locale);

		return this.<List<DepartmentModel>>request(Servlets.SEARCH, condition, DepartmentModel.class.getClassLoader());
	}
	
	@Override
	public List<PublicGroupModel> findPublicGroups(PublicGroupListCondition condition) throws ConnectionException {
		Locale locale = (Locale)params.get(Key.LOCALE);
		Parameter.ZoneType[] zones = (Parameter.ZoneType[])params.get(Key.PUBLIC_GROUP_ZONES);

		condition.setEffectiveDate(getTargetTime());
		condition.setZones(getZoneKeys(zones));
		condition.setLocale(locale);

		return this.<List<PublicGroupModel>>request(Servlets.SEARCH, condition, PublicGroupModel.class.getClassLoader());
	}
	
	@Override
	public List<PostModel> findPosts(PostListCondition condition) throws ConnectionException {
		
		// パラメータ
		Locale locale = (Locale)params.get(Key.LOCALE);

		condition.setEffectiveDate(getTargetTime());
		condition.setLocale(locale);

		return this.<List<PostModel>>request(Servlets.SEARCH, condition, PostModel.class.getClassLoader());
	}

	@Override
	public List<UserModel> findUsersByGroup(UserListGroupCondition condition) throws ConnectionException {

		// 取得パラメータ設定
		Boolean loginUserOnly = (Boolean)params.get(Key.LOGIN_USER_ONLY);
		Locale locale = (Locale)params.get(Key.LOCALE);

		// 条件
		condition.setEffectiveDate(getTargetTime());
		condition.setLoginUserOnly(loginUserOnly);
		condition.setLocale(locale);

		// The DEPARTMENT and DEPARTMENT_MAIN branches set the same values, so both behave the same
		// here.
		if(condition.getGroupType().equals(GroupKey.DEPARTMENT)) {
			Parameter.ZoneType[] zones = (Parameter.ZoneType[])params.get(Key.DEPARTMENT_ZONES);
			Parameter.AttributeType[] attrs = (Parameter.AttributeType[])params.get(Key.DEPARTMENT_ATTRIBUTES);
			condition.setZones(getZoneKeys(zones));
			condition.setAttributes(getAttributeKeys(attrs));

		} else if(condition.getGroupType().equals(GroupKey.DEPARTMENT_MAIN)) {
			Parameter.ZoneType[] zones = (Parameter.ZoneType[])params.get(Key.DEPARTMENT_ZONES);
			Parameter.AttributeType[] attrs = (Parameter.AttributeType[])params.get(Key.DEPARTMENT_ATTRIBUTES);
			condition.setZones(getZoneKeys(zones));
			condition.setAttributes(getAttributeKeys(attrs));

		} else if(condition.getGroupType().equals(GroupKey.PUBLIC)) {
			Parameter.ZoneType[] zones = (Parameter.ZoneType[])params.get(Key.PUBLIC_GROUP_ZONES);
			condition.setZones(getZoneKeys(zones));

		} else if(condition.getGroupType().equals(GroupKey.PRIVATE)) {
			String ownerId = (String)params.get(Key.PRIVATE_OWNER_USER_ID);
			condition.setPrivateOwnerUserId(ownerId);

		}

		// Same ROLE exclusion as in findGroupsWithTargetUser: role ids apply to users of every
		// group type except ROLE.
		if(! condition.getGroupType().equals(GroupKey.ROLE)) {
			String[] roldIds = (String[])params.get(Key.ROLE_IDS);
			condition.setRoleIds(roldIds);
		}

		return this.<List<UserModel>>request(Servlets.SEARCH, condition, UserModel.class.getClassLoader());
	}

	@Override
	public List<UserModel> findUsersByHeadword(UserListHeadwordCondition condition) throws ConnectionException {

		// 取得パラメータ設定
		String[] roleIds = (String[])params.get(Key.ROLE_IDS);
		// Role ids are applied here without any group-type check.
		Boolean loginUserOnly = (Boolean)params.get(Key.LOGIN_USER_ONLY);
		Locale locale = (Locale)params.get(Key.LOCALE);

		// 条件
		condition.setEffectiveDate(getTargetTime());
		condition.setRoleIds(roleIds);
		condition.setLoginUserOnly(loginUserOnly);
		condition.setLocale(locale);

		return this.<List<UserModel>>request(Servlets.SEARCH, condition, UserModel.class.getClassLoader());
	}

	@Override
	public List<UserModel> findUsersByKeyword(UserListKeywordCondition condition) throws ConnectionException {

		// 取得パラメータ設定
		String[] roldIds = (String[])params.get(Key.ROLE_IDS);
		Boolean loginUserOnly = (Boolean)params.get(Key.LOGIN_USER_ONLY);
		Locale locale = (Locale)params.get(Key.LOCALE);

		// 条件
		condition.setEffectiveDate(getTargetTime());
		condition.setRoleIds(roldIds);
		condition.setLoginUserOnly(loginUserOnly);
		condition.setLocale(locale);

		return this.<List<UserModel>>request(Servlets.SEARCH, condition, UserModel.class.getClassLoader());
	}

	@Override
	public String findTargetDate() throws ConnectionException {
		// Removes the time part of the resolved target time: 2011/11/01|20:02:29 becomes
		// 2011/11/01. The indexOf check leaves a string with no pipe whole.
		String date = getTargetTime();

		int delimiter = date.indexOf("|");
		if(delimiter > -1)
			date = date.substring(0, delimiter);

		return date;
	}

	/**
	 * パラメータに設定された対象日時を取得する。<br>
	 * 設定されているはずの対象日時が設定されていない場合、システム日付を取得する。<br>
	 * 日付の場合は時刻０時を設定する。
	 *　@return 対象日時
	 */
	private String getTargetTime() throws ConnectionException {

		// Trace: 2011/11/01 fails the full pattern, passes the date-only one and returns
		// 2011/11/01|00:00:00; a null, empty or malformed value falls through to the server date.
		// Each find call resolves this again, so a changed TARGET_DATE applies from the next call.
		String date = (String)params.get(Key.TARGET_DATE);

		// 対象日のチェック yyyy/MM/dd|HH:mm:ss 形式で指定されているか
		if(!validateTargetDate(date, "yyyy/MM/dd|HH:mm:ss")) {

			// 対象日のチェック yyyy/MM/dd 形式で指定されているか
			if(!validateTargetDate(date, "yyyy/MM/dd")) {

				//　システム日付を取得
				date = findSystemDate();

			} else {
				//　時刻０時を付加
				date += "|00:00:00";
			}
		}
		return date;
	}

	/**
	 * 対象日が正しく指定されているかを判定する。<br>
	 *　@param date 対象日
	 *　@param format 日付フォーマット
	 *　@return 指定されたフォーマットで文字列全体を解析できた場合はtrue
	 */
	private boolean validateTargetDate(String date,String format) {

		//　日付の指定がない場合はｆａｌｓｅ
		if (date == null || date.length() == 0)
			return false;

		// A new formatter is made on each call; with lenient off, a day such as 2011/02/30 is
		// rejected instead of rolling over into March.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// 厳密に解析する
		sdf.setLenient(false);
		// Parsing with a ParsePosition reports failure through the position instead of throwing,
		// which is why the error index and end index are checked below.
		ParsePosition position = new ParsePosition(0);
		sdf.parse(date,position);

		//　エラーがあればfalse
		if (position.getErrorIndex() != -1)
			return false;

		//　文字列全体が解析されたか
		if(position.getIndex() == date.length()) {
			// Requiring the whole string to be consumed rejects trailing text; otherwise
			// 2011/11/01 followed by any suffix would pass the date-only check and get |00:00:00
			// appended after that suffix.
			return true;
		}
		return false;
	}

	/**
	 * 対象に指定された属するユーザが存在するロールリストを取得する
	 */
	@Override
	public List<RoleModel> findRoles(RoleListCondition condition) throws ConnectionException {

		// ロケールのセット
		Locale locale = (Locale)params.get(Key.LOCALE);
		// Only the locale is set; no effective date is added, so role lookups do not depend on
		// TARGET_DATE.
		condition.setLocale(locale);

		return this.<List<RoleModel>>request(Servlets.SEARCH, condition, RoleModel.class.getClassLoader());
	}

	@Override
	public List<UserBelongFullNameModel> findUserBelongFullNames(String userCode) throws ConnectionException {

		Parameter.ZoneType[] zones = (Parameter.ZoneType[])params.get(Key.DEPARTMENT_ZONES);
		Parameter.AttributeType[] attrs = (Parameter.AttributeType[])params.get(Key.DEPARTMENT_ATTRIBUTES);
		Locale locale = (Locale)params.get(Key.LOCALE);

		// The condition is built here from userCode; zones and attributes come from the department
		// parameters, as in findDepartments.
		UserBelongCondition condition = new UserBelongCondition();
		condition.setUserCode(userCode);
		condition.setEffectiveDate(getTargetTime());
		// 対象組織ゾーンの設定
		condition.setZones(getZoneKeys(zones));
		// 対象組織属性の設定
		condition.setAttributes(getAttributeKeys(attrs));
		condition.setLocale(locale);

		return this.<List<UserBelongFullNameModel>>request(Servlets.SEARCH, condition, UserBelongFullNameModel.class.getClassLoader());
	}

	/**
	 * プロパティ定義をサーバから取得する。<br>
	 * @return サーバから取得したプロパティ情報
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> findProperties() throws ConnectionException {
		Locale locale = (Locale)params.get(Key.LOCALE);

		PropertyCondition condition = new PropertyCondition();
		condition.setLocale(locale);

		// The reply is cast to a map without checking; the connector gets HeadwordLineModel's
		// class loader.
		return this.<Map<String,Object>>request(Servlets.SEARCH, condition, HeadwordLineModel.class.getClassLoader());
	}

	/**
	 * サーバからシステム日付を取得する
	 *　@return システム日付
	 *          日付フォーマットは yyyy/MM/dd|HH:mm:ss
	 */
	private String findSystemDate() throws ConnectionException {
		// The server date is fetched once per SearchLogic and then cached, so later fallbacks
		// reuse the same value and the fallback time does not move forward while this object
		// lives.
		if (systemDate == null || systemDate.length() == 0) {
			SystemDateCondition condition = new SystemDateCondition();
			Date date =	this.<Date>request(Servlets.SEARCH, condition, Date.class.getClassLoader());

			// yyyy/MM/dd|HH:mm:ss形式にフォーマット
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd|HH:mm:ss");
			// Formatted in the JVM's default time zone and locale, with the same pattern that
			// getTargetTime validates, so the cached value always passes as a full date-time
			// string.
			systemDate = format.format(date);
		}

		return systemDate;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<CompanyModel> findCompanies() throws ConnectionException {
		Locale locale = (Locale) params.get(Key.LOCALE);
		// Builds its own condition, so callers supply nothing; only the target date and locale
		// come from params.
		CompanyListCondition condition = new CompanyListCondition();
		condition.setEffectiveDate(getTargetTime());
		condition.setLocale(locale);
		return  request(Servlets.SEARCH, condition, CompanyModel.class.getClassLoader());
	}

	@Override
	public String[] findRoleCategories() throws ConnectionException {
		// No locale or date is set; the request carries only the login group id, and only if the
		// condition class has that setter.
		RoleCategoryCondition condition = new RoleCategoryCondition();
		return this.<String[]>request(Servlets.SEARCH, condition, String.class.getClassLoader());
	}
	
	@Override
	public List<DepartmentModel> findDepartmentHierarchy(DepartmentHierarchyCondition condition) throws ConnectionException {
		// ロケールのセット
		Locale locale = (Locale) params.get(Key.LOCALE);
		// Only the date and locale are added here; zones, attributes and role ids from params are
		// not applied to hierarchy searches.
		condition.setEffectiveDate(getTargetTime());
		condition.setLocale(locale);
		return this.<List<DepartmentModel>>request(Servlets.SEARCH, condition, DepartmentModel.class.getClassLoader());
	}
		
	@Override
	public List<PublicGroupModel> findPublicGroupHierarchy(PublicGroupHierarchyCondition condition) throws ConnectionException {
		// ロケールのセット
		Locale locale = (Locale) params.get(Key.LOCALE);
		condition.setEffectiveDate(getTargetTime());
		condition.setLocale(locale);
		return this.<List<PublicGroupModel>>request(Servlets.SEARCH, condition, PublicGroupModel.class.getClassLoader());
	}
	
	@SuppressWarnings("unchecked")
	private <T> T request(String servletName, Object data, ClassLoader classLoader) throws ConnectionException {
		// 条件にログイングループIDを設定します。
		if (data instanceof List) {
			// A List of conditions gets the login group id on each element, and any other object
			// is handled as a single condition; the mutated data object itself is what gets sent.
			for (Object obj : (List<?>) data) {
				setLoginGroupIdTo(obj);					
			}
		} else {
			setLoginGroupIdTo(data);
		}			
		// A new connector is created for every request, using the given class loader.
		IClientConnector connector = this.connectProvider.createClientConnector(classLoader);
		Object response = connector.request(servletName, data);
		// The cast to T is unchecked, so a reply of the wrong type fails with ClassCastException
		// where the caller assigns it, not here.
		if (response != null) {
			return (T) response;
		} else {
			return null;
		}
	}

	/**
	 * ログイングループID を関連部分にセットしする。
	 * 
	 * @param data 要求条件
	 */
	private void setLoginGroupIdTo(Object data) {
		Method method = null;
		try {
			// getMethod finds only a public setLoginGroupId(String), inherited ones included, so
			// any condition type that declares one gets the id without a shared interface; other
			// types are left unchanged.
			method = data.getClass().getMethod("setLoginGroupId", String.class);
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		}
		if (method != null) {
			// Exceptions from the lookup and the invoke are caught and ignored, so the condition
			// is still sent, without a login group id, and no error reaches the caller.
			String loginGroupId = (String) this.params.get(Key.LOGIN_GROUP_ID);
			try {
				method.invoke(data, loginGroupId);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}					
		}
	}
	
	private ZoneKey[] getZoneKeys(Parameter.ZoneType[] zones) {
		// A null array stays null, so the condition field is left unset rather than emptied; an
		// empty array gives an empty key array.
		if(zones == null)
			return null;

		List<ZoneKey> zoneKeys = new ArrayList<ZoneKey>();
		for(Parameter.ZoneType zone: zones) {
			// Each ZoneType maps to its key(), in input order.
			zoneKeys.add(zone.key());
		}
		return zoneKeys.toArray(new ZoneKey[zoneKeys.size()]);
	}

	private AttributeKey[] getAttributeKeys(Parameter.AttributeType[] attrs) {
		// Same mapping for attributes: null in gives null out, and each AttributeType maps to its
		// key() in order.
		if(attrs == null)
			return null;

		List<AttributeKey> values = new ArrayList<AttributeKey>();
		for(Parameter.AttributeType zone: attrs) {
			values.add(zone.key());
		}
		return values.toArray(new AttributeKey[values.size()]);
	}

}
