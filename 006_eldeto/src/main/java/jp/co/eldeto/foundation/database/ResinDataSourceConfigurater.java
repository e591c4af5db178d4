package jp.co.eldeto.foundation.database;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import com.caucho.sql.DBPool;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.exception.DataSourceConfigSystemException;
import jp.co.eldeto.foundation.database.exception.DataSourceConfigurationException;
import jp.co.eldeto.system.database.DataSourceMessageBundle;
import jp.co.eldeto.system.database.ResinDataSourceConfig;
import jp.co.eldeto.system.database.ResinDataSourceConfigInitializerImpl;
import jp.co.eldeto.system.service.ApplicationInitializer;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.platform.ApplicationInitializerProxy;

/**
 * Resin のデータソースを設定します。<br>
 * 設定ファイル(resin-resource.xml)への保存と、このサーバの JNDI への登録を行い、
 * 他のアプリケーションには Initializer で通知します。
 */
public class ResinDataSourceConfigurater {
    /** Logger */
    private static final Logger logger = Logger.getLogger();

    /**
     * データソースを登録します。
     *
     * @param info データソース情報
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceConfigurationException 登録できない場合に発行されます
     * @throws DataSourceConfigSystemException システムエラーの場合に発行されます
     */
    public void bind(ResinDataSourceInfo info)
            throws IllegalArgumentException, DataSourceConfigurationException, DataSourceConfigSystemException {
        // The guard skips building the message text when debug is off; info fills the one "{}"
        // through the varargs overload.
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#bind({}) is executed.", new Object[] {info});
        // Rejects a null info, or a null or blank JNDI name, before anything is changed.
        this.isNull(info);
        // The order is to bind in this server's JNDI, then save to resin-resource.xml, then notify
        // the other applications; an exception in one step stops the later ones.
        ResinDataSourceConfig config = ResinDataSourceConfig.getInstance();
        config.bindDataSource(info);
        config.addResinResource(info);
        this.invokeInitializer(info, ResinDataSourceConfigInitializerImpl.DataSourceConfigType.BIND);
    }

    /**
     * データソースを更新します。
     *
     * @param info データソース情報
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceConfigurationException 更新できない場合に発行されます
     * @throws DataSourceConfigSystemException システムエラーの場合に発行されます
     */
    public void rebind(ResinDataSourceInfo info)
            throws IllegalArgumentException, DataSourceConfigurationException, DataSourceConfigSystemException {
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#rebind({}) is executed.", new Object[] {info});
        // This is the same order as bind: check, then JNDI, then the file, then the notice.
        this.isNull(info);
        ResinDataSourceConfig config = ResinDataSourceConfig.getInstance();
        config.rebindDataSource(info);
        config.updateResinResource(info);
        this.invokeInitializer(info, ResinDataSourceConfigInitializerImpl.DataSourceConfigType.REBIND);
    }

    /**
     * データソースを削除します。
     *
     * @param jndiName JNDI名
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceConfigurationException 削除できない場合に発行されます
     * @throws DataSourceConfigSystemException システムエラーの場合に発行されます
     */
    public void unbind(String jndiName)
            throws IllegalArgumentException, DataSourceConfigurationException, DataSourceConfigSystemException {
        if(logger.isDebugEnabled()) logger.debug(this.getClass().getName() + "#unbind({}) is executed.", new Object[] {jndiName});
        this.isNull(jndiName, "jndiName");
        ResinDataSourceConfig config = ResinDataSourceConfig.getInstance();
        // This is read before the unbind and delete, so the initializer gets the settings as they
        // were.
        ResinDataSourceInfo info = config.getDataSourceInfo(jndiName);
        config.unbindDataSource(jndiName);
        config.deleteResinResource(jndiName);
        this.invokeInitializer(info, ResinDataSourceConfigInitializerImpl.DataSourceConfigType.UNBIND);
    }

    /**
     * 設定中のデータソース情報の一覧を取得します。
     *
     * @return データソース情報
     * @throws DataSourceConfigSystemException システムエラーの場合に発行されます
     */
    public ResinDataSourceInfo[] getResinDataSourceInfos() throws DataSourceConfigSystemException {
        return ResinDataSourceConfig.getInstance().getDataSourceInfos();
    }

    /**
     * 指定したJNDI名のデータソース情報を取得します。
     *
     * @param jndiName JNDI名
     * @return データソース情報(存在しない場合はnull)
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     */
    public ResinDataSourceInfo getResinDataSourceInfo(String jndiName) throws IllegalArgumentException {
        this.isNull(jndiName, "jndiName");
        return ResinDataSourceConfig.getInstance().getDataSourceInfo(jndiName);
    }

    /**
     * データソース情報でデータベースに接続できるかを確認します(JNDIには登録しません)。
     *
     * @param info データソース情報
     * @throws IllegalArgumentException 引数でNULL が指定された場合に発行されます
     * @throws DataSourceConfigurationException 接続できない場合に発行されます
     * @throws DataSourceConfigSystemException システムエラーの場合に発行されます
     */
    public void connectionConfirm(ResinDataSourceInfo info)
            throws IllegalArgumentException, DataSourceConfigurationException, DataSourceConfigSystemException {
        this.isNull(info);
        // This pool exists only for this check and is closed in finally, whether or not a
        // connection opens.
        DataSource ds = ResinDataSourceConfig.getInstance().createDBPool(info, true);
        try {
            // Opening and closing one connection is the whole test.
            Connection con = ds.getConnection();
            con.close();
        } catch (SQLException e) {
            // The driver's message is carried on as a configuration error.
            throw new DataSourceConfigurationException(e.getMessage(), e);
        } finally {
            ((DBPool) ds).close();
        }
    }

    private void isNull(ResinDataSourceInfo info) throws IllegalArgumentException {
        if(info == null) {
            throw new IllegalArgumentException("Argument info have to be specified.");
        }
        this.isNull(info.getJndiName(), "jndiName");
    }

    private void isNull(String arg, String argName) throws IllegalArgumentException {
        // Blank text counts as missing, just as null does.
        if(arg == null || arg.trim().isEmpty()) {
            throw new IllegalArgumentException("Argument " + argName + " have to be specified.");
        }
    }

    /**
     * Initializer を呼び出します(他のアプリケーションへの通知)。
     */
    private void invokeInitializer(ResinDataSourceInfo info, ResinDataSourceConfigInitializerImpl.DataSourceConfigType type)
            throws DataSourceConfigSystemException {
        Class<? extends ApplicationInitializer> clazz = ResinDataSourceConfigInitializerImpl.class;
        // The initializer receives the info, the change type and this server's identity name, in
        // this order.
        Object[] args = {info, type, PlatformProfile.instance().getIdentityName()};
        try {
            new ApplicationInitializerProxy().invoke(clazz, args);
        } catch (IOException e) {
            // An IOException from the notice becomes a system error.
            throw new DataSourceConfigSystemException(DataSourceMessageBundle.getMessage("datasource.config.initializer.invoke.error"), e);
        }
    }
}
