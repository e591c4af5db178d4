/*
 * Applies data-source mapping changes to the shared DataSourceMappingConfigImpl singleton. The
 * no-argument initialize only makes sure that singleton is built. The varargs form checks its
 * three arguments and ignores requests whose application id equals the platform's own identity
 * name. It then dispatches on the kind of change (register, update or remove) and on whether the
 * mapping is for a system or a group data source. Configuration failures raised by the singleton
 * are rethrown unchecked.
 */
package jp.co.eldeto.system.database;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.database.DataSourceMappingInfo;
import jp.co.eldeto.foundation.database.exception.DataSourceMappingConfigurationException;
import jp.co.eldeto.foundation.exception.FoundationRuntimeException;
import jp.co.eldeto.system.service.ExtendsApplicationInitializer;
import jp.co.eldeto.system.service.provider.PlatformProfile;

/**
 * データソースマッピング設定を、各Sharedに初期化する実装クラス.
 */
public class DataSourceMappingConfigInitializerImpl
	implements ExtendsApplicationInitializer {
	
	/**
	 * マッピング設定の種類
	 */
	public enum DataSourceMappingConfigType {
		/** 新規登録. */
		REGISTRATION,
		/** 更新. */
		UPDATE,
		/** 削除. */
		REMOVE;
	}
	
	
	/** ログ・ユーティリティ. */
	private static final Logger	logger = Logger.getLogger();
	
	
	/**
	 * 実装クラスを生成します.
	 */
	public DataSourceMappingConfigInitializerImpl() {
		super();
	}
	
	
	/**
	 * 初期化処理を実行します.
	 * <p>
	 * このメソッドを呼び出すことで、引数なしで初期化処理を実行できます.
	 * </p>
	 */
	@Override
	public void initialize() {
		// データソースマッピングの管理クラスを構築しておく.
		DataSourceMappingConfigImpl.getInstance();
	}
	
	/**
	 * 初期化処理を実行します.
	 * 引数は以下の3つを受け付けます.<br>
	 * 
	 * args-1 : データソースマッピング情報を格納している DataSourceMappingInfo インスタンス.<br>
	 * args-2 : マッピング設定の種類を示す DataSourceMappingConfigType.<br>
	 * args-3 : 拡張AP の APP-ID.<br>
	 * 
	 * @param args 初期化に用いる引数
	 */
	@Override
	public void initialize(Object... args) {
		// 引数の数はあっているか.
		if ( args == null || args.length < 3 ) {
			// The instanceof checks below also reject null elements, so after them all three
			// values are non-null; any arguments after the third are ignored.
			throw new IllegalArgumentException("Arguments doesn't suffice.");
		}
		
		if ( ! (args[0] instanceof DataSourceMappingInfo) ) {
			throw new IllegalArgumentException("The argument[0] is not DataSourceMappingInfo class instance.");
		}
		DataSourceMappingInfo dmi = (DataSourceMappingInfo)args[0];
		
		if ( ! (args[1] instanceof DataSourceMappingConfigType) ) {
			throw new IllegalArgumentException("The argument[1] is not DataSourceMappingConfigType class inatance.");
		}
		DataSourceMappingConfigType type = (DataSourceMappingConfigType)args[1];
		
		if ( ! (args[2] instanceof String) ) {
			throw new IllegalArgumentException("The argument[2] is not String class intance.");
		}
		String appId = (String)args[2];
		
		// プラットフォーム自身のIDを指定した場合は処理しない.
		PlatformProfile pProfile = PlatformProfile.instance();
		
		String platformId = pProfile.getIdentityName();
		// appId is non-null here because instanceof String is false for null; a request for the
		// platform's own id returns with no change and no log.
		if ( platformId.equals(appId) ) {
			return ;
		}
		
		DataSourceMappingConfigImpl dmci = null;
		try {
			// Every call in this block, including this one, is covered by the exception wrapping
			// below.
			dmci = DataSourceMappingConfigImpl.getInstance();
			
			switch ( type ) {
			case REGISTRATION:
				// A datasource type other than SYSTEM or GROUP matches no case, and the request
				// does nothing.
				switch ( dmi.getDatasourceType() ) {
				case SYSTEM:
					// システム用の設定を登録
					if ( logger.isDebugEnabled() ) {
						// Debug messages are built only when debug is enabled, so the bundle
						// lookups are skipped otherwise.
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.regist.system.start", dmi.getConnectId()));
					}
					
					dmci.setSystemDataSource(dmi);
					
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.regist.system.success", dmi.getConnectId()));
					}
					break;
				case GROUP:
					// グループ用の設定を登録
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.regist.group.start", dmi.getConnectId()));
					}
					
					dmci.setGroupDataSource(dmi);
					
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.regist.group.success", dmi.getConnectId()));
					}
					break;
				}
				
				break;
			case UPDATE:
				switch ( dmi.getDatasourceType() ) {
				case SYSTEM:
					// システム用の設定を更新
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.update.system.start", dmi.getConnectId()));
					}
					
					dmci.updateSystemDataSource(dmi);
					
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.update.system.success", dmi.getConnectId()));
					}
					break;
				case GROUP:
					// グループ用の設定を更新
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.update.group.start", dmi.getConnectId()));
					}
					
					dmci.updateGroupDataSource(dmi);
					
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.update.group.success", dmi.getConnectId()));
					}
					break;
				}
				
				break;
			case REMOVE:
				switch ( dmi.getDatasourceType() ) {
				case SYSTEM:
					// システム用の設定を削除
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.remove.system.start", dmi.getConnectId()));
					}
					
					// Removal needs only the connect id; the group branch also uses getConnectId
					// as its key.
					dmci.removeSystemDataSource(dmi.getConnectId());
					
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.remove.system.success", dmi.getConnectId()));
					}
					break;
				case GROUP:
					// グループ用の設定を削除
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.remove.group.start", dmi.getConnectId()));
					}
					
					dmci.removeGroupDataSource(dmi.getConnectId());
					
					if ( logger.isDebugEnabled() ) {
						logger.debug(DataSourceMessageBundle.getMessage("datasource.mapping.initializer.remove.group.success", dmi.getConnectId()));
					}
					break;
				}
				
				break;
			}
		} catch ( DataSourceMappingConfigurationException daoce ) {
			// Wraps the checked configuration exception in FoundationRuntimeException, because
			// initialize declares no checked exceptions.
			throw new FoundationRuntimeException(daoce);
		}
	}
	
}
