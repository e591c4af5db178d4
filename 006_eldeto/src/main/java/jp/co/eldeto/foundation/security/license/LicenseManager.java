/*
 * Wraps a single license accessor, resolved once when the class loads, behind static queries for
 * product, application and system-wide counts and behind instances bound to one login group ID.
 * Instance methods register or delete account and application licenses for users of that group,
 * first checking existing registration and remaining counts through the accessor. After a change
 * they call every LicenseChangedListener that the listener provider returns for the group, and if
 * any listener throws they reverse the accessor change and rethrow. Each state-changing instance
 * method writes a MasterLog entry in a finally block, which records FAIL unless the success path
 * was reached.
 */
package jp.co.eldeto.foundation.security.license;

import java.util.Set;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.IllegalArgumentException;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.log.masterlog.MasterLog.ResultKind;
import jp.co.eldeto.system.security.LicenseAccessor;
import jp.co.eldeto.system.security.LicenseListenerProvider;
import jp.co.eldeto.system.security.SourceProviderHandler;

/**
 * ライセンスマネージャー
 * 
 * ライセンスの利用登録と、最大ユーザーライセンス数の設定
 * 所有登録済みライセンスの参照を行う
 * 
 */
public final class LicenseManager {

    /**
     * LicenseManager内部で使用するアクセサ
     */
    private static LicenseAccessor accessor = null;

    /**
     * ライセンスアクセサを定義するための定数文字列
     */
    private static final String LICENSE_ACCESSOR_NAME = "license-accessor";

    /**
     * パッケージ用アクセサの設定
     * 
     * @param accessor パッケージ用アクセッサ
     * @exception AccessSecurityException ライセンスアクセッサ取得中に送出される可能性があります。
     */
    static void setAccessor( LicenseAccessor accessor )
        throws AccessSecurityException
    {
        // Package-private way to replace the accessor that all static methods and every instance
        // share; a null argument is rejected before the field changes.
        if (accessor == null){
            throw new IllegalArgumentException("accessor", "setAccessor()");
        }
        // The field is static, so the new accessor takes effect for all LicenseManager objects at
        // once, including ones already constructed.
        LicenseManager.accessor = accessor;
    }

    /**
     * ライセンスリスナープロバイダー
     */
    private static LicenseListenerProvider licenseListenerProvider = null;

    /**
     * ライセンスリスナープロバイダーを定義するための定数文字列
     */
    private static final String LICENSE_LISTENER_PROVIDER_NAME = "license-listener-provider";

    static {

        // ライセンスアクセサクラスの生成
        try {
            // The accessor is looked up before the listener provider inside the same try, so if
            // this lookup throws, the provider lookup is skipped and both fields keep their null
            // initial values; the exception is discarded by the empty catch.
            accessor = (LicenseAccessor)SourceProviderHandler.getInstance().getClassInstance(LICENSE_ACCESSOR_NAME);

            // ライセンスリスナープロバイダーの生成
            // 生成に失敗した場合、エラーは握りつぶします。
            licenseListenerProvider = (LicenseListenerProvider)SourceProviderHandler.getInstance()
                    .getClassInstance(LICENSE_LISTENER_PROVIDER_NAME);
        } catch ( Exception ex ) {

        }
    }

    /**
     * アプリケーション情報取得
     * 
     * アプリケーションＩＤをキーとしてアプリケーション情報を取得する
     * 
     * @param applicaionId アプリケーションID
     * @return ライセンス情報<br>
     *         null を返す場合もある<br>
     * <br>
     * @throws AccessSecurityException ライセンスアクセッサからアプリケーション情報の取得に失敗した場合に送出される
     */
    public static ApplicationInfo getApplication( String applicaionId )
        throws AccessSecurityException
    {
        // The accessor may return null for an ID it does not know;
        // registerApplicationLicenseToAccount relies on that null to refuse registration.
        if (applicaionId == null){
            throw new IllegalArgumentException("applicaionId", "getApplication()");
        }
        return accessor.getApplication(applicaionId);
    }

    /**
     * アプリケーションライセンス数取得
     * 
     * 登録されているアプリケーションライセンス数を取得
     * 
     * @param applicaionId アプリケーションID
     * @return 対象アプリケーションのライセンス数
     * @throws AccessSecurityException 
     */
    public static double getApplicationLicense( String applicaionId )
        throws AccessSecurityException
    {
        // The ID is passed to the accessor unchanged, with no argument check at this level.
        return accessor.getApplicationLicenseCount(applicaionId);
    }

    /**
     * 全アプリケーションライセンス情報取得
     * 
     * 登録されているアプリケーションライセンス情報を取得する
     * 
     * @return ライセンス情報の配列
     * @throws AccessSecurityException 
     */
    public static ApplicationInfo[] getApplications()
        throws AccessSecurityException
    {
        // Plain delegation to the accessor; the array content and order are whatever the accessor
        // provides.
        return accessor.getApplications();
    }

    /**
     * プロダクト情報取得
     * 
     * 該当プロダクト情報を取得する
     * 
     * @return プロダクト情報
     * @throws AccessSecurityException 
     */
    public static ApplicationInfo getProduct()
        throws AccessSecurityException
    {
        return accessor.getProduct();
    }

    /**
     * システムライセンス数取得
     * 
     * 登録されているシステム全体のライセンス数を取得する
     * 
     * @return システム全体のライセンス数
     * @throws AccessSecurityException 
     */
    public static double getSystemLicense()
        throws AccessSecurityException
    {
        // Returns the accessor's system-wide license count; compare getSystemMaxLicense, which is
        // the ceiling that setMaxLicense checks against.
        return accessor.getSystemLicenseCount();
    }

    /**
     * システム最大ライセンス数取得
     * 
     * ライセンスキーに登録されている、ログイングループに割り当てることができる最大ユーザーライセンス数の合計値を取得する
     * 
     * @return 全ログイングループに割り当て可能な最大ユーザーライセンス数の合計値
     * @throws AccessSecurityException 
     */
    public static double getSystemMaxLicense()
        throws AccessSecurityException
    {
        // setMaxLicense treats Double.POSITIVE_INFINITY from here as an unlimited system and then
        // skips its sum check entirely.
        return accessor.getSystemMaxLicenseCount();
    }

    /**
     * ログイングループID
     */
    private String groupId = StringUtil.EMPTY_STRING;

    /**
     * コンストラクタ
     * 
     * @param groupId ログイングループID
     * @throws AccessSecurityException 
     */
    public LicenseManager( String groupId )
        throws AccessSecurityException
    {
        // Only null is rejected, so an empty group ID is accepted; every accessor call made by
        // this instance is scoped to this value.
        if (groupId == null)
            throw new IllegalArgumentException("groupId", "LicenseManager()");

        this.groupId = groupId;
    }

    /**
     * アカウントライセンス削除
     * 
     * 指定したユーザーよりアカウントライセンスを削除する
     * 
     * @param userId ユーザーID
     * @throws AccessSecurityException 
     */
    public void deleteAccountLicense( String userId )
        throws AccessSecurityException
    {
        // Starts as FAIL so that an argument exception, an accessor exception or a listener
        // rollback all get logged as failures; it becomes SUCCESS only just before a normal exit.
        ResultKind logResult = ResultKind.FAIL;
        try {
            if (userId == null) {
                throw new IllegalArgumentException("userId", "deleteAccountLicense()");
            }

            // ライセンスが登録されているか検査
            if (this.isRegisteredAccountLicense(userId)) {

                // ライセンス削除
                accessor.deleteAccountLicense(groupId, userId);

                // イベント後処理
                try {
                    // Listeners are called in the order the provider returns them; if one throws,
                    // earlier listeners have already seen the deletion and are not told that the
                    // license is restored below.
                    for (LicenseChangedListener listener : licenseListenerProvider
                            .getLicenseChangedListeners(groupId)) {
                        listener.deletedAccountLicense(groupId, userId);
                    }
                } catch ( Exception e ) {
                    // イベントで発生した例外に対して以前の状態に戻す
                    accessor.registerAccountLicense(groupId, userId);
                    // Restoring the registration before rethrowing returns the accessor to its
                    // pre-call state; the listener's exception is kept as the cause.
                    throw new AccessSecurityException(e);
                }
            } else {
                // ライセンスが割り当てられていなくてもエラーにしない
                accessor.deleteAccountLicense(groupId, userId);
            }
            // Reached from both branches, including the unregistered case, where the accessor
            // delete is still called and the call counts as a success.
            logResult = ResultKind.SUCCESS;
        } finally {
            // Uses "D" as the log kind for deletions, whereas registration and setting methods use
            // "C"; the user ID is logged even when it was the null that caused the failure.
            MasterLog.log(this.getClass().getName(), "D",
                    "IM-MASTERLOG.LicenseManager.deleteAccountLicense.1", logResult, userId);
        }
    }

    /**
     * アプリケーションライセンス削除
     * 
     * 指定したユーザーよりアプリケーションライセンスを削除する
     * 
     * @param userId ユーザーID
     * @param applicationId アプリケーションID
     * @throws AccessSecurityException 
     */
    public synchronized void deleteApplicationLicenseFromAccount( String userId, String applicationId )
        throws AccessSecurityException
    {
        // Same FAIL-until-success logging pattern as deleteAccountLicense, here for one
        // application license of one user.
        ResultKind logResult = ResultKind.FAIL;
        try {
            if (userId == null) {
                throw new IllegalArgumentException("userId", "deleteApplicationLicenseFromAccount()");
            }

            if (applicationId == null) {
                throw new IllegalArgumentException("applicationId", "deleteApplicationLicenseFromAccount()");
            }

            // ライセンスが登録されているか検査
            if (this.isRegisteredApplicationLicenseToAccount(userId, applicationId)) {
                // ライセンス削除
                accessor.deleteApplicationLicenseFromAccount(groupId, userId, applicationId);

                // イベント後処理
                try {
                    // Each listener receives the group, the user and the application ID; the loop
                    // stops at the first listener that throws.
                    for (LicenseChangedListener listener : licenseListenerProvider
                            .getLicenseChangedListeners(groupId)) {

                        listener.deletedApplicationLicense(groupId, userId, applicationId);
                    }
                } catch ( Exception e ) {
                    // イベントで発生した例外に対して以前の状態に戻す
                    accessor.registerApplicationLicense(groupId, userId, applicationId);
                    // The application license removed above is registered again for the same
                    // group, user and application before the exception is wrapped.
                    throw new AccessSecurityException(e);
                }
            } else {
                // ライセンスが割り当てられていなくてもエラーにしない
                accessor.deleteApplicationLicenseFromAccount(groupId, userId, applicationId);
            }
            // Also reached when the license was not registered; that path deletes through the
            // accessor anyway and is logged as a success.
            logResult = ResultKind.SUCCESS;
        } finally {
            // Both the user ID and the application ID are written to the master log along with the
            // outcome.
            MasterLog.log(this.getClass().getName(), "D",
                    "IM-MASTERLOG.LicenseManager.deleteApplicationLicenseFromAccount.1",
                    logResult, userId, applicationId);
        }
    }

    /**
     * 指定したログイングループの登録済みユーザーライセンス数を取得
     * 
     * @return 登録済みユーザーライセンス数
     * @throws AccessSecurityException 
     */
    public double getLicense()
        throws AccessSecurityException
    {
        // This count is compared with getMaxLicense in registerAccountLicense to decide whether
        // the group has room for another account.
        return accessor.getRegisteredAccountLicenseCount(groupId);
    }

    /**
     * 指定したログイングループに割り当て最大ユーザーライセンス数を取得
     * 
     * @return 最大割り当てライセンス数<br>
     *         無制限の場合は<br>
     *         Double.POSITIVE_INFINITY <br>
     *         が返る<br>
     * @throws AccessSecurityException 
     */
    public double getMaxLicense()
        throws AccessSecurityException
    {
        // When this returns Double.POSITIVE_INFINITY, every finite registered count is below it,
        // so registerAccountLicense never refuses for lack of room.
        return accessor.getLoginGroupLicenseCount(groupId);
    }

    /**
     * 指定したログイングループに所有登録済みなアカウントライセンスのユーザーID配列を取得
     * 
     * 重複したユーザーIDは含まないで返す
     * String配列で空の場合は size=0 である配列を作成し、returnする
     * 
     * @return ユーザーID（String）を格納した配列
     * @throws AccessSecurityException 
     */
    public String[] getRegisteredAccountLicenses()
        throws AccessSecurityException
    {
        // Converting into an array sized to the set gives a zero-length array for an empty set;
        // the cast requires the set to hold only String elements.
        Set registerSet = accessor.getRegisteredAccounts(groupId);
        return (String[])registerSet.toArray(new String[registerSet.size()]);
    }

    /**
     * 指定アカウントに登録済みのアプリケーションライセンスIDリストを取得
     * 
     * 重複したアプリケーションIDは含まないで返す
     * String配列で空の場合は size=0 である配列を作成し、returnする
     * 
     * @param userId ユーザーID
     * @return アプリケーションIDを格納した配列
     * @throws AccessSecurityException 
     */
    public synchronized String[] getRegisteredApplicationLicensesToAccount( String userId )
        throws AccessSecurityException
    {
        if (userId == null){
            throw new IllegalArgumentException("userId", "getRegisteredApplicationLicensesToAccount()");
        }
        // Same Set-to-array conversion as getRegisteredAccountLicenses, scoped to one user of this
        // group.
        Set registerSet = accessor.getRegisteredApplicationsForAccount(groupId, userId);
        return (String[])registerSet.toArray(new String[registerSet.size()]);
    }

    /**
     * 指定アカウントにアカウントライセンスが登録済みかチェック
     * 
     * @param userId ユーザーID
     * @return 未登録ならfalse、登録済みならtrue
     * @throws AccessSecurityException 
     */
    public boolean isRegisteredAccountLicense( String userId )
        throws AccessSecurityException
    {
        if (userId == null){
            throw new IllegalArgumentException("userId", "isRegisteredAccountLicense()");
        }
        // Called by registerAccountLicense and deleteAccountLicense to choose their path, so its
        // answer decides whether listeners fire.
        return accessor.isRegisteredAccountLicense(groupId, userId);
    }

    /**
     * 指定アプリケーションライセンスが指定アカウントに登録済みか
     * 
     * @param userId ユーザーID
     * @param applicationId アプリケーションID
     * @return 未登録ならfalse、登録済みならtrue
     * @throws AccessSecurityException 
     */
    public synchronized boolean isRegisteredApplicationLicenseToAccount( String userId, String applicationId )
        throws AccessSecurityException
    {
        if (userId == null){
            throw new IllegalArgumentException("userId", "isRegisteredApplicationLicenseToAccount()");
        }

        if (applicationId == null){
            throw new IllegalArgumentException("applicationId", "isRegisteredApplicationLicenseToAccount()");
        }
        // The accessor takes the application ID first and then the group and user, which is a
        // different order from the other accessor calls in this class.
        return accessor.isRegisteredApplicationLicenseForAccount(applicationId, groupId, userId);
    }

    /**
     * ログイングループ配下にアカウントライセンスを登録
     * 
     * ログイングループの残数が無ければ登録しないようにする
     * 戻り値により可否の判定をする
     * 
     * @param userId ユーザーID
     * @return 登録が実行されればtrue、失敗したらfalse
     * @throws AccessSecurityException 
     */
    public synchronized boolean registerAccountLicense( String userId )
        throws AccessSecurityException
    {
        // Logging starts as FAIL, so the path that returns false for a full group is logged as a
        // failure, not just as a false result.
        ResultKind logResult = ResultKind.FAIL;
        try {
            if (userId == null) {
                throw new IllegalArgumentException("userId", "registerAccountLicense()");
            }

            // An account that is already registered counts as a successful registration and
            // returns true without calling the accessor or any listener.
            if (this.isRegisteredAccountLicense(userId)) {
                logResult = ResultKind.SUCCESS;
                return true;
            }

            // 残数確認
            if (!(this.getLicense() < this.getMaxLicense())) {
                // 残数がないので登録しない、falseを返す
                return false;
            }

            // ライセンス登録
            accessor.registerAccountLicense(groupId, userId);

            // イベント後処理
            try {
                // Reached only if the registered count was strictly below the group maximum, e.g.
                // 4 registered of 5 proceeds, while 5 of 5 returned false above.
                for (LicenseChangedListener listener : licenseListenerProvider.getLicenseChangedListeners(groupId)) {
                    listener.registeredAccountLicense(groupId, userId);
                }
            } catch ( Exception e ) {
                // イベントで発生した例外に対して以前の状態に戻す
                accessor.deleteAccountLicense(groupId, userId);
                // Deleting the just-added account license restores the earlier count before the
                // listener's exception is rethrown as AccessSecurityException.
                throw new AccessSecurityException(e);
            }
            logResult = ResultKind.SUCCESS;
            // True here means a new registration actually took place, unlike the early true for an
            // account that was already registered.
            return true;
        } finally {
            MasterLog.log(this.getClass().getName(), "C",
                    "IM-MASTERLOG.LicenseManager.registerAccountLicense.1", logResult, userId);
        }
    }

    /**
     * ログイングループ配下のアカウントにアプリケーションライセンスを登録
     * 
     * ライセンス残数が無ければ登録しないようにする
     * 戻り値により可否の判定をする
     * 
     * @param userId ユーザーID
     * @param applicationId アプリケーションID
     * @return 登録が実行されればtrue、失敗したらfalse
     * @throws AccessSecurityException 
     */
    public synchronized boolean registerApplicationLicenseToAccount( String userId, String applicationId )
        throws AccessSecurityException
    {
        ResultKind logResult = ResultKind.FAIL;
        try {
            if (userId == null) {
                throw new IllegalArgumentException("userId", "registerApplicationLicenseToAccount()");
            }

            if (applicationId == null) {
                throw new IllegalArgumentException("applicationId", "registerApplicationLicenseToAccount()");
            }

            // すでに登録されていないか検査
            if (this.isRegisteredApplicationLicenseToAccount(userId, applicationId)) {
                // Already registered is reported as success, with no count check and no listener
                // notification.
                logResult = ResultKind.SUCCESS;
                return true;
            }

            // A null result means the accessor does not know the application, which leads to the
            // false return below.
            ApplicationInfo ai = getApplication(applicationId);

            // ライセンスキーに登録されているアプリケーションかチェック
            if (ai != null) {
                // 登録されているアプリケーションの場合
                // ログイングループのアプリケーション追加可能か
                if (this.getLoginGroupMaxApplicationLicense(applicationId) > this
                        .getLoginGroupApplicationLicense(applicationId)) {

                    // ライセンス登録
                    accessor.registerApplicationLicense(groupId, userId, applicationId);

                    // イベント後処理
                    try {
                        // Registration happened only because the group's cap for this application
                        // was strictly greater than its registered count, e.g. cap 3 with 2
                        // registered proceeds, while 3 of 3 falls through to false.
                        for (LicenseChangedListener listener : licenseListenerProvider
                                .getLicenseChangedListeners(groupId)) {
                            listener.registeredApplicationLicense(groupId, userId, applicationId);
                        }
                    } catch ( Exception e ) {
                        // イベントで発生した例外に対して以前の状態に戻す
                        accessor.deleteApplicationLicenseFromAccount(groupId, userId, applicationId);
                        // The application license is deleted again before the wrap, so a listener
                        // failure leaves the registered count as it was.
                        throw new AccessSecurityException(e);
                    }

                    logResult = ResultKind.SUCCESS;
                    return true;
                }
            }
            // Covers both an unknown application and a full group; both are logged as FAIL.
            return false;
        } finally {
            MasterLog.log(this.getClass().getName(), "C",
                    "IM-MASTERLOG.LicenseManager.registerApplicationLicenseToAccount.1",
                    logResult, userId, applicationId);
        }
    }

    /**
     * 最大割り当てログイングループライセンスを設定
     * 
     * @param maxLicense 最大ログイングループライセンス数
     * @return 設定に成功すると、true を返す<br>
     *         最大数を超える値を登録しようとすると、更新失敗として false を返す<br>
     *         全ログイングループの最大ライセンス数の総和を、システム全体の最大ライセンス数以内になるようにチェックしてから設定を試みる<br>
     *         数値が、システムライセンスより大きい場合は登録しない<br>
     * @throws AccessSecurityException 
     */
    public synchronized boolean setMaxLicense( double maxLicense )
        throws AccessSecurityException
    {
        ResultKind logResult = ResultKind.FAIL;
        try {
            // Infinity here disables both checks below, so any value, including infinity, is then
            // stored.
            final double systemMaxLicense = this.getSystemMaxLicense();

            // The current maximum is needed so that this group's own share can be replaced, not
            // added, when the new system total is computed.
            final double oldMaxLicense = this.getMaxLicense();
            // システム最大ライセンス数が有限の場合、無制限のライセンスはセットできない
            if (systemMaxLicense < Double.POSITIVE_INFINITY) {
                // With a finite system maximum, an unlimited group maximum is refused outright.
                if (maxLicense == Double.POSITIVE_INFINITY) {
                    return false;
                }

                // ライセンスを増やそうとしている場合、その増加分を考慮してチェックをする
                if (maxLicense > oldMaxLicense) {
                    // 現在の登録合計ライセンスから、このグループの最大ライセンス数を引いて、それに最大ライセンスを加える
                    final double newTotalMaxLicense =
                            (accessor.getTotalLoginGroupMaxLicenseCount() - oldMaxLicense + maxLicense);
                    // その合計ライセンスがシステムライセンスを超えていたら falseを返す
                    if (newTotalMaxLicense > systemMaxLicense) {
                        // Example: total 100 across groups, system 120, this group 30; asking for
                        // 45 gives 100-30+45=115 and is accepted, while 60 gives 130 and returns
                        // false. Lowering or keeping the value skips this sum.
                        return false;
                    }
                }
            }

            // 条件問題なければ最大ライセンス数更新
            accessor.updateLoginGroupMaxLicenseCount(groupId, maxLicense);
            // The update is reached for decreases, for increases that fit, and for any value when
            // the system is unlimited.
            logResult = ResultKind.SUCCESS;
            return true;
        } finally {
            // The requested maximum is logged as a string whether or not it was applied.
            MasterLog.log(this.getClass().getName(), "C",
                    "IM-MASTERLOG.LicenseManager.setMaxLicense.1", logResult,
                    groupId, Double.toString(maxLicense));
        }
    }

    /**
     * ログイングループにおける最大割り当てアプリケーションライセンスを設定
     * 
     * @param applicationId アプリケーションID
     * @param maxApplicationLicense 最大アプリケーションライセンス数
     * @return 成功すると、true を返す<br>
     * @throws AccessSecurityException 
     */
    public synchronized boolean setLoginGroupMaxApplicationLicense( String applicationId, double maxApplicationLicense )
        throws AccessSecurityException
    {
        // No comparison against any limit happens here; the result is true whenever the accessor
        // update completes, and an accessor exception is logged as FAIL and propagates.
        ResultKind logResult = ResultKind.FAIL;
        try {
            accessor.updateLoginGroupMaxApplicationLicenseCount(groupId, applicationId,
                    maxApplicationLicense);
            logResult = ResultKind.SUCCESS;
            return true;
        } finally {
            MasterLog.log(this.getClass().getName(), "C",
                    "IM-MASTERLOG.LicenseManager.setLoginGroupMaxApplicationLicense.1",
                    logResult, groupId, applicationId, Double.toString(maxApplicationLicense));
        }
    }

    /**
     * ログイングループにおける最大割り当てアプリケーションライセンス取得
     * 
     * @param applicationId アプリケーションID
     * @return 最大アプリケーションライセンス数
     * @throws AccessSecurityException 
     */
    public double getLoginGroupMaxApplicationLicense( String applicationId )
        throws AccessSecurityException
    {
        // This is the cap that registerApplicationLicenseToAccount compares against
        // getLoginGroupApplicationLicense before adding an application license.
        return accessor.getLoginGroupApplicationLicenseCount(groupId, applicationId);
    }

    /**
     * ログイングループにおける登録済みアプリケーションライセンス数取得
     * 
     * @param applicaionId アプリケーションID
     * @return 登録済みアプリケーションライセンス数
     * @throws AccessSecurityException 
     */
    public double getLoginGroupApplicationLicense( String applicaionId )
        throws AccessSecurityException
    {
        // Counts the registrations of this application within this group only, as the other side
        // of that comparison.
        return accessor.getRegisteredApplicationLicenseCount(groupId, applicaionId);
    }
}
