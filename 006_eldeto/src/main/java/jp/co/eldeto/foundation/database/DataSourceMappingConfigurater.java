/*
 * Registers, re-registers, removes and lists data source mappings. Each mapping ties either a
 * connect id (SYSTEM) or a login group id (GROUP) to a resource reference name, and all of them
 * are kept in the singleton DataSourceMappingConfigImpl. Every mutating method follows the same
 * order: it validates its ids, looks up the stored DataSourceMappingInfo and accepts or rejects
 * the call from whether an entry exists and its update flag. It then changes the node, runs
 * DataSourceMappingConfigInitializerImpl through ApplicationInitializerProxy, and only then sets,
 * updates or removes the system or group mapping. A finally block writes a master log record for
 * every mutating call, FAIL unless the last step was reached, while the read methods only gather
 * entries from the same config object.
 */
package jp.co.eldeto.foundation.database;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.exception.DataSourceConfigSystemException;
import jp.co.eldeto.foundation.database.exception.DataSourceMappingConfigurationException;
import jp.co.eldeto.system.database.DataSourceMappingConfigImpl;
import jp.co.eldeto.system.database.DataSourceMappingConfigInitializerImpl;
import jp.co.eldeto.system.database.DataSourceMessageBundle;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.service.ApplicationInitializer;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.platform.ApplicationInitializerProxy;

/**
 * DataSource のマッピング設定を行うクラスです。
 */
public class DataSourceMappingConfigurater {
    /** Logger */
    private static final Logger logger = Logger.getLogger();

    /**
     * システムデータベース の登録を行います。
     *
     * @param connectId 接続ID
     * @param resourceRefName リソース参照名称
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceMappingConfigurationException 設定ファイルへの登録に失敗した場合に発行されます
     * @throws DataSourceConfigSystemException アプリケーション初期化処理中にエラーが発生した場合に発行されます
     */
    public void bindSystemDatabase(String connectId, String resourceRefName) 
            throws IllegalArgumentException, DataSourceMappingConfigurationException, DataSourceConfigSystemException {
        
        // The guard skips building the Object array and the concatenated message when debug
        // logging is off; every public method uses the same pattern.
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#bindSystemDatabase({}, {}) is executed.", new Object[] {connectId, resourceRefName});
        
        // Starts as FAIL so that any exception thrown before the end of the try block, including
        // the IllegalArgumentException from the id checks, is logged as a failure by the finally
        // block.
        MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
        
        try {
            // Validation sits inside the try, so a null or blank id still produces a master log
            // record, and the id logged there may itself be null or blank.
            this.isNull(connectId, "connectId");
            this.isNull(resourceRefName, "resourceRefName");
            
            // Config インスタンス取得
            DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
            // A null result is handled as no entry for this connect id, which lets the bind go
            // ahead.
            DataSourceMappingInfo info = config.getSystemDataSourceMappingInfo(connectId);
            
            // 同一 connectId が既に存在する場合
            if(info != null && info.isUpdate() == false) {
                // Only an existing entry whose update flag is false blocks a bind. Because every
                // mapping this class creates carries update true, binding the same connect id a
                // second time passes this check.
                throw new DataSourceMappingConfigurationException(
                        DataSourceMessageBundle.getMessage("datasource.mapping.config.system.duplicate.error", connectId));
            }
            
            // Update is always true for mappings built here, which is what later lets rebind and
            // unbind accept them.
            DataSourceMappingInfo insertInfo = new DataSourceMappingInfo(
                    DataSourceMappingInfo.DataSourceType.SYSTEM, connectId, resourceRefName, true);
            // The node is added before the initializer runs, and setSystemDataSource below is
            // reached only if both the add and the initializer return without exception.
            config.addDataSourceNode(insertInfo);
            
            // 登録時処理
            this.invokeInitializer(insertInfo, DataSourceMappingConfigInitializerImpl.DataSourceMappingConfigType.REGISTRATION);
            
            // This is the last state change of the bind, and it is made only after the initializer
            // returned normally.
            config.setSystemDataSource(insertInfo);
            
            // Reached only when every earlier step completed; the finally block logs whatever
            // value this variable holds.
            logResult = MasterLog.ResultKind.SUCCESS;
            
        } finally {
            // Runs on success and on every exception, and the exception still propagates after
            // logging. The operation code argument is C for both bind methods, U for both rebind
            // methods and D for both unbind methods.
            MasterLog.log(this.getClass().getName(),
                    "C",
                    "IM-MASTERLOG.DataSourceMappingConfigurater.addSystemDataSource.1",
                    logResult, connectId);
        }
    }

    /**
     * ログイングループデータベース の登録を行います。
     *
     * @param groupId グループID
     * @param resourceRefName リソース参照名称
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceMappingConfigurationException 設定ファイルへの登録に失敗した場合に発行されます
     * @throws DataSourceConfigSystemException アプリケーション初期化処理中にエラーが発生した場合に発行されます
     */
    public void bindLoginGroupDatabase(String groupId, String resourceRefName) 
            throws IllegalArgumentException, DataSourceMappingConfigurationException, DataSourceConfigSystemException {
        
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#bindLoginGroupDatabase({}, {}) is executed.", new Object[] {groupId, resourceRefName});
        
        // Same flow as bindSystemDatabase, but keyed by group id, checked against the group lookup
        // and stored with type GROUP.
        MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
        
        try {
            // A blank group id such as "  " is rejected here, and the failure is still logged
            // under that id.
            this.isNull(groupId, "groupId");
            this.isNull(resourceRefName, "resourceRefName");
            
            // Config インスタンス取得
            DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
            DataSourceMappingInfo info = config.getGroupDataSourceMappingInfo(groupId);
            
            // 同一 GroupId が既に存在する場合
            if(info != null && info.isUpdate() == false) {
                // As for system entries, only a stored group entry with update false blocks the
                // bind, so a group bound earlier by this class can be bound again.
                throw new DataSourceMappingConfigurationException(
                        DataSourceMessageBundle.getMessage("datasource.mapping.config.group.duplicate.error", groupId));
            }
            
            // The group id goes into the constructor's connection id parameter, so getConnectId on
            // a GROUP entry returns the group id.
            DataSourceMappingInfo insertInfo = new DataSourceMappingInfo(
                    DataSourceMappingInfo.DataSourceType.GROUP, groupId, resourceRefName, true);
            config.addDataSourceNode(insertInfo);
            
            // 登録時処理
            this.invokeInitializer(insertInfo, DataSourceMappingConfigInitializerImpl.DataSourceMappingConfigType.REGISTRATION);
            
            // The group mapping is set only after the initializer returned normally, in the same
            // order as the system bind.
            config.setGroupDataSource(insertInfo);
            
            logResult = MasterLog.ResultKind.SUCCESS;
            
        } finally {
            // Logged under the group id with code C; a FAIL record is also written when validation
            // or the duplicate check throws.
            MasterLog.log(this.getClass().getName(),
                    "C",
                    "IM-MASTERLOG.DataSourceMappingConfigurater.addGroupDataSource.1",
                    logResult, groupId);
        }
    }

    /**
     * システムデータベース の再登録を行います。
     *
     * @param connectId 接続ID
     * @param resourceRefName リソース参照名称
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceMappingConfigurationException 設定ファイルへの登録に失敗した場合に発行されます
     * @throws DataSourceConfigSystemException アプリケーション初期化処理中にエラーが発生した場合に発行されます
     */
    public void rebindSystemDatabase(String connectId, String resourceRefName) 
            throws IllegalArgumentException, DataSourceMappingConfigurationException, DataSourceConfigSystemException {
        
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#rebindSystemDatabase({}, {}) is executed.", new Object[] {connectId, resourceRefName});
        
        // Rebind uses the opposite check from bind: it needs an existing entry whose update flag
        // is true.
        MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
        
        try {
            this.isNull(connectId, "connectId");
            this.isNull(resourceRefName, "resourceRefName");
            
            // Config インスタンス取得
            DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
            DataSourceMappingInfo info = config.getSystemDataSourceMappingInfo(connectId);
            
            // 同一 connectId が存在しないか、またはセットアップ情報が設定されていない場合
            if(info == null || info.isUpdate() == false) {
                // A missing entry and an entry with update false are both rejected, so only
                // mappings created with update true can be rebound.
                throw new DataSourceMappingConfigurationException(
                        DataSourceMessageBundle.getMessage("datasource.mapping.config.system.impossible.update.error", connectId));
            }
            
            // 更新用データ作成
            DataSourceMappingInfo updateInfo = new DataSourceMappingInfo(
                    info.getDatasourceType(), info.getConnectId(), resourceRefName, true);
            // The replacement keeps the stored type and connect id and changes only the resource
            // reference name; update stays true, so the entry can be rebound or removed again
            // later.
            config.updateDataSourceNode(updateInfo);
            
            // 再登録時処理
            this.invokeInitializer(info, DataSourceMappingConfigInitializerImpl.DataSourceMappingConfigType.UPDATE);
            
            // updateSystemDataSource is not called when the initializer throws, because it comes
            // after invokeInitializer in the try block.
            config.updateSystemDataSource(updateInfo);
            
            logResult = MasterLog.ResultKind.SUCCESS;
            
        } finally {
            // Logged with code U and the given connect id, whether the rebind succeeded or failed.
            MasterLog.log(this.getClass().getName(),
                    "U",
                    "IM-MASTERLOG.DataSourceMappingConfigurater.updateSystemDataSource.1",
                    logResult, connectId);
        }
    }

    /**
     * ログイングループデータベース の再登録を行います。
     *
     * @param groupId グループID
     * @param resourceRefName リソース参照名称
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceMappingConfigurationException 設定ファイルへの登録に失敗した場合に発行されます
     * @throws DataSourceConfigSystemException アプリケーション初期化処理中にエラーが発生した場合に発行されます
     */
    public void rebindLoginGroupDatabase(String groupId, String resourceRefName) 
            throws IllegalArgumentException, DataSourceMappingConfigurationException, DataSourceConfigSystemException {
        
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#rebindLoginGroupDatabase({}, {}) is executed.", new Object[] {groupId, resourceRefName});
        
        MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
        
        try {
            this.isNull(groupId, "groupId");
            this.isNull(resourceRefName, "resourceRefName");
            
            // Config インスタンス取得
            DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
            // A null result here makes the rebind fail with the group-specific impossible-update
            // message.
            DataSourceMappingInfo info = config.getGroupDataSourceMappingInfo(groupId);
            
            // 同一 groupId が存在しないか、またはセットアップ情報が設定されていない場合
            if(info == null || info.isUpdate() == false) {
                throw new DataSourceMappingConfigurationException(
                        DataSourceMessageBundle.getMessage("datasource.mapping.config.group.impossible.update.error", groupId));
            }
            
            // 更新用データ作成
            DataSourceMappingInfo updateInfo = new DataSourceMappingInfo(
                    info.getDatasourceType(), info.getConnectId(), resourceRefName, true);
            // getConnectId on a stored GROUP entry returns its group id, so the replacement keeps
            // the same key it was bound under.
            config.updateDataSourceNode(updateInfo);
            
            // 再登録時処理
            this.invokeInitializer(info, DataSourceMappingConfigInitializerImpl.DataSourceMappingConfigType.UPDATE);
            
            // Runs only after the node update and the initializer both completed without
            // exception.
            config.updateGroupDataSource(updateInfo);
            
            logResult = MasterLog.ResultKind.SUCCESS;
            
        } finally {
            MasterLog.log(this.getClass().getName(),
                    "U",
                    "IM-MASTERLOG.DataSourceMappingConfigurater.updateGroupDataSource.1",
                    logResult, groupId);
        }
    }

    /**
     * システムデータベース の登録を解除します。
     *
     * @param connectId 接続ID
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceMappingConfigurationException 設定ファイルへの登録に失敗した場合に発行されます
     * @throws DataSourceConfigSystemException アプリケーション初期化処理中にエラーが発生した場合に発行されます
     */
    public void unbindSystemDatabase(String connectId) 
            throws IllegalArgumentException, DataSourceMappingConfigurationException, DataSourceConfigSystemException {
        
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#unbindSystemDatabase({}) is executed.", new Object[] {connectId});
        
        MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
        
        try {
            // Only the id is taken; the resource reference name of the removed mapping is never
            // needed by this method.
            this.isNull(connectId, "connectId");
            
            // Config インスタンス取得
            DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
            DataSourceMappingInfo info = config.getSystemDataSourceMappingInfo(connectId);
            
            // 同一 connectId が存在し、セットアップ情報が設定されていない場合
            if(info != null && info.isUpdate() == false) {
                // An entry with update false cannot be removed, just as it cannot be rebound;
                // entries bound through this class carry update true and so pass.
                throw new DataSourceMappingConfigurationException(
                        DataSourceMessageBundle.getMessage("datasource.mapping.config.system.impossible.remove.error", connectId));
            }
            
            // The stored info object, not a newly built one, is passed to node removal and then to
            // the initializer.
            config.removeDataSourceNode(info);
            
            // 削除時処理
            this.invokeInitializer(info, DataSourceMappingConfigInitializerImpl.DataSourceMappingConfigType.REMOVE);
            
            // The system mapping is removed by connect id after the initializer, following the
            // same order as bind and rebind.
            config.removeSystemDataSource(connectId);
            
            logResult = MasterLog.ResultKind.SUCCESS;
            
        } finally {
            // Logged with code D whether the removal succeeded or failed.
            MasterLog.log(this.getClass().getName(),
                    "D",
                    "IM-MASTERLOG.DataSourceMappingConfigurater.deleteSystemDataSource.1",
                    logResult, connectId);
        }
    }

    /**
     * ログイングループデータベース の登録を解除します。
     *
     * @param groupId グループID
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceMappingConfigurationException 設定ファイルへの登録に失敗した場合に発行されます
     * @throws DataSourceConfigSystemException アプリケーション初期化処理中にエラーが発生した場合に発行されます
     */
    public void unbindLoginGroupDatabase(String groupId) 
            throws IllegalArgumentException, DataSourceMappingConfigurationException, DataSourceConfigSystemException {
        
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#unbindLoginGroupDatabase({}) is executed.", new Object[] {groupId});
        
        MasterLog.ResultKind logResult = MasterLog.ResultKind.FAIL;
        
        try {
            this.isNull(groupId, "groupId");
            
            // Config インスタンス取得
            DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
            DataSourceMappingInfo info = config.getGroupDataSourceMappingInfo(groupId);
            
            // 同一 groupId が存在し、セットアップ情報が設定されていない場合
            if(info != null && info.isUpdate() == false) {
                // Group entries with update false are protected from removal in the same way as
                // system entries.
                throw new DataSourceMappingConfigurationException(
                        DataSourceMessageBundle.getMessage("datasource.mapping.config.group.impossible.remove.error", groupId));
            }
            
            config.removeDataSourceNode(info);
            
            // 削除時処理
            this.invokeInitializer(info, DataSourceMappingConfigInitializerImpl.DataSourceMappingConfigType.REMOVE);
            
            // The group mapping is removed by group id only after the node removal and the
            // initializer both completed.
            config.removeGroupDataSource(groupId);
            
            logResult = MasterLog.ResultKind.SUCCESS;
            
        } finally {
            MasterLog.log(this.getClass().getName(),
                    "D",
                    "IM-MASTERLOG.DataSourceMappingConfigurater.deleteGroupDataSource.1",
                    logResult, groupId);
        }
    }

    /**
     * DataSource マッピング情報を取得します。
     *
     * @return DataSource マッピング情報
     */
    public DataSourceMappingInfo[] getDataSourceMappingInfos() {
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#getDataSourceMappingInfos() is executed.");
        
        DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
        String[] connectIds = config.getConnectIds();
        // Both id lists come from the same config instance; the lookups below use each id exactly
        // as returned.
        String[] groupIds = config.getLoginGroupIds();
        
        // Presized to the combined id count: for example, 2 connect ids and 1 group id give a
        // capacity of 3, so adding the entries never grows the list.
        List<DataSourceMappingInfo> list = new ArrayList<>(connectIds.length + groupIds.length);
        
        // System entries come first, then group entries, each in the order the config returns its
        // ids: connect ids [a, b] and group id [g] give the result [a, b, g].
        for(String connectId : connectIds) {
            list.add(config.getSystemDataSourceMappingInfo(connectId));
        }
        
        for(String groupId : groupIds) {
            list.add(config.getGroupDataSourceMappingInfo(groupId));
        }
        
        // Returns a new array with one element per id; it is empty when neither id list has
        // entries.
        return list.toArray(new DataSourceMappingInfo[list.size()]);
    }

    /**
     * システムデータソースのマッピング情報を取得します。
     *
     * @return システムデータソースのマッピング情報
     */
    public DataSourceMappingInfo[] getSystemDatabaseMappingInfos() {
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#getSystemDatabaseMappingInfos() is executed.");
        
        DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
        String[] connectIds = config.getConnectIds();
        
        // Capacity equals the number of connect ids, since exactly one entry is added per id.
        List<DataSourceMappingInfo> list = new ArrayList<>(connectIds.length);
        
        for(String connectId : connectIds) {
            list.add(config.getSystemDataSourceMappingInfo(connectId));
        }
        
        return list.toArray(new DataSourceMappingInfo[list.size()]);
    }

    /**
     * ログイングループデータソースのマッピング情報を取得します。
     *
     * @return ログイングループデータソースのマッピング情報
     */
    public DataSourceMappingInfo[] getLoginGroupDatabaseMappingInfos() {
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#getLoginGroupDatabaseMappingInfos() is executed.");
        
        DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
        String[] groupIds = config.getLoginGroupIds();
        
        // Capacity equals the number of group ids, since exactly one entry is added per id.
        List<DataSourceMappingInfo> list = new ArrayList<>(groupIds.length);
        
        for(String groupId : groupIds) {
            list.add(config.getGroupDataSourceMappingInfo(groupId));
        }
        
        return list.toArray(new DataSourceMappingInfo[list.size()]);
    }

    /**
     * システムデータソースのマッピング情報を取得します。
     *
     * @param connectId 取得対象の connectId
     * @return システムデータソースのマッピング情報
     * @throws IllegalArgumentException 引数でNULL が指定されると発行されます
     */
    public DataSourceMappingInfo getSystemDatabaseMappingInfo(String connectId) throws IllegalArgumentException {
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#getSystemDatabaseMappingInfo({}) is executed.", new Object[] {connectId});
        
        // A null or blank id is rejected before the config is touched; any other id is passed to
        // the lookup unchanged.
        this.isNull(connectId, "connectId");

        DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
        // The config's result is returned as is; the bind methods treat null from this same lookup
        // as meaning no entry exists.
        return config.getSystemDataSourceMappingInfo(connectId);
    }

    /**
     * ログイングループデータソースのマッピング情報を取得します。
     *
     * @param groupId 取得対象の groupId
     * @return ログイングループデータソースのマッピング情報
     * @throws IllegalArgumentException 引数でNULL が指定されると発行されます
     */
    public DataSourceMappingInfo getLoginGroupDatabaseMappingInfo(String groupId) throws IllegalArgumentException {
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#getLoginGroupDatabaseMappingInfo({}) is executed.", new Object[] {groupId});
        
        this.isNull(groupId, "groupId");
        
        DataSourceMappingConfigImpl config = DataSourceMappingConfigImpl.getInstance();
        // Same as the system lookup but keyed by group id; the entry's getConnectId returns that
        // group id.
        return config.getGroupDataSourceMappingInfo(groupId);
    }

    //---------------------------------------------------------------------------
    // サブルーチン
    //---------------------------------------------------------------------------

    /**
     * 引数 NULL のチェックを行います。
     * 
     * <p>
     *   引数が null または空白のみの場合は IllegalArgumentException が発行されます。
     * </p>
     *
     * @param arg 引数
     * @param argName 引数名称
     *
     * @throws IllegalArgumentException 引数で null が指定された場合に発行されます
     */
    private void isNull(String arg, String argName) throws IllegalArgumentException {
        // trim removes surrounding whitespace, so "  " becomes empty and is rejected just like
        // null. An id such as " a " passes, and callers go on to use it untrimmed.
        if(arg == null || arg.trim().isEmpty()) {
            // argName only shapes the message: a missing connect id gives "Argument connectId have
            // to be specified."
            throw new IllegalArgumentException("Argument " + argName + " have to be specified.");
        }
    }
    
    /**
     * Initializer を呼び出します。
     *
     * @throws DataSourceConfigSystemException IO Exception 等のエラーが発生した場合に発行されます
     */
    private void invokeInitializer(DataSourceMappingInfo info, DataSourceMappingConfigInitializerImpl.DataSourceMappingConfigType type) 
            throws DataSourceConfigSystemException {
        // The proxy receives the initializer class together with the argument array, so no
        // initializer instance is created here.
        Class<? extends ApplicationInitializer> clazz = DataSourceMappingConfigInitializerImpl.class;
        // The argument positions are fixed here: the mapping info first, then the operation type,
        // then the platform identity name from PlatformProfile.
        Object[] args = {info, type, PlatformProfile.instance().getIdentityName()};
        try {
            // A new proxy is created for each call, so no proxy state is carried from one
            // operation to the next.
            ApplicationInitializerProxy proxy = new ApplicationInitializerProxy();
            proxy.invoke(clazz, args);
        } catch (IOException e) {
            // Only IOException is wrapped, with the original kept as the cause; unchecked
            // exceptions from the proxy propagate unchanged and reach the caller's finally block
            // as a FAIL record.
            throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.initializer.invoke.error"), e);
        }
    }
}
