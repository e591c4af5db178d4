package jp.co.eldeto.app.producer.core.codegen.uitl;

import java.util.Map;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;

import org.eclipse.core.runtime.CoreException;

/**
 * J2EEアプリケーションを管理するモデルから画面遷移アプリをコード
 * <li>javaスクリプトか
 * <li>サーブレットのコードへ
 */
public interface IJavaEECodeGenerator {

	/**
	 * 無効化されたStartComponentがある場合に生成されたソースファイルを無効化する。
	 * <p>
	 * 出力されたStartComponentのコード内からコンテキスト・Actionパス等からマスカットの起動js・コントローラークラスを特定し、main メソッドを無効化します。
	 * 
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param commonUtilClass 共通出力クラス
	 * @throws CoreException 
	 */
	public void generator_ST_Option_Invalid( ParmModelGenSource parameter,  UtilCodeGen commonUtilClass) throws CoreException;
	
	/**
	 * 無効化されたControllerComponentがある場合に生成されたソースファイルを無効化する。
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param commonUtilClass 共通出力クラス
	 * @throws CoreException 
	 */
	public void generator_CTR_Option_Invalid( ParmModelGenSource parameter,  UtilCodeGen commonUtilClass) throws CoreException;
	
	
	/**
	 * 無効化されたBizLogicComponentがある場合に生成されたソースファイルを無効化する。
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param commonUtilClass 共通出力クラス
	 * @throws CoreException 
	 */
	public void generator_Biz_Option_Invalid( ParmModelGenSource parameter,  UtilCodeGen commonUtilClass) throws CoreException;
	
	/**
	 * 無効化されたViewComponentがある場合に生成されたソースファイルを無効化する。
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param commonUtilClass 共通出力クラス
	 * @throws CoreException 
	 */
	public void generator_VC_Option_Invalid( ParmModelGenSource parameter,  UtilCodeGen commonUtilClass) throws CoreException;
	
	/**
	 * 無効化されたActionComponentがある場合に生成されたソースファイルを無効化する。
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param commonUtilClass 共通出力クラス
	 * @throws CoreException 
	 */
	public void generator_EVT_Option_Invalid( ParmModelGenSource parameter,  UtilCodeGen commonUtilClass) throws CoreException;
	
	/**
	 * 無効化されたBatchComponentがある場合に生成されたソースファイルを無効化する。<br>
	 * すでに無効化済みの場合は処理をスキップする。
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param commonUtilClass 共通出力クラス
	 * @throws CoreException 
	 */
	public void generator_Batch_Option_Invalid( ParmModelGenSource parameter,  UtilCodeGen commonUtilClass) throws CoreException;
	
	/**
	 * 無効化されたWebServiceComponentがある場合に生成されたソースファイルを無効化する。<br>
	 * すでに無効化済みの場合は処理をスキップする。
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param commonUtilClass 共通出力クラス
	 * @throws CoreException 
	 */
	public void generator_WS_Option_Invalid( ParmModelGenSource parameter,  UtilCodeGen commonUtilClass) throws CoreException;
	
	/**
	 * 呼び出し先に該当するMaskatComponentから無効化する対象のクラス・メソッド名のMapを渡す。
	 * @param actcomponent
	 * @return クラス名の最後＋無効化するメソッド一覧。
	 * @throws CoreException 
	 */
	public Map<String, Object> generator_Maskat_Event(EventComponent actcomponent) throws CoreException;
}
