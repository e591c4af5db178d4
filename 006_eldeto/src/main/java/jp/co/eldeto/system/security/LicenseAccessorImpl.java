/*
 * Records which accounts and applications hold licenses in each login group, keeps per-group
 * counters in step with those records, and reads the product's license limits from ProductData.
 * Each public method delegates to a private "...Permanent700" method and wraps any failure in an
 * AccessSecurity exception carrying one of the kind constants. Registrations and removals open
 * several TreasureData stores in turn under the shared "im-license-lock" Lock, begun inside try
 * and ended in finally, so a marker entry and its matching set and counter are changed together.
 * Reads open the stores without the lock, and application limits are checked against the
 * per-application maximum of the installed append products.
 */
package jp.co.eldeto.system.security;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.exception.AccessSecurityDeleteException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityUpdateException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.license.ApplicationInfo;
import jp.co.eldeto.foundation.service.client.information.Lock;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.secure.AppendProduct;
import jp.co.eldeto.system.secure.Product;

public class LicenseAccessorImpl implements LicenseAccessor{
	/* 種別(ライセンス) */
	private static final String KIND_LICENSE             = "License";
	/* 種別(アカウントライセンス) */
	private static final String KIND_LICENSE_USER        = "UserLicense";
	/* 種別(アプリケーションライセンス) */
	private static final String KIND_LICENSE_APPLICATION = "ApplicationLicense";
	/* アプリケーションIDリスト (キャッシュ) */
	private static Set  applicationTypes = null;
	/* ロック */
	private static final String LICENSE_LOCK = "im-license-lock";

	/* セパレータ */
	private static final String SEPARETOR_700 = "|";
	/* 固有データルートフォルダ */
	private static final String LICENSE_FOLDER_700 = "im-license/";
	/* ユーザ保持アカウントフォルダ */
	private static final String ACCOUNT_FOLDER_700 = LICENSE_FOLDER_700 + "account";
	/* ユーザ保持アプリケーションフォルダ */
	private static final String ACCOUNT_APPLICATION_FOLDER_700 = LICENSE_FOLDER_700 + "account-app";
	/* アカウント保持アプリケーションライセンスフォルダ */
	private static final String APPLICATION_FOLDER_700     = LICENSE_FOLDER_700 + "app";
	/* 最大ライセンス数情報ファイル(ログイングループ単位) */
	private static final String GROUP_LICENSE_FILE_700     = "group-license";
	/* アカウント数情報ファイル(ログイングループ単位) */
	private static final String ACCOUNT_LICENSE_FILE_700     = "account-license";
	/* アプリケーション数情報ファイル(ログイングループ単位) */
	private static final String APPLICATION_GROUP_LICENSE_FILE_700 = LICENSE_FOLDER_700 + "app-group-license";
	/* アプリケーション数情報ファイル(アプリケーションID単位) */
	private static final String APPLICATION_LICENSE_FILE_700 = LICENSE_FOLDER_700 + "app-license";

	/**
	 * アカウントのライセンス登録を取り消します。<br>
	 * @param String ログイングループID
	 * @param String アカウントID
	 * @return 無し
	 * @throws AccessSecurityWriteException 何らかの理由で削除に失敗した場合
	 */
	public void deleteAccountLicense(String groupId, String userId) throws AccessSecurityWriteException{
		try{
			deleteAccountLicenseFromPermanent700(groupId, userId);
		}catch(Exception e){
			// Any failure, including the checked I/O and class errors, is rethrown as a delete
			// exception naming the account, the user-license kind and the group.
			throw new AccessSecurityDeleteException(userId, KIND_LICENSE_USER, groupId, e);
		}
	}

	/**
	 * アカウントのライセンス登録を取り消します。<br>
	 * @param String ログイングループID
	 * @param String アカウントID
	 * @return 無し
	 * @throws IOException 何らかの理由で削除に失敗した場合
	 */
	private void deleteAccountLicenseFromPermanent700(String groupId, String userId) throws OptionalDataException, IOException, ClassNotFoundException{
		Lock lock = new Lock(LICENSE_LOCK);
		try{
			lock.begin();

			// The account marker is removed from the group's store; the counter below changes only
			// when remove returns a non-null previous value, so deleting an absent account leaves
			// the count as it was.
			TreasureData td = new TreasureData(ACCOUNT_FOLDER_700, groupId);
			// アカウントライセンスの取り消し
			if(td.remove(userId) != null){
				// アカウント数の減少
				td = new TreasureData(LICENSE_FOLDER_700, ACCOUNT_LICENSE_FILE_700);
				Integer count = (Integer)td.get(groupId);
				// A group with no stored count is treated as 0 before the decrement.
				if(count == null){
					count = new Integer(0);
				}
				count = new Integer(count.intValue() - 1);
				td.set(groupId, count);
			}
		}finally{
			lock.end();
		}
	}

	/**
	 * アカウントの特定アプリケーションライセンス登録を取り消します。<br>
	 * @param String ログイングループID
	 * @param String アカウントID
	 * @param String アプリケーションID
	 * @return 無し
	 * @throws IOException 何らかの理由で削除に失敗した場合
	 */
	private void deleteApplicationLicenseFromPermanent700(String groupId, String userId, String applicationId) throws OptionalDataException, IOException, ClassNotFoundException{
		Lock lock = new Lock(LICENSE_LOCK);
		try{
			lock.begin();

			// The application store is keyed by the combined account and group string, so the same
			// account id in two groups holds two separate entries.
			String uniqueUser = getUniqueUser700(groupId, userId);

			TreasureData td = new TreasureData(APPLICATION_FOLDER_700, applicationId);
			// アプリケーションライセンスの取り消し
			if(td.remove(uniqueUser) != null){
				// アカウントが保持するアプリケーションの削除
				td = new TreasureData(ACCOUNT_APPLICATION_FOLDER_700, groupId);
				// The account's application set is read, changed and written back whole; a missing
				// set is replaced by an empty one so the write still happens.
				Set appIds = (Set)td.get(userId);
				if(appIds == null){
					appIds = new HashSet();
				}
				appIds.remove(applicationId);
				td.set(userId, appIds);
				// アプリケーション数の減少
				td = new TreasureData(APPLICATION_LICENSE_FILE_700, applicationId);
				Integer count = (Integer)td.get(groupId);
				if(count == null){
					count = new Integer(0);
				}
				// The count is not lowered below zero: a stored 0 or a missing count is written
				// back as 0.
				if(count.intValue() > 0){
					count = new Integer(count.intValue() - 1);
				}
				td.set(groupId, count);
			}
		}finally{
			lock.end();
		}
	}

	/**
	 * アプリケーションライセンスをアカウントから取り消します。<br>
	 * @param String ログイングループID
	 * @param String アカウントID
	 * @param String アプリケーションID
	 * @return 無し
	 * @throws AccessSecurityWriteException なんらかの理由で削除に失敗した場合
	 */
	public void deleteApplicationLicenseFromAccount(String groupId, String userId, String applicationId) throws AccessSecurityWriteException {
		try{
			deleteApplicationLicenseFromPermanent700(groupId, userId,applicationId);
		}catch(Exception e){
			throw new AccessSecurityDeleteException(getUniqueUser700(applicationId, userId), KIND_LICENSE_APPLICATION, groupId, e);
		}
	}

	/**
	 * インストールされているアプリケーションIDリストを返します。<br>
	 * @return アプリケーションIDリスト Set(String)
	 */
	private synchronized Set getApplicationTypes(){
		// The set is assigned before it is filled and any exception ends filling silently, so
		// after a failure the partly filled or empty set is returned by every later call, since
		// the field is no longer null.
		if(applicationTypes == null){
			applicationTypes = new HashSet();
			try{
				ProductData productData   = ProductData.instance();
				Product     product       = productData.getProduct();
				Iterator    i             = product.getAppendProductMap().values().iterator();

				while(i.hasNext()){
					AppendProduct appendProduct = (AppendProduct)i.next();
					// Each append product contributes its type, which is the id used as
					// application id throughout this class.
					applicationTypes.add(appendProduct.getType());
				}
			}catch(Exception e){}
		}
		return applicationTypes;
	}

	/**
	 * アプリケーションIDに紐づくアプリケーション情報を返します。<br>
	 * @param String アプリケーションID
	 * @return アプリケーション情報 (無い場合、または取得に失敗した場合、null)
	 */
	public ApplicationInfo getApplication(String applicaionId) throws AccessSecurityReadException {
		try{
			ProductData productData   = ProductData.instance();
			Product     product       = productData.getProduct();
			Iterator    i             = product.getAppendProductMap().values().iterator();

			while(i.hasNext()){
				AppendProduct appendProduct = (AppendProduct)i.next();

				// The first product whose type equals the id wins; an id that matches no product,
				// or any exception including a failed count read, ends in null.
				if(appendProduct.getType().equals(applicaionId)){
					// The info carries the registered count summed over all groups, not one
					// group's count.
					return new ApplicationInfoImpl(appendProduct, getApplicationLicenseCount(appendProduct.getType()));
				}
			}
		}catch(Exception e){
		}
		return null;
	}


	/**
	 * ログイングループ単位のアプリケーション最大ライセンス数を返します。<br>
	 * @param String ログイングループID
	 * @param String アプリケーションID
	 * @return アプリケーションLicense数
	 * @throws AccessSecurityReadException 何らかの理由で取得に失敗した場合
	 */
	public double getLoginGroupApplicationLicenseCount(String groupId, String applicationId) throws AccessSecurityReadException{
		try{
			return getLoginGroupApplicationLicenseCountFromPermanent700(groupId, applicationId);
		}catch(Exception e){
			throw new AccessSecurityReadException(String.valueOf(groupId), KIND_LICENSE_APPLICATION, groupId, e);
		}
	}
	/**
	 * Returns the group's stored maximum for the application, but 0 when none is stored or when
	 * the product maximum is below the sum of all groups' maxima. Example: product maximum 10 with
	 * groups at 6 and 5 gives a total of 11, so every group reads 0; with 6 and 4 the total is 10
	 * and the stored 6 is returned. If getApplication returns null, the resulting exception
	 * reaches the public wrapper and becomes a read exception.
	 */
	private double getLoginGroupApplicationLicenseCountFromPermanent700(String groupId, String applicationId) throws OptionalDataException, IOException, ClassNotFoundException, AccessSecurityReadException{
		TreasureData td = new TreasureData(APPLICATION_GROUP_LICENSE_FILE_700, applicationId);
		Double maxLicense = (Double)td.get(groupId);
		if(maxLicense == null){
			// ログイングループに対して未更新の場合
			return 0;
		}else{
			// 全ログイングループの合計がアプリケーションの最大ライセンス数を超える場合は0
			if(getApplication(applicationId).getMaxLicense() < getTotalLoginGroupMaxApplicationLicenseCount(applicationId)){
				return 0;
			}
			return maxLicense;
		}
	}

	/**
	 * ログイングループ単位のアプリケーション登録数を返します。<br>
	 * @param String ログイングループID
	 * @param String アプリケーションID
	 * @return アプリケーション登録数 (無い場合、0)
	 * @throws AccessSecurityReadException なんらかの理由で取得に失敗した場合
	 */
	public double getRegisteredApplicationLicenseCount(String groupId, String applicationId) throws AccessSecurityReadException{
		try{
			return getRegisteredApplicationLicenseCountFromPermanent700(groupId, applicationId);
		}catch(Exception e){
			throw new AccessSecurityReadException("getRegisteredApplicationLicenseCount()", KIND_LICENSE_APPLICATION, e);
		}
	}
	/**
	 * Reads one group's Integer count for one application; the one-argument overload further down
	 * sums this over every group.
	 */
	private double getRegisteredApplicationLicenseCountFromPermanent700(String groupId, String applicationId) throws OptionalDataException, IOException, ClassNotFoundException{
		TreasureData td = new TreasureData(APPLICATION_LICENSE_FILE_700, applicationId);
		Integer count  = (Integer)td.get(groupId);

		// 未登録の場合は0
		if(count == null){
			count = new Integer(0);
		}
		return count.doubleValue();
	}

	/**
	 * ログイングループ単位のアプリケーションのライセンス数を登録します。<br>
	 * ログイングループ単位を含む全ての最大アプリケーションライセンス数の合計が
	 * 最大ライセンス数を超えない様にします。
	 *
	 * @param String ログイングループID
	 * @param String アプリケーションID
	 * @param double 最大ライセンス数 <br>
	 * @return 無し
	 * @throws AccessSecurityWriteException 次のいずれかの場合に登録処理が失敗します。
	 *         <ul>
	 *           <li>最大ライセンス数を越えた場合
	 *           <li>最大ライセンス数に負数を指定した場合
	 *           <li>アプリケーションが無い場合
	 *           <li>なんらかの理由で保存に失敗した場合
	 *         </ul>
	 */
	public void updateLoginGroupMaxApplicationLicenseCount(String groupId, String applicationId, double license) throws AccessSecurityWriteException{
		try{
			updateLoginGroupMaxApplicationLicenseCountToPermanent700(groupId, applicationId, license);
		}catch(Exception e){
			throw new AccessSecurityUpdateException(String.valueOf(license), KIND_LICENSE_APPLICATION, groupId, e);
		}
	}
	/**
	 * Rejects a negative value and an unknown application. When the product maximum is finite,
	 * infinity is refused and the new value plus the other groups' finite maxima must not exceed
	 * it; when the product maximum is infinite, any non-negative value, infinity included, is
	 * stored. Every IllegalArgumentException here reaches the public method and is rethrown as an
	 * update exception.
	 */
	private void updateLoginGroupMaxApplicationLicenseCountToPermanent700(String groupId, String applicationId, double maxLicense) throws OptionalDataException, IOException, ClassNotFoundException, AccessSecurityReadException{
		if(maxLicense < 0){
			throw new IllegalArgumentException("maxLicense/updateLoginGroupMaxApplicationLicenseCountToPermanent700");
		}
		// getApplication returns null both for an unknown id and for a failed read, and either
		// case is refused here.
		ApplicationInfo appInfo = getApplication(applicationId);
		if(appInfo == null){
			throw new IllegalArgumentException("applicationId/updateLoginGroupMaxApplicationLicenseCountToPermanent700");
		}

		// 最大ライセンスチェック
		double systemMaxLicense = appInfo.getMaxLicense();
		// 無制限でない場合はチェックを行う
		if(systemMaxLicense < Double.POSITIVE_INFINITY){
			//無制限の設定はできない
			if(maxLicense == Double.POSITIVE_INFINITY){
				throw new IllegalArgumentException("Exceeds the maximum number of licenses allowed.");
			}
			// 自身のログイングループ以外の最大ライセンスを合計
			double totalLoginGroupLicenseCountWithoutMe = 0;
			// The group's own old value is skipped, so raising or lowering it is judged against
			// the new value only; other groups' infinite entries are skipped and add nothing.
			TreasureData td = new TreasureData(APPLICATION_GROUP_LICENSE_FILE_700, applicationId);
			Map apps = td.get();
			if(apps != null){
				Iterator i = apps.entrySet().iterator();
				while(i.hasNext()){
					Map.Entry entry = (Map.Entry)i.next();
					if(groupId.equals(entry.getKey())){
						continue;
					}

					Double maxlicense = (Double)entry.getValue();
					// 無制限の場合はスルー
					if(maxlicense.doubleValue() == Double.POSITIVE_INFINITY){
						continue;
					}
					totalLoginGroupLicenseCountWithoutMe += maxlicense.doubleValue();
				}
			}

			// 最大ライセンスを超えてないかチェック
			if(totalLoginGroupLicenseCountWithoutMe + maxLicense > systemMaxLicense){
				// Example: product maximum 10, other groups at 3, 4 and infinity sum to 7; asking
				// for 4 gives 11 and is refused, asking for 3 gives exactly 10 and is stored.
				throw new IllegalArgumentException("Exceeds the maximum number of licenses allowed.");
			}
		}

		// Only this write is done under the license lock; the limit check above reads the store
		// before the lock is taken.
		Lock lock = new Lock(LICENSE_LOCK);
		try{
			lock.begin();
			TreasureData td = new TreasureData(APPLICATION_GROUP_LICENSE_FILE_700, applicationId);
			td.set(groupId, new Double(maxLicense));
		}finally{
			lock.end();
		}
	}

	/**
	 * アプリケーションIDに紐づく全てのログイングループの
	 * 最大ライセンス数の合計を取得します。<br>
	 * 無制限のログイングループがある場合はinfinityになります。
	 * @param String アプリケーションID
	 * @throws AccessSecurityReadException なんらかの理由で取得に失敗した場合
	 */
	public double getTotalLoginGroupMaxApplicationLicenseCount(String appricationId) throws AccessSecurityReadException{
		try{
			return getTotalLoginGroupMaxApplicationLicenseCountFromPermanent700(appricationId);
		}catch(Exception e){
			throw new AccessSecurityReadException("getTotalLoginGroupMaxApplicationLicenseCount()", KIND_LICENSE_APPLICATION, e);
		}
	}
	/**
	 * Sums every group's maximum for the application and returns infinity as soon as an infinite
	 * entry is met; a null map from the store gives 0.
	 */
	private double getTotalLoginGroupMaxApplicationLicenseCountFromPermanent700(String appricationId) throws OptionalDataException, IOException, ClassNotFoundException{
		double result = 0;
		TreasureData td = new TreasureData(APPLICATION_GROUP_LICENSE_FILE_700, appricationId);
		Map apps = td.get();
		if(apps != null){
			Iterator i = apps.values().iterator();
			while(i.hasNext()){
				Double maxlicense = (Double)i.next();
				if(maxlicense.doubleValue() == Double.POSITIVE_INFINITY){
					return Double.POSITIVE_INFINITY;
				}else{
					result += maxlicense.doubleValue();
				}
			}
		}
		return result;
	}

	/**
	 * 登録されているすべてのアプリケーション情報を返します。 <br>
	 * 取得に失敗した場合は、それまでに取得できたアプリケーション情報を返します。<br>
	 *
	 * @return アプリケーションリスト ApplicationInfo[](０件の場合はサイズ０の配列)
	 */
	public ApplicationInfo[] getApplications() throws AccessSecurityReadException {
		ArrayList results           = new ArrayList();

		try{
			ProductData productData   = ProductData.instance();
			Product     product       = productData.getProduct();
			Iterator    i             = product.getAppendProductMap().values().iterator();

			while(i.hasNext()){
				AppendProduct appendProduct = (AppendProduct)i.next();
				// Each product's info carries the total registered count summed over all groups.
				ApplicationInfo applicationInfo = new ApplicationInfoImpl(appendProduct, getApplicationLicenseCount(appendProduct.getType()));
				results.add(applicationInfo);
			}
		}catch(Exception e){}

		return (ApplicationInfo[])results.toArray(new ApplicationInfo[results.size()]);
	}

	/**
	 * アプリケーション登録数を返します。<br>
	 * @param String アプリケーションID
	 * @return アプリケーションLicense数
	 * @throws AccessSecurityReadException 何らかの理由で取得に失敗した場合
	 */
	public double getApplicationLicenseCount(String applicationId) throws AccessSecurityReadException{
		try{
			return getRegisteredApplicationLicenseCountFromPermanent700(applicationId);
		}catch(Exception e){
			throw new AccessSecurityReadException("getApplicationLicenseCount()", KIND_LICENSE_APPLICATION, e);
		}
	}
	/**
	 * Sums the Integer counts of every group in the application's store; a null map gives 0.
	 */
	private double getRegisteredApplicationLicenseCountFromPermanent700(String applicationId) throws OptionalDataException, IOException, ClassNotFoundException{
		double result = 0;
		TreasureData td = new TreasureData(APPLICATION_LICENSE_FILE_700, applicationId);
		Map groups = td.get();
		if(groups != null){
			Iterator i = groups.values().iterator();
			while(i.hasNext()){
				Integer count = (Integer)i.next();
				result += count.doubleValue();
			}
		}

		return result;
	}

	/**
	 * ログイングループ単位の最大ライセンス数を返します。<br>
	 * @param String ログイングループID
	 * @return ログイングループ単位の最大ライセンス数 (未設定の場合、0)
	 * @throws AccessSecurityReadException ログイングループ単位の最大ライセンス数ファイルの読み込みに失敗した場合
	 */
	public double getLoginGroupLicenseCount(String groupId) throws AccessSecurityReadException{
		try{
			return getLoginGroupMaxLicenseCountFromPermanent700(groupId);
		}catch(Exception e){
			throw new AccessSecurityReadException("getLoginGroupLicenseCount()", KIND_LICENSE, groupId, e);
		}
	}
	/**
	 * An unset group reads as 0, the same value an explicitly stored 0 maximum gives.
	 */
	private double getLoginGroupMaxLicenseCountFromPermanent700(String groupId) throws OptionalDataException, IOException, ClassNotFoundException{
		TreasureData td = new TreasureData(LICENSE_FOLDER_700, GROUP_LICENSE_FILE_700);
		Double maxLicense = (Double)td.get(groupId);
		if(maxLicense == null){
			// ログイングループに対して未更新の場合
			return 0;
		}else{
			return maxLicense.doubleValue();
		}
	}

	/**
	 * 登録されているログイングループID単位のAccountLicense数を取得します。<br>
	 * @param String ログイングループID
	 * @return ログイングループ単位のAccountLicense数
	 * @throws AccessSecurityReadException 何らかの理由で取得に失敗した場合
	 */
	public double getRegisteredAccountLicenseCount(String groupId) throws AccessSecurityReadException {
		try{
			return getRegisteredAccountLicenseCountFromPermanent700(groupId);
		}catch(Exception e){
			throw new AccessSecurityReadException("getRegisteredAccountLicenseCount()", KIND_LICENSE_USER, groupId, e);
		}
	}
	private double getRegisteredAccountLicenseCountFromPermanent700(String groupId) throws OptionalDataException, NullPointerException, IOException, ClassNotFoundException{
		TreasureData td = new TreasureData(LICENSE_FOLDER_700, ACCOUNT_LICENSE_FILE_700);
		Integer count  = (Integer)td.get(groupId);

		if(count == null){
			return 0;
		}
		return count.doubleValue();
	}

	/**
	 * 登録されているログイングループIDに紐づくアカウントIdリストを取得します。<br>
	 * @param String ログイングループID
	 * @return 登録されているアカウントIDリスト
	 * @throws AccessSecurityReadException 何らかの理由で取得に失敗した場合
	 */
	public Set getRegisteredAccounts(String groupId) throws AccessSecurityReadException {
		try{
			return getRegisteredAccountsFromPermanent700(groupId);
		}catch(Exception e){
			throw new AccessSecurityReadException("getRegisteredAccounts()", KIND_LICENSE_USER, groupId, e);
		}
	}
	private Set getRegisteredAccountsFromPermanent700(String groupId) throws OptionalDataException, IOException, ClassNotFoundException{
		TreasureData td = new TreasureData(ACCOUNT_FOLDER_700, groupId);
		// The group's registered accounts are the keys of its account store; the marker values are
		// not read.
		Vector ids = td.keys();
		return new HashSet(ids);
	}

	/**
	 * アカウントに登録されているアプリケーションIDリストを取得します。<br>
	 * @param String ログイングループID
	 * @param String アカウントID
	 * @return 登録されているアプリケーションIDリスト
	 * @throws AccessSecurityReadException 何らかの理由でライセンス取得に失敗した場合
	 */
	public Set getRegisteredApplicationsForAccount(String groupId, String userId) throws AccessSecurityReadException {
		try{
			return getRegisteredApplicationsFromPermanent700(groupId, userId);
		}catch(Exception e){
			throw new AccessSecurityReadException("getRegisteredApplicationsForAccount()", KIND_LICENSE_APPLICATION, groupId, e);
		}
	}
	/**
	 * Keeps only ids found in the cached set of installed types; any other id is removed from the
	 * per-application store, the account's set and the group's count through
	 * deleteApplicationLicenseFromPermanent700, so this read can also write.
	 */
	private Set getRegisteredApplicationsFromPermanent700(String groupId, String userId) throws OptionalDataException, IOException, ClassNotFoundException{
		Set results = new HashSet();
		Set types = getApplicationTypes();

		TreasureData td = new TreasureData(ACCOUNT_APPLICATION_FOLDER_700, groupId);
		Set ids = (Set)td.get(userId);
		if(ids != null){
			Iterator i = ids.iterator();
			while(i.hasNext()){
				String id = (String)i.next();
				if(types.contains(id)){
					results.add(id);
				}else{
					// 無いアプリケーションが紐ついていた場合は紐付け削除
					deleteApplicationLicenseFromPermanent700(groupId, userId, id);
				}
			}
		}
		return results;
	}

	/**
	 * システムライセンス登録数を返します。<br>
	 * @return 登録済みアカウントライセンス数の合計
	 * @throws AccessSecurityReadException システムライセンスの取得に失敗した場合
	 */
	public double getSystemLicenseCount() throws AccessSecurityReadException {
		try{
			return getSystemLicenseCountFromPermanent700();
		}catch(Exception e){
			throw new AccessSecurityReadException("getSystemLicenseCount()", KIND_LICENSE, e);
		}
	}
	/**
	 * Sums the registered-account counts of every group; a null map gives 0.
	 */
	private double getSystemLicenseCountFromPermanent700() throws OptionalDataException, IOException, ClassNotFoundException{
		double result = 0;
		TreasureData td = new TreasureData(LICENSE_FOLDER_700, ACCOUNT_LICENSE_FILE_700);
		Map groups = td.get();
		if(groups != null){
			Iterator i = groups.values().iterator();
			while(i.hasNext()){
				Integer count = (Integer)i.next();
				result += count.doubleValue();
			}
		}
		return result;
	}

	/**
	 * システムライセンス最大登録数を返します。<br>
	 * システムライセンスによって決定されるアカウントやアプリケーションの登録数の上限を表します。<br>
	 * ログインモジュール呼び出しがありません。<br>
	 * ファイル不正の場合は各種取得時に例外が発生します。<br>
	 * @return 最大ライセンス数
	 * @throws AccessSecurityReadException 何らかの理由でライセンス取得に失敗した場合
	 */
	public double getSystemMaxLicenseCount() throws AccessSecurityReadException {
		double result = 0;
		try{
			// 不正データの場合は例外発生(最大ライセンス数の型が不正 etc)
			ProductData productData = ProductData.instance();
			Product     product     = productData.getProduct();

			// The maximum comes from the product license's max user value; no TreasureData store
			// is read here.
			result = product.getLicense().getMaxUser();
		}catch(Exception e){
			throw new AccessSecurityReadException("getSystemMaxLicenseCount()", KIND_LICENSE, e);
		}

		return result;
	}

	/**
	 * ログイングループ単位を含む全てのアカウントの最大ライセンス数の合計を取得します。<br>
	 * 無制限のログイングループがある場合は合計はinfinityになります。
	 * @throws AccessSecurityReadException 何らかの理由でライセンス取得に失敗した場合
	 */
	public double getTotalLoginGroupMaxLicenseCount() throws AccessSecurityReadException {
		try{
			return getTotalLoginGroupMaxLicenseCountFromPermanent700();
		}catch(Exception e){
			throw new AccessSecurityReadException("getTotalLoginGroupMaxLicenseCount()", KIND_LICENSE, e);
		}
	}
	/**
	 * Sums every group's account maximum, returning infinity as soon as an infinite entry is met;
	 * a null map gives 0.
	 */
	private double getTotalLoginGroupMaxLicenseCountFromPermanent700() throws OptionalDataException, IOException, ClassNotFoundException{
		double result = 0;
		TreasureData td = new TreasureData(LICENSE_FOLDER_700, GROUP_LICENSE_FILE_700);
		Map groups = td.get();
		if(groups != null){
			Iterator i = groups.values().iterator();
			while(i.hasNext()){
				Double maxlicense = (Double)i.next();
				if(maxlicense.doubleValue() == Double.POSITIVE_INFINITY){
					return Double.POSITIVE_INFINITY;
				}else{
					result += maxlicense.doubleValue();
				}
			}
		}
		return result;
	}

	/**
	 * システムライセンス登録数を設定したアプリケーション情報を返します。<br>
	 * @param 無し
	 * @return アプリケーション情報
	 * @throws AccessSecurityReadException 何らかの障害により、アプリケーション情報の取得に失敗した場合
	 */
	public ApplicationInfo getProduct() throws AccessSecurityReadException {
		try{
			// getSystemLicenseCount already wraps its own failures, so its read exception is
			// passed on as is; the IOException branch wraps a failure from building
			// SystemApplicationInfoImpl.
			return new SystemApplicationInfoImpl(getSystemLicenseCount());
		}catch(AccessSecurityReadException e){
			// ライセンス取得例外はそのまま投げる
			throw e;
		}catch(IOException e){
			throw new AccessSecurityReadException("getProduct()", KIND_LICENSE, e);
		}
	}

	/**
	 * 現在ライセンスの登録が行われているか判定します。<br>
	 * @param groupId ログイングループID
	 * @param userId アカウントID
	 * @return ライセンスが登録されている場合はtrue
	 * @throws AccessSecurityReadException なんらかの理由で取得に失敗した場合
	 */
	public boolean isRegisteredAccountLicense(String groupId, String userId) throws AccessSecurityReadException{
		try{
			return isRegisteredAccountLicenseFromPermanent700(groupId, userId);
		}catch(Exception e){
			throw new AccessSecurityReadException("isRegisteredAccountLicense()", KIND_LICENSE_USER, e);
		}
	}
	private boolean isRegisteredAccountLicenseFromPermanent700(String groupId, String userId) throws AccessSecurityReadException, OptionalDataException, NullPointerException, IOException, ClassNotFoundException{
		TreasureData td = new TreasureData(ACCOUNT_FOLDER_700, groupId);
		// An account counts as registered when any value is stored under its id; the stored value
		// is only the empty marker.
		return (td.get(userId) != null);
	}

	/**
	 * アプリケーションが利用可能なアカウントか判定します。<br>
	 * @param applicationId アプリケーションID
	 * @param groupId ログイングループID
	 * @param userId アカウントID
	 */
	public boolean isRegisteredApplicationLicenseForAccount(String applicationId, String groupId, String userId)
						throws AccessSecurityReadException{
		// Uses the filtered read, so this check also removes the account's links to applications
		// that are no longer installed.
		Set accountIds = getRegisteredApplicationsForAccount(groupId, userId);
		return (accountIds.contains(applicationId));
	}

	/**
	 * アカウントをライセンス管理に登録します。<br>
	 * @param String ログイングループID
	 * @param String アカウントID
	 * @return 無し
	 * @throws AccessSecurityWriteException 何らかの理由で登録に失敗した場合
	 */
	public void registerAccountLicense(String groupId, String userId) throws AccessSecurityWriteException{
		try{
			registerAccountLicenseToPermanent700(groupId, userId);
		}catch(Exception e){
			throw new AccessSecurityUpdateException(userId, KIND_LICENSE_USER, groupId, e);
		}
	}
	private void registerAccountLicenseToPermanent700(String groupId, String userId) throws OptionalDataException, IOException, ClassNotFoundException{
		// 追加の時点では最大ライセンス数のチェックは行わない。
		Lock lock = new Lock(LICENSE_LOCK);
		try{
			lock.begin();
			TreasureData td = new TreasureData(ACCOUNT_FOLDER_700, groupId);
			// The count rises only when set returns no previous value, so registering the same
			// account twice counts it once; e.g. a stored 2 becomes 3 for a new account and stays
			// 2 for a repeat.
			if(td.set(userId, StringUtil.EMPTY_STRING) == null){
				// アカウント数の増加
				td = new TreasureData(LICENSE_FOLDER_700, ACCOUNT_LICENSE_FILE_700);
				Integer count = (Integer)td.get(groupId);
				if(count == null){
					count = new Integer(0);
				}
				count = new Integer(count.intValue() + 1);
				td.set(groupId, count);
			}
		}finally{
			lock.end();
		}
	}

	/**
	 * アプリケーションライセンスをアカウントに登録します。<br>
	 * @param String ログイングループID
	 * @param String アカウントID
	 * @param String アプリケーションID
	 * @return 無し
	 * @throws AccessSecurityWriteException なんらかの理由で登録に失敗した場合
	 */
	public void registerApplicationLicense(String groupId, String userId, String applicationId) throws AccessSecurityWriteException{
		try{
			registerApplicationLicenseToPermanent700(groupId, userId, applicationId);
		}catch(Exception e){
			throw new AccessSecurityUpdateException(getUniqueUser700(userId, groupId), KIND_LICENSE_APPLICATION, applicationId, e);
		}
	}
	private void registerApplicationLicenseToPermanent700(String groupId, String userId, String applicationId) throws OptionalDataException, IOException, ClassNotFoundException{
		// 追加の時点では最大ライセンス数のチェックは行わない。
		String uniqueUser = getUniqueUser700(groupId, userId);

		Lock lock = new Lock(LICENSE_LOCK);
		try{
			lock.begin();

			// アプリケーションライセンスの登録
			TreasureData td = new TreasureData(APPLICATION_FOLDER_700, applicationId);
			// The same duplicate rule keyed by "account|group": on first registration the
			// application id is added to the account's set and the group's count for the
			// application rises, e.g. from no stored count to 1.
			if(td.set(uniqueUser, StringUtil.EMPTY_STRING) == null){
				// アカウントが保持するアプリケーションの登録
				td = new TreasureData(ACCOUNT_APPLICATION_FOLDER_700, groupId);
				Set appIds = (Set)td.get(userId);
				if(appIds == null){
					appIds = new HashSet();
				}
				appIds.add(applicationId);
				td.set(userId, appIds);

				// アプリケーション数の増加
				td = new TreasureData(APPLICATION_LICENSE_FILE_700, applicationId);
				Integer count = (Integer)td.get(groupId);
				if(count == null){
					count = new Integer(0);
				}
				count = new Integer(count.intValue() + 1);
				td.set(groupId, count);
			}
		}finally{
			lock.end();
		}
	}

	/**
	 * ログイングループ単位の最大ライセンス数を登録します。<br>
	 *
	 * @param String ログイングループID
	 * @param double アカウントライセンス数
	 * @return 無し
	 * @throws AccessSecurityWriteException なんらかの理由で登録に失敗した場合
	 */
	public void updateLoginGroupMaxLicenseCount(String groupId, double license) throws AccessSecurityWriteException{
		try{
			updateLoginGroupMaxLicenseCountToPermanent700(groupId, license);
		}catch(Exception e){
			throw new AccessSecurityUpdateException(String.valueOf(license), KIND_LICENSE, groupId, e);
		}
	}
	private void updateLoginGroupMaxLicenseCountToPermanent700(String groupId, double maxLicense) throws OptionalDataException, IOException, ClassNotFoundException{
		Lock lock = new Lock(LICENSE_LOCK);
		try{
			lock.begin();
			TreasureData td = new TreasureData(LICENSE_FOLDER_700, GROUP_LICENSE_FILE_700);
			// No range or total check is made here; any double is stored, and an infinite value
			// makes getTotalLoginGroupMaxLicenseCount return infinity.
			td.set(groupId, new Double(maxLicense));
		}finally{
			lock.end();
		}
	}

	/**
	 * ログイングループIDとアカウントIDからユニークなユーザ情報を取得します。<br>
	 *
	 * @param groupId ログイングループID
	 * @param userId アカウントID
	 * @return ユニークユーザ情報
	 */
	private String getUniqueUser700(String groupId, String userId){
		// The account id comes first: account "u1" in group "g1" gives "u1|g1".
		return userId + SEPARETOR_700 + groupId;
	}
}
