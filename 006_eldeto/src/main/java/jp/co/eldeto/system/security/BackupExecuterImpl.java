/*
 * Builds importer and exporter objects for each backup category at construction time, then serves
 * them by category name. For each category, the constructor reads the configured import and export
 * class entries. It instantiates each class by reflection through createModule and getNewInstance,
 * and initializes it from its configuration node. The two maps are filled only in the constructor
 * and only read afterwards.
 */
package jp.co.eldeto.system.security;

import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.foundation.security.AccessSecurityUtil;
import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.XmlInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 *
 * セキュリティのバックアップ・リストアを行う。
 *
 */
public class BackupExecuterImpl<I,E> implements BackupExecuter<I, E> {
	
	/**
	 * Keyed by category name. A category appears here only when its configuration has an import
	 * entry, so the two maps can hold different key sets.
	 */
	private Map<String, I> importers;
	private Map<String, E> exporters;
	
	/**
	 * 指定されたクラス名からインスタンスを生成する。
	 * @param className クラス名
	 * @return インスタンス
	 * @throws AccessSecurityConfigException 環境設定例外
	 */
	private Object getNewInstance( String className ){
	
		// 自身のインスタンス生成
		try {
			// Needs a public no-argument constructor on the named class. Any failure in loading or
			// instantiating is turned into an AccessSecurityConfigException below.
			return Class.forName( className ).newInstance();
			
		} catch( ClassNotFoundException e ) {
			/* クラス初期化エラー */
			throw  new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e );
			
		} catch( InstantiationException e ) {
			/* クラス初期化エラー */
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e );
			
		} catch( IllegalAccessException e ) {
			/* クラス初期化エラー */
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), e );
			
		}catch( Throwable e ) {
			/* その他のエラー */
			throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("system.error"), e );
			
		} // try-catch
		
	}
	
	
	/**
	 * 
	 * 引数のClassInfoからモジュールを生成する。
	 * 
	 * @param <T> モジュールクラス
	 * @param classInfo クラス情報
	 * @return モジュール
	 * @throws AccessSecurityConfigException 環境設定例外
	 */
	private <T> T createModule( ClassInfo classInfo ){
		
		T t;
		
		try {
			t = (T)getNewInstance( classInfo.getClassName() );
			
			// A class that implements both init interfaces gets both calls, XML node first and
			// then the parameter map built from the same node.
			if(t instanceof XmlInitParamable){
				((XmlInitParamable)t).init(classInfo.getNode());
			}		
			
			if(t instanceof PropertyInitParamable){
				((PropertyInitParamable)t).init(AccessSecurityUtil.createInitParamMap(classInfo.getNode()));
			}	
			
		} catch (Exception e){
			// This also catches the AccessSecurityConfigException thrown by getNewInstance, since
			// it is unchecked. That exception is wrapped again with the class-initialize message
			// for this class name.
			throw  new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", classInfo.getClassName()), e );
		}
		
		return t;
	}
	
	/**
	 * 
	 * コンストラクタ
	 * 
	 * 設定に記載されたクラスをロードし、リストを保持する。
	 * 
	 * @param backupCategoriesInfo バックアップカテゴリ情報
	 */	
	public BackupExecuterImpl(BackupCategoriesInfo backupCategoriesInfo) {
		
		this.importers = new HashMap<String, I>();
		this.exporters = new HashMap<String, E>();
		
		String[] categories = backupCategoriesInfo.getCategories();
		
		// タグ取得
		try {

			// A category listed twice is processed twice, and the later put replaces the earlier
			// instance under the same key.
			for(String category: categories){
				
				BackupInfo info = backupCategoriesInfo.getBackupInfo(category);
				
				Object instance;
				
				// A null import or export entry is skipped rather than rejected, so a category may
				// have only an importer, only an exporter, or neither.
				if(info.getImport() != null){		
					
					instance = createModule(info.getImport());	
					importers.put(category, (I)instance);
				}
				
				if(info.getExport() != null){		
					
					instance = createModule(info.getExport());
					exporters.put(category, (E)instance);
				}
				
			}
			
		} catch( AccessSecurityConfigException asce ) {
			// Rethrows unchanged, so a bad class in any category aborts construction and no partly
			// filled executer is returned.
			throw asce;
		} // try-catch
		
	}

	@Override
	public E getExporter( String category ) {
		// Returns null for a category with no configured exporter.
		return exporters.get( category );
	}
	
	@Override
	public String[] getExporterCategories(){
		// The order follows the HashMap iteration, not the configured category order.
		return exporters.keySet().toArray(new String[exporters.size()]);
	}

	@Override
	public I getImporter( String category ) {
		// Returns null for a category with no configured importer.
		return importers.get( category );
	}
	
	@Override
	public String[] getImporterCategories(){
		return importers.keySet().toArray(new String[importers.size()]);
	}
}
