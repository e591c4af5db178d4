package jp.co.eldeto.system.security;

import java.util.Set;

import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.license.ApplicationInfo;

/**
 * Reads and updates license assignments for login groups, accounts and applications. Counts are
 * double so that an unlimited count can be reported as Double.POSITIVE_INFINITY. A value of 0 for
 * a login group's application count defers to the system application count, so callers must not
 * read 0 as "none allowed". Read methods throw AccessSecurityReadException and write methods throw
 * AccessSecurityWriteException, which keeps failures on either side distinguishable. Several
 * lookups return an empty set or null for unknown IDs instead of throwing, so callers must check
 * for empty and null results. Updates of maximum counts for a login group that does not exist
 * throw, while the matching getters return quietly.
 */
public interface LicenseAccessor {

	/**
	 * ログイングループのライセンスを削除します。<br>
	 * @param loginGroupId ログイングループID
	 * @param accountId アカウントID
	 */
	public void deleteAccountLicense(String loginGroupId, String accountId) throws AccessSecurityWriteException;

	/**
	 * アカウントから、アプリケーションライセンスを解除します。<br>
	 * @param loginGroupId ログイングループID
	 * @param accountId アカウントID
	 * @param applicationId アプリケーションID
	 */
	public void deleteApplicationLicenseFromAccount(String loginGroupId, String accountId, String applicationId) throws AccessSecurityWriteException;

	/**
	 * アプリケーションIDに対応したアプリケーション情報を取得します。<br>
	 * アプリケーションIDに対応するライセンスがシステムにない場合は、nullが返ります。
	 * @param id アプリケーションID
	 * @return アプリケーション情報
	 * @throws AccessSecurityReadException
	 */
	public ApplicationInfo getApplication(String id) throws AccessSecurityReadException;

	/**
	 * 該当するアプリケーションの合計ライセンス数（無限など）を返します。
	 * @param applicationId アプリケーションID
	 * @return 該当アプリケーションの合計ライセンス数
	 * @throws AccessSecurityReadException
	 */
	public double getApplicationLicenseCount(String applicationId) throws AccessSecurityReadException;

	/**
	 * アプリケーション情報を全て取得します。
	 * @return アプリケーション情報の配列
	 * @throws AccessSecurityReadException
	 */
	public ApplicationInfo[] getApplications() throws AccessSecurityReadException;

	/**
	 * 指定したログイングループで、許可されたアカウント数（無限など）を返します。
	 * @param loginGroupId ログイングループID
	 * @return アカウント数
	 * @throws AccessSecurityReadException
	 */
	public double getLoginGroupLicenseCount(String loginGroupId) throws AccessSecurityReadException;

	/**
	 * プロダクト情報を取得します。
	 * @return プロダクト情報
	 */
	public ApplicationInfo getProduct() throws AccessSecurityReadException;

	/**
	 * 指定したログイングループで、登録されたアカウントライセンス数を返します。
	 * @param loginGroupId ログイングループID
	 * @return アカウントライセンス数
	 * @throws AccessSecurityReadException
	 */
	public double getRegisteredAccountLicenseCount(String loginGroupId) throws AccessSecurityReadException;

	/**
	 * ログイングループに登録されたライセンスを持つアカウントを取得します。<br>
	 * ログイングループIDが不正な場合は、空のセットが返ります。
	 * @param loginGroupId ログイングループID
	 * @return アカウントIDのセット
	 * @throws AccessSecurityReadException
	 */
	public Set getRegisteredAccounts(String loginGroupId) throws AccessSecurityReadException;

	/**
	 * ログイングループとアカウントIDから、登録されたアプリケーションを取り出します。<br>
	 * 入力が不正な場合は空のセットが返ります。
	 * @param loginGroupId ログイングループID
	 * @param accountId アカウント名
	 * @return アプリケーションIDのセット
	 * @throws AccessSecurityReadException
	 */
	public Set getRegisteredApplicationsForAccount(String loginGroupId, String accountId) throws AccessSecurityReadException;

	/**
	 * システムに登録された、ログイングループライセンスの数を返します。
	 * @return ログイングループライセンスの数
	 * @throws AccessSecurityReadException
	 */
	public double getSystemLicenseCount() throws AccessSecurityReadException;

	/**
	 * システムに登録されたログイングループの最大ライセンス数を返します。<br>
	 * 無限大であれば、<br>
	 * <code>Double.POSITIVE_INFINITY</code>
	 *が返ります。
	 * @return ログイングループに対するライセンス数
	 * @throws AccessSecurityReadException
	 */
	public double getSystemMaxLicenseCount() throws AccessSecurityReadException;

	/**
	 * システムの全ログイングループの最大ライセンス数の合計を返します。<br>
	 * 無限大であれば、<br>
	 * <code>Double.POSITIVE_INFINITY</code>
	 *が返ります。
	 * @return ログイングループに対するライセンス数
	 * @throws AccessSecurityReadException
	 */
	public double getTotalLoginGroupMaxLicenseCount() throws AccessSecurityReadException;

	/**
	 * ログイングループライセンスの状態を返します。
	 * @param loginGroupId ログイングループID
	 * @param accountId アカウント名
	 * @return ライセンス登録済みならtrue
	 * @throws AccessSecurityReadException
	 */
	public boolean isRegisteredAccountLicense(String loginGroupId, String accountId) throws AccessSecurityReadException;
	/**
	 * アカウントに該当アプリケーションのライセンスが登録されているかを確認します。
	 * @param loginGroupId ログイングループID
	 * @param accountId アカウント名
	 * @param applicationId アプリケーションID
	 * @return 結果
	 */
	public boolean isRegisteredApplicationLicenseForAccount(String loginGroupId, String accountId, String applicationId) throws AccessSecurityReadException;

	/**
	 * アカウントに対してライセンスを登録します。<br>
	 * @param loginGroupId ログイングループID
	 * @param accountId アカウント名
	 */
	public void registerAccountLicense(String loginGroupId, String accountId) throws AccessSecurityWriteException;

	/**
	 * Registers a license for the given application on an account in a login group. It is the
	 * counterpart of deleteApplicationLicenseFromAccount, with the same three-ID key. Whether the
	 * account needs an account license first is left to the implementation, as is the behaviour
	 * when the application's count is already used up. Failures surface as
	 * AccessSecurityWriteException.
	 */
	public void registerApplicationLicense(String loginGroupId, String accountId, String applicationId) throws AccessSecurityWriteException;

	/**
	 * 指定したログイングループのアカウントライセンス数を設定します。<br>
	 * 存在しないログイングループを指定すると、例外が発生します。
	 * @param loginGroupId ログイングループID
	 * @param maxLicenseCount アカウントライセンス数
	 * @throws AccessSecurityWriteException
	 */
	public void updateLoginGroupMaxLicenseCount(String loginGroupId, double maxLicenseCount) throws AccessSecurityWriteException;

	/**
	 * ログイングループの合計アプリケーションライセンス数を取得します。<br>
	 * アプリケーションが未定義の場合は何もなりません（例外も飛びません）
	 * @param loginGroupId ログイングループID
	 * @return アプリケーションライセンス数
	 * @throws AccessSecurityReadException
	 */
	public double getTotalLoginGroupMaxApplicationLicenseCount(String loginGroupId) throws AccessSecurityReadException;


	/**
	 * 指定したログイングループのアプリケーションライセンス数を設定します。<br>
	 * 存在しないログイングループを指定すると、例外が発生します。
	 * @param loginGroupId ログイングループID
	 * @param applicationId アプリケーションID
	 * @param maxLicenseCount アプリケーションライセンス数
	 * @throws AccessSecurityWriteException
	 */
	public void updateLoginGroupMaxApplicationLicenseCount(String loginGroupId, String applicationId, double maxLicenseCount) throws AccessSecurityWriteException;

	/**
	 * ログイングループでアプリケーションごとにライセンス可能な数を取得します。<br>
	 * ログイングループ、もしくはアプリケーションが未定義の場合は、何もなりません（例外も飛びません）<br>
	 * 0 の場合は、システムのアプリケーションライセンス数に依存します。
	 * @param loginGroupId ログイングループID
	 * @param applicationId アプリケーションID
	 * @return アプリケーションライセンス数
	 * @throws AccessSecurityReadException
	 */
	public double getLoginGroupApplicationLicenseCount(String loginGroupId, String applicationId) throws AccessSecurityReadException;

	/**
	 * アプリケーションに対して、ログイングループが保有するライセンスの合計数を取得します。
	 * @param loginGroupId ログイングループID
	 * @param applicationId アプリケーションID
	 * @return アプリケーションライセンス数
	 * @throws AccessSecurityReadException
	 */
	public double getRegisteredApplicationLicenseCount(String loginGroupId, String applicationId) throws AccessSecurityReadException;
}
