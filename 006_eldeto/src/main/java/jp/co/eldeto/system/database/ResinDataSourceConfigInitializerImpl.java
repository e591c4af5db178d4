/*
 * Prepares Resin data source information at application start and applies data source changes
 * later, doing nothing at all on other server types. The no-argument initialize only triggers
 * ResinDataSourceConfig.getInstance(). The varargs form does the same, then, when arguments are
 * supplied, checks them, skips changes for the platform's own application, and binds, rebinds or
 * unbinds the given data source through the config, turning any failure of that step into a
 * FoundationRuntimeException.
 */
package jp.co.eldeto.system.database;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.ResinDataSourceInfo;
import jp.co.eldeto.foundation.exception.FoundationRuntimeException;
import jp.co.eldeto.system.service.ExtendsApplicationInitializer;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.servlet.ServerType;

//Class:Resinのデータソース情報保持初期化クラス
public class ResinDataSourceConfigInitializerImpl implements ExtendsApplicationInitializer {

    /**
     * データソース操作種別
     */
    public enum DataSourceConfigType { BIND, REBIND, UNBIND };

    private static final Logger logger = Logger.getLogger();

    /**
     * Resinのデータソース情報を保持しているクラスを初期化します。
     */
    @Override
    public void initialize() {
        // resinの場合のみResinDataSourceConfigをインスタンス化し、データソース情報を保持する
        if (ServerType.getServerType() != ServerType.RESIN) {
            return;
        }

        ResinDataSourceConfig.getInstance();
    }

    /** 引数の値意味
     * args[0] : {@link ResinDataSourceInfo} データソース情報クラス
     * args[1] : {@link DataSourceConfigType} データソース操作種別
     * args[2] : {@link String} 現在のアプリケーションID
     */
    @Override
    public void initialize(Object... args) {

        // resinの場合のみResinDataSourceConfigをインスタンス化し、データソース情報を保持する
        if (ServerType.getServerType() != ServerType.RESIN) {
            return;
        }

        ResinDataSourceConfig config = ResinDataSourceConfig.getInstance();
        // データベースの設定変更に伴う初期化処理
        if (args != null) {
            if (args.length < 3) {
                throw new IllegalArgumentException("Arguments doesn't suffice.");
            }
            // Arguments past the third are ignored, and a null element fails its instanceof test,
            // so a null info, type or application ID is rejected with IllegalArgumentException.
            if (!(args[0] instanceof ResinDataSourceInfo)) {
                throw new IllegalArgumentException("The argument[0] is not ResinDataSourceInfo class instance.");
            }
            ResinDataSourceInfo info = (ResinDataSourceInfo)args[0];
            if (!(args[1] instanceof DataSourceConfigType)) {
                throw new IllegalArgumentException("The argument[1] is not DataSourceConfigType class inatance.");
            }
            DataSourceConfigType type = (DataSourceConfigType)args[1];
            if (!(args[2] instanceof String)) {
                throw new IllegalArgumentException("The argument[2] is not String class instance.");
            }
            String appId = (String)args[2];
            String platformId = PlatformProfile.instance()
                    .getIdentityName();

            //現在の起動NWアプリケーションがプラットフォームのアプリケーションである場合何もしない
            if (platformId.equals(appId)) {
                return;
            }

            // The argument checks sit outside this try, so they surface as
            // IllegalArgumentException; only failures from the config calls are wrapped.
            try {
                // データソースの設定に応じて処理を行う
                switch (type) {
                case BIND:
                    // Debug output is guarded so the message bundle is consulted only when debug
                    // logging is on, and the success message is written only if the config call
                    // returned.
                    if (logger.isDebugEnabled()) {
                        logger.debug(DataSourceMessageBundle.getMessage("datasource.initializer.bind.start", info.getJndiName()));
                    }
                    config.bindDataSource(info);
                    if (logger.isDebugEnabled()) {
                        logger.debug(DataSourceMessageBundle.getMessage("datasource.initializer.bind.success", info.getJndiName()));
                    }
                    break;
                case REBIND:
                    if (logger.isDebugEnabled()) {
                        logger.debug(DataSourceMessageBundle.getMessage("datasource.initializer.rebind.start", info.getJndiName()));
                    }
                    config.rebindDataSource(info);
                    if (logger.isDebugEnabled()) {
                        logger.debug(DataSourceMessageBundle.getMessage("datasource.initializer.rebind.success", info.getJndiName()));
                    }
                    break;
                case UNBIND:
                    if (logger.isDebugEnabled()) {
                        logger.debug(DataSourceMessageBundle.getMessage("datasource.initializer.unbind.start", info.getJndiName()));
                    }
                    // Unbinding needs only the JNDI name, while bind and rebind take the whole
                    // info object.
                    config.unbindDataSource(info.getJndiName());
                    if (logger.isDebugEnabled()) {
                        logger.debug(DataSourceMessageBundle.getMessage("datasource.initializer.unbind.success", info.getJndiName()));
                    }
                    break;
                default:
                    // 設定対象がない場合は何も行わない
                }
            } catch (Exception e) {
                // FoundationRuntimeException must be unchecked, since initialize declares no
                // checked exceptions; the original exception is passed to its constructor.
                throw new FoundationRuntimeException(e);
            }
        }
    }
}
