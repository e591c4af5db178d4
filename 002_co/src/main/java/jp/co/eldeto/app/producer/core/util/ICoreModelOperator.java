package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.RequestControllerEndType;
import jp.co.eldeto.app.producer.core.model.SystemDataSource;
import jp.co.eldeto.app.producer.core.model.fc.FCException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Reads and writes the project-level model files: platform settings, format patterns, screen
 * transition end types, function controller exceptions and system data sources.
 */
public interface ICoreModelOperator {
	
	/**
	 * EMF Object 削除 ユーティリティ
	 * @param emfFile File EcoreUtil.create(XXX);を利用して、initされたファイル
	 * @return boolean 成功：true、失敗：false
	 */
	public boolean removeEMFObject( File emfFile );
	
	/**
	 * Platform TYPE Object 保存 ユーティリティ
	 * @param emfFile Object <code>jp.co.eldeto.common.platform.config</code>のオブジェクト
	 * @param saveFile IFile 保存する IFILE
	 * @return boolean 成功：true、失敗：false
	 */
	public boolean writePlatformObject( Object emfFile, IFile saveFile );
	
	/**
	 * Platform TYPE Object 読込 ユーティリティ
	 * @param porducerProject IProject Producerプロジェクト Item
	 * @return 
	 */
	public List<PlatformModel> readPlatformModel( IProject porducerProject );

	/**
	 * 入力形式 Object 読込 ユーティリティ
	 * @param producerProject IProject Producerプロジェクト Item
	 * @return FormatPattern
	 */
	public List<FormatPattern> readFormatPattern( IProject producerProject );
	
	/**
	 * 入力形式 ( FORMAT_PATTERN.XML ) 保存 ユーティリティ
	 * @param producerProject IProject Producerプロジェクト Item
	 * @param list List<FormatPattern> 保存する FormatPattern リスト
	 */
	public boolean writeFormatPattern( List<FormatPattern> list, IProject producerProject );
	
	/**
	 * 入力形式 ID 取得 ユーティリティ
	 * @param formatId String
	 * @return FormatPattern
	 */
	@Deprecated
	public FormatPattern getFormatPatternById( String formatId );
	
	/**
	 * 入力形式 ID 取得 ユーティリティ
	 * @param project IProject Producer project
	 * @param formatId String
	 * @return FormatPattern
	 */
	public FormatPattern getFormatPatternById( IProject project, String formatId );
	
	/**
	 * 画面遷移終了種類Object 読込 ユーティリティ
	 * @param projects List<IProject> Producerプロジェクト Item
	 * @return RequestControllerEndType 画面遷移終了種類 リスト
	 */
	public List<RequestControllerEndType> readRequestControllerEndTypeModel( List<IProject> projects );
	
	/**
	 * RequestControllerEndType 保存する ユーティリティ
	 * @param Project IProject Producerプロジェクト Item
	 * @param list List<RequestControllerEndType> 保存する RequestControllerEndType リスト
	 */
	public boolean writeRequestControllerEndTypeModel( IProject Project, List<RequestControllerEndType> list );
	
	/**
	 * Function Controller Exception Object 読込 ユーティリティ
	 * @param producerProject IProject Producerプロジェクト Item
	 * @return FCException リスト
	 */
	public List<FCException> readFCExceptionModel( IProject producerProject );
	
	/**
	 * Function Controller Exception 保存 ユーティリティ
	 * @param project IProject Producerプロジェクト Item
	 * @param list List<FCException> 保存するFCException リスト
	 */
	public boolean writeFCExceptionModel( IProject project, List<FCException> list );
	
	/**
	 * 指定の IComponentフォルダーがログイン画面遷移のグループ設定なのか？
	 * @param component IResource
	 * @return boolean YES:true NO;false
	 */
	public boolean isLoginDataSourceGroupSetting( IResource component );
	
	/**
	 * 指定の IComponentフォルダーがシステムデータソースのグループ設定なのか？
	 * @param component IResource
	 * @return boolean YES:true NO;false
	 */
	public boolean isSystemDataSourceGroupSetting( IResource component );
	
	/**
	 * システムデータソース リストを戻します。
	 * @param producerProject IProject 
	 * @return List<SystemDataSource>
	 */
	public List<SystemDataSource> getSystemDataSourceList( IProject producerProject );
	
}
