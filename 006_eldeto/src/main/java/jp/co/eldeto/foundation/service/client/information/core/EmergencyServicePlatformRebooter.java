/*
 * When a system property enables it, this code forces every service platform known for a service
 * id to drop its connections and reboot. The public entry point wraps the service id and a command
 * code in a CarrierPigeon and passes it to execute, and action dispatches each command code to its
 * matching _for_action method. For each platform profile, the action method runs up to three steps
 * in order: it asks the platform over a socket to release its connection to the manager, it hands
 * a reboot request to that platform's PlatformManager, and then it hands over a request that
 * closes the administration connector. A static map of per-platform "next accepted" times is
 * guarded by MONITOR and throttles repeat reboots. A resource bundle named after this class
 * supplies the on/off switches, the sleep times and the throttle interval. A test command also
 * deletes ServiceStatus entries.
 */
package jp.co.eldeto.foundation.service.client.information.core;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.NetworkAgent;
import jp.co.eldeto.foundation.utility.net.SocketConnection;
import jp.co.eldeto.foundation.utility.net.UnsupportedNetworkConnectException;
import jp.co.eldeto.system.common.communication.CarrierPigeon;
import jp.co.eldeto.system.service.PlatformDistoributor;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.AbstractServerRequest;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ServiceStatus;
import jp.co.eldeto.system.service.provider.administration.ServiceStatusMap;
import jp.co.eldeto.system.service.provider.agent.AggressiveAdministrationConnector;
import jp.co.eldeto.system.service.provider.platform.AdministrationConnectProvider;
import jp.co.eldeto.system.service.provider.platform.AdministrationConnector;
import jp.co.eldeto.system.service.provider.platform.AggressivePlatformConnector;
import jp.co.eldeto.system.service.provider.platform.ServerNetworkDistributor;

/**
 * <span style="color:red;">
 * ★★★ 緊急時のサービスプラットフォーム再起動 - 汎用クラス ★★★<br/>
 * Remember to set a System Property same as the class name to 'true'!<br/>
 * -D(classBy).doReleaseSmConnectionAndForceRebootSP.enabled=true
 * </span>
 */
public final class EmergencyServicePlatformRebooter extends AdministrationConnector implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** Logger */
    private static final Logger logger = Logger.getLogger();

    /** for Flag */
    public static boolean IS_ENABLE_EMERGENCY_SP_REBOOTER = Boolean.valueOf(System.getProperty(EmergencyServicePlatformRebooter.class.getName() + ".doReleaseSmConnectionAndForceRebootSP.enabled", "false")).booleanValue();

    /**
     * サービスプラットフォーム再起動コマンド.
     */
    private static final int CMD_DO_RELEASE_SM_CONNECTION_AND_FORCE_REBOOT_SP = 0x101;

    /** for Test */
    private static final int CMD_909_for_test_909_DELETE_SP_INFO = 0x201;

    //**************** ↓ Singleton パターン ↓ ***************
    /**
     * オブジェクトの作成を行います。
     * @return 自身のインスタンス
     */
    public static synchronized EmergencyServicePlatformRebooter instance() {
        // Lazy singleton creation; because the method is synchronized on the class, concurrent
        // first calls still produce one instance.
        if (_instance == null) {
            _instance = new EmergencyServicePlatformRebooter();
        }
        return _instance;
    }

    /** Singleton インスタンス */
    private static EmergencyServicePlatformRebooter _instance = null;

    /**
     * コンストラクタ
     */
    private EmergencyServicePlatformRebooter() {
    }
    //**************** ↑ Singleton パターン ↑ ***************

    //====================================================================================================
    //::SERVICE_MANAGER::

    /**
     * <span style="color:red;">
     * [serviceId]に対応する ≪全て≫ のサービスプラットフォームの<br/>
     * "ServerNetworkDistributor"の接続情報と<br/>
     * "SocketConnectionDistributor"の接続情報(ログイン情報)を削除し、(リセット)<br/>
     * サービスプラットフォームを再起動させます。(シャットダウンしてから、再起動)
     *
     * ★ 通常、このメソッドは使わない想定です。<br/>
     * 緊急時、苦肉の策として使ってください。
     *
     * Target: ≪All≫ service-platforms(hosts) for "serviceId".
     * </span>
     *
     * @param serviceId サービスID
     * @return targetPlatformIdsList <span style="color:red;">Reboot が実際に実行された "platform-id(platformIdentityName)" のリスト</span>
     * @throws IOException ソケットなどの入出力に関する何らかのIOエラーが発生した場合
     */
    public List<String> doReleaseSmConnectionAndForceRebootSP(String serviceId) throws IOException {

        // The flag is read once, when the class loads, from the system property. It is public,
        // static and not final, so code can reassign it later. A disabled call returns null, which
        // callers must tell apart from an empty list.
        if (IS_ENABLE_EMERGENCY_SP_REBOOTER != true) {
            _log(Logger.Level.TRACE, "IS_ENABLE_EMERGENCY_SP_REBOOTER: " + IS_ENABLE_EMERGENCY_SP_REBOOTER, null);
            return null;
        }

        // This keeps the text after the last dot. If the name has no dot, lastIndexOf gives -1, +1
        // gives 0, and the whole name is kept.
        String className = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
        String methodName = "doReleaseSmConnectionAndForceRebootSP(\"" + serviceId + "\")";

        _log(Logger.Level.INFO, "[START]: " + className + "#" + methodName, null);

        // The command code 0x101 is matched in action's switch, which routes the service id to
        // doReleaseSmConnectionAndForceRebootSP_for_action.
        CarrierPigeon arg = new CarrierPigeon(CMD_DO_RELEASE_SM_CONNECTION_AND_FORCE_REBOOT_SP, serviceId);
        // This is an unchecked cast of the action's result. It is null when the service has no
        // platform profiles, and otherwise lists the platforms that were attempted.
        List<String> targetPlatformIdsList = (List<String>) execute(arg);
        _log(Logger.Level.INFO, "targetPlatformIdsList: " + targetPlatformIdsList, null);

        _log(Logger.Level.INFO, "[ END ]: " + className + "#" + methodName, null);

        return targetPlatformIdsList;
    }

    //------

    /** 再起動処理の排他用 */
    private static final transient Object MONITOR = new Object();

    /** （By "PlatformId(identityName)"）<br/>サービスプラットフォーム再起動許容時間のマップ */
    private static transient Map<String, Date> _map4acceptableRebootRequestTimePerPlatformId = new Hashtable<>();

    /**
     * serviceId に対応するサービスプラットフォームに対して、
     * サービスプラットフォーム再起動コマンドを実行する __[アクションメソッド]__
     *
     * @param arg serviceId サービスID
     * @return targetPlatformIdsList <span style="color:red;">Reboot が実際に実行された "platform-id(platformIdentityName)" のリスト</span>
     * @throws IOException ソケットなどの入出力に関する何らかのIOエラーが発生した場合
     */
    private List<String> doReleaseSmConnectionAndForceRebootSP_for_action(Object arg) throws IOException {
        // MONITOR is static, so every reboot run in the process is serialized. This also keeps
        // each check of the throttle map and its later update for one platform within a single
        // run.
        synchronized (MONITOR) {
            // ResourceBundle.getString throws MissingResourceException for an absent key, so every
            // key read below must exist in the bundle. Outside the per-step try blocks, such a
            // failure ends the run through action's catch, which wraps it in a RuntimeException.
            ResourceBundle bundleOnServerManager = ResourceBundle.getBundle(EmergencyServicePlatformRebooter.class.getName());

            String serviceId = (String) arg;

            //----------

            List<PlatformProfile> platformProfileList = getPlatformProfileList(serviceId);
            _log(Logger.Level.TRACE, "platformProfileList: " + platformProfileList, null);
            // With no profiles (history and, when enabled, current ones), the method returns null
            // rather than an empty list, and nothing is rebooted.
            if (platformProfileList.isEmpty()) {
                _log(Logger.Level.WARN, "platformProfileList.isEmpty(): true. (serviceId: \"" + serviceId + "\")", null);
                return null;
            }

            String className = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
            String methodName = "doForceReboot_for_action(\"" + serviceId + "\")";

            _log(Logger.Level.INFO, "*************** [START]: " + className + "#" + methodName + " ***************", null);

            List<String> targetPlatformIdsList = new ArrayList<>();

            Iterator<PlatformProfile> it4platformProfileList = platformProfileList.iterator();
            while (it4platformProfileList.hasNext()) {
                PlatformProfile platformProfile = it4platformProfileList.next();
                String targetPlatformId = platformProfile.getIdentityName();

                // This is the throttle check. A stored time in the future skips the platform
                // entirely, so it is not added to the result. For example, after a successful
                // reboot at 10:00:00.000 with a 65000 ms interval, the stored time is
                // 10:01:05.000, and a request at 10:00:30 is skipped.
                Date acceptableRebootRequestTime = _map4acceptableRebootRequestTimePerPlatformId.get(targetPlatformId);
                if (acceptableRebootRequestTime != null) {
                    if ((new Date().getTime() < acceptableRebootRequestTime.getTime())) {
                        _log(Logger.Level.WARN, "\"" + targetPlatformId + "\" cannot be rebooted. The reboot request can be accepted from \'" + (new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS").format(acceptableRebootRequestTime)) + "\'", null);
                        continue;
                    }
                }

                // The platform is added before any step runs, so the returned list names platforms
                // that were attempted, even if every step then fails.
                targetPlatformIdsList.add(targetPlatformId);

                //----------

                Boolean result4ReleaseConnectionFromSPtoSM = false;
                // Boolean.valueOf(String) is true only for "true", ignoring case. Any other value
                // leaves the step enabled. Step 1 opens a socket to the platform through a new
                // releaser, so nothing is reused between platforms or runs.
                if (true != Boolean.valueOf(bundleOnServerManager.getString("ReleaseConnectionFromSPtoSM.disabled")).booleanValue()) {
                    try {
                        ConectionReleaserOnServicePlatform releaser = new ConectionReleaserOnServicePlatform(platformProfile);
                        // Any exception here is logged only at DEBUG and leaves the result false,
                        // so the loop goes on to the reboot step.
                        result4ReleaseConnectionFromSPtoSM = releaser.doReleaseConnectionFromSPtoSM();
                    } catch (Exception e) {
                        _log(Logger.Level.DEBUG, e.getMessage(), e);
                    }

                    _log(Logger.Level.INFO, "----------------------------------------------------", null);
                    _log(Logger.Level.INFO, "[" + targetPlatformId + "] (1)result4ReleaseConnectionFromSPtoSM: " + result4ReleaseConnectionFromSPtoSM, null);
                    _log(Logger.Level.INFO, "----------------------------------------------------", null);

                    // This pause comes between step 1 and the reboot. If the bundle value does not
                    // parse as a long, 1000 ms is used.
                    imOnlySleepin(bundleOnServerManager.getString("sleepMillis.part_1"), 1000l);
                }

                //----------

                Boolean result4Reboot = false;
                if (true != Boolean.valueOf(bundleOnServerManager.getString("RebootServicePlatform.disabled")).booleanValue()) {
                    // Map から PlatformManager を取り出す.
                    try {
                        PlatformManagerMap managerMap4Reboot = PlatformManagerMap.instance();
                        // The manager is looked up by the profile's identity name, the same key as
                        // the throttle map.
                        PlatformManager manager4Reboot = managerMap4Reboot.getPlatformManager(targetPlatformId);
                        if (manager4Reboot != null) {
                            result4Reboot = (Boolean) manager4Reboot.execute(new Request4RebootServicePlatform());
                        }
                        else {
                            // A missing manager is thrown so that the catch below handles it. The
                            // result then stays false and the throttle map is left untouched for
                            // this platform.
                            throw new NullPointerException("PlatformManager(for Reboot) is NULL! : " + targetPlatformId);
                        }

                        // On success the platform is blocked for the configured interval. On
                        // failure the current time is stored, and since any later request has a
                        // time at or after it, the next request is accepted at once.
                        if (result4Reboot) { // : TRUE
                            int intervalMillis = getAcceptableRequestIntervalMillis(bundleOnServerManager);

                            Date nextAcceptableRebootRequestTime = new Date((new Date()).getTime() + intervalMillis);
                            _map4acceptableRebootRequestTimePerPlatformId.put(targetPlatformId, nextAcceptableRebootRequestTime);

                        } else { // : FALSE
                            _map4acceptableRebootRequestTimePerPlatformId.put(targetPlatformId, new Date());
                        }

                    } catch (Exception e) {
                        //万が一、処理中に例外が出た場合は、出来る限り継続処理する.
                        _log(Logger.Level.DEBUG, e.getMessage(), e);
                    }

                    _log(Logger.Level.INFO, "----------------------------------------------------", null);
                    _log(Logger.Level.INFO, "[" + targetPlatformId + "] (2)result4Reboot: " + result4Reboot, null);
                    _log(Logger.Level.INFO, "----------------------------------------------------", null);

                    // This pause follows the reboot step; 2000 ms is used when the value does not
                    // parse.
                    imOnlySleepin(bundleOnServerManager.getString("sleepMillis.part_2"), 2000l);
                }

                //----------

                Boolean result4ReleaseConnectionFromSCtoSM = false;
                // Step 3 runs whatever steps 1 and 2 returned, and its result plays no part in the
                // checks below.
                if (true != Boolean.valueOf(bundleOnServerManager.getString("ReleaseConnectionFromSCtoSM.disabled")).booleanValue()) {
                    // Map から PlatformManager を取り出す.
                    try {
                        PlatformManagerMap managerMap4ReleaseConnectionFromSCtoSM = PlatformManagerMap.instance();
                        PlatformManager manager4ReleaseConnectionFromSCtoSM = managerMap4ReleaseConnectionFromSCtoSM.getPlatformManager(targetPlatformId);
                        if (manager4ReleaseConnectionFromSCtoSM != null) {
                            result4ReleaseConnectionFromSCtoSM = (Boolean) manager4ReleaseConnectionFromSCtoSM.execute(new Request4ReleaseConnectionFromSCtoSM());
                        }
                        else {
                            throw new NullPointerException("PlatformManager(for ReleaseConnectionFromSCtoSM) is NULL! : " + targetPlatformId);
                        }
                    } catch (Exception e) {
                        //万が一、処理中に例外が出た場合は、出来る限り継続処理する.
                        _log(Logger.Level.DEBUG, e.getMessage(), e);
                    }

                    _log(Logger.Level.INFO, "----------------------------------------------------", null);
                    _log(Logger.Level.INFO, "[" + targetPlatformId + "] (3)result4ReleaseConnectionFromSCtoSM: " + result4ReleaseConnectionFromSCtoSM, null);
                    _log(Logger.Level.INFO, "----------------------------------------------------", null);
                }

                //----------

                // Reboot コマンドと SP→SM の「接続開放要求」のいずれも成功しなかった場合は、次のプラットフォームへ.
                if (!result4ReleaseConnectionFromSPtoSM && !result4Reboot) {
                    // If neither step 1 nor the reboot succeeded, the history deletion and the
                    // break check are skipped for this platform.
                    continue;
                }

                // 履歴マップ（過去に接続できなくなったPlatform）の削除要求をする.
                if (Boolean.valueOf(bundleOnServerManager.getString("deleteRemovedServiceStatusHistoryMap.enabled")).booleanValue() == true) {
                    // The deletion is keyed by serviceId, not by platform, so it clears the whole
                    // service's removed-platform history. It can run again on each later platform
                    // that succeeds. The list being iterated was built before this point, so it is
                    // not affected.
                    imOnlySleepin(bundleOnServerManager.getString("sleepMillis.part_3"), 2000l);

                    PlatformManagerMap managerMap = PlatformManagerMap.instance();
                    ServiceStatusMap serviceStatusMap = managerMap.getServiceStatus();
                    serviceStatusMap.deleteRemovedServiceStatusHistoryMap(serviceId);
                }

                // When disabled, the loop stops after the first platform where step 1 or the
                // reboot succeeded. Platforms skipped by the throttle, or where both steps failed,
                // never reach this check.
                if (true == Boolean.valueOf(bundleOnServerManager.getString("IterateForAnotherPlatformProfile.disabled")).booleanValue()) {
                    _log(Logger.Level.TRACE, "[" + targetPlatformId + "] !!!! BREAK !!!! TARGET LOOP --> 'while(it4platformProfileList.hasNext())'... ", null);
                    break;
                } else {
                    _log(Logger.Level.TRACE, "[" + targetPlatformId + "] !!!! CONTINUE !!!! TARGET LOOP --> 'while(it4platformProfileList.hasNext())'... ", null);
                }
            }

            _log(Logger.Level.INFO, "[RESULT] targetPlatformIdsList: " + targetPlatformIdsList, null);
            _log(Logger.Level.INFO, "*************** [ END ]: " + className + "#" + methodName + " ***************", null);

            return targetPlatformIdsList;
        }
    }

    /** 一度リクエストを受け付けた後の再受付時間[ms]（初回取得時に設定） */
    private static Integer _intervalMillis = null;

    /**
     * 一度リクエストを受け付けた後の再受付時間[ms] を取得します。
     *
     * @return 間隔[ms]
     */
    private int getAcceptableRequestIntervalMillis(ResourceBundle bundleOnServerManager) {
        // The interval is cached in a static field on first use, so later bundle changes are not
        // seen while the class stays loaded.
        if (_intervalMillis == null) {
            int interval = 65000;
            try {
                // A value that does not parse as an int falls back to 65000 ms, and it is the
                // finally block below that stores the result in the cache.
                interval = Integer.parseInt(bundleOnServerManager.getString("RebootServicePlatform.AcceptableRequest.IntervalMillis"));
            }
            catch (NumberFormatException nfe) {
                _log(Logger.Level.WARN, "Check .properties file. KEY: RebootServicePlatform.AcceptableRequest.IntervalMillis", nfe);
            }
            finally {
                _intervalMillis = new Integer(interval);
                _log(Logger.Level.TRACE, "_intervalMillis: " + _intervalMillis + "[ms]", null);
            }
        }

        return _intervalMillis;
    }

    /** Sleeeepin'... */
    private void imOnlySleepin(String sleepMillis, long default4sleepMillis) {
        // An unparsable or null string makes parseLong throw NumberFormatException, and the
        // default is then used.
        long actualSleepMillis = default4sleepMillis;
        try {
            actualSleepMillis = Long.parseLong(sleepMillis);
        } catch (NumberFormatException e1) {
        } //NOP

        // An interrupt ends the sleep early and the caller carries on with the next step.
        try {
            _log(Logger.Level.TRACE, "-----------", null);
            _log(Logger.Level.TRACE, "I'm only sleepin'... Zzzz -> " + actualSleepMillis + "[ms]", null);
            _log(Logger.Level.TRACE, "-----------", null);
            Thread.sleep(actualSleepMillis);
        } catch (InterruptedException e) {
        } //NOP
    }

    @Override
    public Object action(Object arg) {
        // Commands route as follows: 0x101 returns the list of rebooted platforms, and 0x201 runs
        // the test deletion and returns null. Any other code, and any exception from either path,
        // is logged at ERROR and rethrown wrapped in a RuntimeException.
        try {
            CarrierPigeon param = (CarrierPigeon) arg;
            int command = param.getCommand();
            Object value = param.getValue();

            switch (command) {
                case CMD_DO_RELEASE_SM_CONNECTION_AND_FORCE_REBOOT_SP:
                    return doReleaseSmConnectionAndForceRebootSP_for_action(value);
                case CMD_909_for_test_909_DELETE_SP_INFO:
                    forTestDeleteSpInfo_for_action(value);
                    return null;
                default:
                    throw new IllegalArgumentException("Command '" + command + "' is not defined.");
            }

        } catch (Exception e) {
            _log(Logger.Level.ERROR, e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * serviceId に対応する PlatformProfile(s)の List を取得します。
     *
     * @param serviceId サービスID
     * @return platformProfileList PlatformProfile(s)の List
     */
    private List<PlatformProfile> getPlatformProfileList(String serviceId) {
        // The formatter is used only for the TRACE log lines below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");

        List<PlatformProfile> result = new ArrayList();

        int counter = 0;

        String className = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
        String methodName = "getPlatformProfileList(\"" + serviceId + "\")";

        _log(Logger.Level.TRACE, "========== [START]: " + className + "#" + methodName + " ==========", null);
        _log(Logger.Level.TRACE, "serviceId: " + serviceId, null);

        // Profiles are gathered from the manager's ServiceStatusMap in two groups, history first
        // and then current. The reboot loop follows this order.
        PlatformManagerMap managerMap = PlatformManagerMap.instance();
        ServiceStatusMap serviceStatusMap = managerMap.getServiceStatus();

        //----------

        ResourceBundle bundle = ResourceBundle.getBundle(this.getClass().getName());

        _log(Logger.Level.TRACE, "--------------- history ---------------", null);
        // History entries are keyed by removal date, and every profile in every entry is added.
        // The same platform can therefore appear more than once, in history and again as current.
        // If its first attempt reboots it, the throttle skips the duplicate. If that attempt
        // fails, the stored time is already past, so the duplicate is tried again.
        Map<Date, ServiceStatus> history = serviceStatusMap.getRemovedServiceStatusHistoryMap(serviceId);

        if (history != null) {
            Iterator<Date> it4removeDate = history.keySet().iterator();
            while (it4removeDate.hasNext()) {
                Date key4removeDate = it4removeDate.next();
                ServiceStatus serviceStatus4hisotry = history.get(key4removeDate);
                Collection<PlatformProfile> profiles4history = serviceStatus4hisotry.getProfile();

                Iterator<PlatformProfile> it4history = profiles4history.iterator();
                while (it4history.hasNext()) {
                    PlatformProfile profile = it4history.next();
                    result.add(profile);
                    String registedTime = sdf.format(new Date(profile.systemRegistedTime()));
                    // The counter only numbers the log lines and does not limit the loop.
                    _log(Logger.Level.TRACE, "history[" + (counter++) + "] " + profile.getIdentityName() + "(systemRegistedTime: " + registedTime + ", removeDate: " + sdf.format(key4removeDate) + ")", null);
                }
            }
        }

        //----------

        if (Boolean.valueOf(bundle.getString("getPlatformProfileList.for_now.enabled")).booleanValue()) {
            // Current profiles are added only when the bundle flag is "true".
            _log(Logger.Level.TRACE, "---------------- now ------------------", null);
            ServiceStatus serviceStatus4now = (ServiceStatus) serviceStatusMap.get(serviceId);
            // A service with no current status contributes no profiles instead of causing a
            // failure.
            Collection<PlatformProfile> profiles4now = (serviceStatus4now != null) ? serviceStatus4now.getProfile() : new ArrayList<PlatformProfile>();

            Iterator<PlatformProfile> it4now = profiles4now.iterator();
            while (it4now.hasNext()) {
                PlatformProfile profile = it4now.next();
                result.add(profile);
                String registedTime = sdf.format(new Date(profile.systemRegistedTime()));
                _log(Logger.Level.TRACE, "    now[" + (counter++) + "]" + profile.getIdentityName() + "(systemRegistedTime: " + registedTime + ")", null);
            }
        }

        _log(Logger.Level.TRACE, "========== [ END ]: " + className + "#" + methodName + " ==========", null);

        return result;
    }

    /** ログ出力 */
    private static void _log(Logger.Level level, String message, Throwable t) {
        // The logger overload that takes a Throwable is used only when one is given.
        if (t != null) {
            logger.log(level, message, t);
        } else {
            logger.log(level, message);
        }
    }

    //====================================================================================================
    //::SERVICE_PLATFORM::

    /**
     * <span style="color:red;">
     * サービスプラットフォームの接続開放要求コマンドを発行します。
     *
     * メソッド内で ServiceManager に対する接続を<br/>
     * 強制的に開放させます。
     * </span>
     */
    private static class ConectionReleaserOnServicePlatform extends NetworkAgent implements Serializable {

        /** serialVersionUID */
        private static final long serialVersionUID = 1L;

        /**
         * サービスプラットフォームの接続開放要求コマンド.
         */
        private static final int CMD_DO_RELEASE_CONNECTION_FROM_SP_TO_SM = 0x222;

        /** PlatformProfile */
        private PlatformProfile platformProfile;

        /** SocketConnection */
        private transient SocketConnection connection;

        /**
         * コンストラクタ
         * @param platformProfile 接続先の PlatformProfile
         */
        public ConectionReleaserOnServicePlatform(PlatformProfile platformProfile) {
            // A new releaser is created for each platform on each run, so its cached connection
            // lives only for one platform's step 1.
            super();
            this.platformProfile = platformProfile;
            _log(Logger.Level.TRACE, "platformProfile: " + this.platformProfile, null);
        }

        /**
         * ServicePlatform に対する SocketConnection を確立します。
         */
        @Override
        protected SocketConnection connection() throws UnsupportedNetworkConnectException, IOException {
            // The connection is opened lazily and cached in a transient field, so repeated calls
            // on this releaser reuse it.
            if (connection == null) {
                AggressivePlatformConnector connector = new AggressivePlatformConnector(platformProfile, 1);
                connection = connector.connection();
            }

            return connection;
        }

        /**
         * <span style="color:red;">
         * サービスプラットフォームの接続開放要求コマンドを発行します。
         *
         * メソッド内で ServiceManager に対する接続を<br/>
         * 強制的に開放させます。
         * </span>
         *
         * @return boolean true:成功 / false:失敗
         * @throws IOException ソケットなどの入出力に関する何らかのIOエラーが発生した場合
         * @throws RuntimeException サービスプラットフォーム対話要求応答中に例外が発生した場合
         * @throws Error サービスプラットフォーム対話要求応答中にエラーが発生した場合
         */
        public Boolean doReleaseConnectionFromSPtoSM() throws IOException, RuntimeException, Error {
            // The command code 0x222 is matched by this class's own action, which runs
            // doReleaseConnectionFromSPtoSM_for_action. The Boolean it returns becomes the step 1
            // result.
            CarrierPigeon arg = new CarrierPigeon(CMD_DO_RELEASE_CONNECTION_FROM_SP_TO_SM);
            return (Boolean) execute(arg);
        }

        /**
         * <span style="color:red;">
         * サービスプラットフォームの接続開放要求コマンドを実行します __[アクションメソッド]__
         *
         * SocketConnectionDistributor の接続情報をクリアします。
         * </span>
         *
         * @return boolean true:成功 / false:失敗
         */
        private Boolean doReleaseConnectionFromSPtoSM_for_action() {
            String className = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
            String methodName = "doReleaseConnectionFromSPtoSM_for_action()";
            _log(Logger.Level.TRACE, "[START]: " + className + "#" + methodName, null);

            try {
                // Clearing the SocketConnectionDistributor is the whole release. Success returns
                // true, and any exception is logged and returns false rather than being rethrown.
                AdministrationConnectProvider.getSocketConnectionDistributor().clean();
                return true;
            } catch (Exception e) {
                _log(Logger.Level.ERROR, e.getMessage(), e);
                return false;
            } finally {
                _log(Logger.Level.TRACE, "[ END ]: " + className + "#" + methodName, null);
            }
        }

        /**
         * アクションメソッド
         * @param arg
         * @return result
         * @throws RuntimeException 処理中に例外が発生した場合
         * @throws Error 処理中にエラーが発生した場合
         */
        @Override
        public Object action(Object arg) throws RuntimeException, Error {
            // The only command accepted is 0x222. Unknown codes and failures are logged and
            // rethrown wrapped in a RuntimeException, which the outer loop catches at DEBUG.
            try {
                CarrierPigeon param = (CarrierPigeon) arg;
                int command = param.getCommand();

                switch (command) {
                    case CMD_DO_RELEASE_CONNECTION_FROM_SP_TO_SM:
                        return doReleaseConnectionFromSPtoSM_for_action();
                    default:
                        throw new IllegalArgumentException("Command '" + command + "' is not defined.");
                }

            } catch (Exception e) {
                _log(Logger.Level.ERROR, e.getMessage(), e);
                throw new RuntimeException(e);
            }
        }
    }

    //====================================================================================================
    //::SERVICE_MANAGER FOR ServicePlatformAgent

    /**
     * <span style="color:red;">
     * ★★★ For System Admin ★★★<br/>
     * AggressiveAdministrationConnector の接続をクローズするリクエストです。
     * </span>
     */
    public class Request4ReleaseConnectionFromSCtoSM extends AbstractServerRequest implements Serializable {

        /** serialVersionUID */
        private static final long serialVersionUID = 1L;

        @Override
        public Object action(Object arg) {
            // For this inner class, getClass().getName() ends in
            // "EmergencyServicePlatformRebooter$Request4ReleaseConnectionFromSCtoSM", and the text
            // after the last dot keeps the "$" form.
            String className = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
            String methodName = "action()";

            _log(Logger.Level.TRACE, "[START]: " + className + "#" + methodName, null);

            try {
                // This closes the AggressiveAdministrationConnector singleton. The outcome is
                // returned as a Boolean (true when close completes, false on any exception), which
                // the manager loop casts back to Boolean.
                AggressiveAdministrationConnector.instance().close();
                return true;
            } catch (Exception e) {
                _log(Logger.Level.ERROR, e.getMessage(), e);
                return false;
            } finally {
                _log(Logger.Level.TRACE, "[ END ]: " + className + "#" + methodName, null);
            }
        }
    }

    //====================================================================================================
    //::PLATFORM_MANAGER FOR PlatformManager

    /**
     * <span style="color:red;">
     * ★★★ For System Admin ★★★<br/>
     * サービスプラットフォームの再起動を要求するリクエストです。
     * </span>
     */
    public class Request4RebootServicePlatform extends AbstractServerRequest implements Serializable {

        /** serialVersionUID */
        private static final long serialVersionUID = 1L;

        @Override
        public Object action(Object arg) {
            String className = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
            String methodName = "action()";

            _log(Logger.Level.TRACE, "[START]: " + className + "#" + methodName, null);

            // The reboot itself is delegated to the PlatformDistoributor singleton. True only
            // means rebootServicePlatform returned without throwing, and that value drives the
            // throttle map.
            try {
                PlatformDistoributor platformDistoributor = PlatformDistoributor.instance();
                platformDistoributor.rebootServicePlatform();
                return true;
            } catch (Exception e) {
                _log(Logger.Level.ERROR, e.getMessage(), e);
                return false;
            } finally {
                _log(Logger.Level.TRACE, "[ END ]: " + className + "#" + methodName, null);
            }
        }
    }

    //====================================================================================================
    //::TEST::

    /**
     * [for TEST]<br/>
     * サービスプラットフォーム側の ServerConnection 情報 と <br/>
     * サービスマネージャ側の ServiceStatus 情報を全て削除します。
     *
     * @param serviceId サービスID
     * @throws IOException ソケットなどの入出力に関する何らかのIOエラーが発生した場合
     */
    public void forTestDeleteSpInfo(String serviceId) throws IOException {
        // Integer.MAX_VALUE acts as "no limit", because deletion also stops when the profiles run
        // out.
        forTestDeleteSpInfo(serviceId, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * [for TEST]<br/>
     * サービスプラットフォーム側の ServerConnection 情報 と <br/>
     * サービスマネージャ側の ServiceStatus 情報を削除します。
     *
     * @param serviceId サービスID
     * @param deleteCountForAppRuntime サービスプラットフォーム側で削除する件数
     * @param deleteCountForServerManager サービスマネージャ側で削除する件数
     * @throws IOException ソケットなどの入出力に関する何らかのIOエラーが発生した場合
     */
    public void forTestDeleteSpInfo(String serviceId, int deleteCountForAppRuntime, int deleteCountForServerManager) throws IOException {
        // Delete SP "ServerConnection" info. ....
        ServerNetworkDistributor.instance().forTEST_RemoveServiceStatus(serviceId, deleteCountForAppRuntime);

        // Delete SM "ServiceStatus" info. ....
        Object[] value = {serviceId, new Integer(deleteCountForServerManager)};
        // The value array's shape {String, Integer} must match the casts in
        // forTestDeleteSpInfo_for_action, or that method fails with a ClassCastException, which
        // action wraps in a RuntimeException.
        CarrierPigeon arg = new CarrierPigeon(CMD_909_for_test_909_DELETE_SP_INFO, value);
        execute(arg);
    }

    /**
     * サービスマネージャ側の ServiceStatus 情報を削除します。 __[アクションメソッド]__
     *
     * @param arg 配列 {String serviceId, Integer deleteCount}
     * @throws IOException ソケットなどの入出力に関する何らかのIOエラーが発生した場合
     */
    private void forTestDeleteSpInfo_for_action(Object arg) throws IOException {
        _log(Logger.Level.WARN, "[START] #forTestDeleteSpInfo_for_action()", null);

        // The array index order is fixed: the service id is at 0 and the delete count is at 1.
        Object[] value = (Object[]) arg;
        String serviceId = (String) value[0];
        int deleteCount = ((Integer) value[1]).intValue();

        _log(Logger.Level.WARN, "<<< on ServerManager >>> serviceId: " + serviceId, null);

        int counter = 0;
        PlatformManagerMap managerMap = PlatformManagerMap.instance();
        ServiceStatusMap serviceStatusMap = managerMap.getServiceStatus();
        // An unknown service id deletes nothing and just logs START and END.
        ServiceStatus serviceStatus = (ServiceStatus) serviceStatusMap.get(serviceId);
        if (serviceStatus != null) {
            Collection<PlatformProfile> profiles = serviceStatus.getProfile();

            Iterator<PlatformProfile> it = profiles.iterator();
            // A deleteCount of zero or less removes nothing. Otherwise at most deleteCount
            // profiles are removed, in iteration order.
            while ((counter < deleteCount) && it.hasNext()) {
                PlatformProfile profile = it.next();
                serviceStatusMap.removeServiceStatus(serviceId, profile);

                // The counter++ inside this log message is the only increment that bounds the loop
                // above. Without it, deletion would continue until the profiles run out.
                _log(Logger.Level.WARN, "[" + counter++ + "] serviceId: " + serviceId + ", profile.getIdentityName(): " + profile.getIdentityName(), null);
            }
        }

        _log(Logger.Level.WARN, "[ END ] #forTestDeleteSpInfo_for_action()", null);
    }
}
