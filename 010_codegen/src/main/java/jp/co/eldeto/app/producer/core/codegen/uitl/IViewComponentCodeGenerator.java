package jp.co.eldeto.app.producer.core.codegen.uitl;

import jp.co.eldeto.app.producer.core.codegen.model.ParmModelGenSource;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.core.runtime.CoreException;

/**
 * ViewComponent変換を担当するクラス
 * <p>ViewComponentからコントローラーコードを出力します。
 *
 */
public interface IViewComponentCodeGenerator {
	/**
	 * コンテントタイプ{@link ViewContentType}の種別を返す。
	 * 
	 * @return コンテントタイプ
	 */
	public ViewContentType getViewContentType();
	
	/**
	 * 
	 * JSPを生成する。
	 * <li> iMart用のScript ScopeからPageScopeに書き換えて出力してください。
	 * <p>
	 * <b>対象:</b> {@link ViewContentType}.JSPのViewComponent
	 * 
	 * @param commonUtilClass 共通出力クラス
	 * @param screenTransition 画面遷移オブジェクト
	 * @param vcomponent JSPに該当するViewComponent
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param isGenSourceCode ソースコードを生成するかどうか
	 * @throws CoreException 
	 */
	public void genJavaEEJSP(UtilCodeGen commonUtilClass, 
			ScreenTransitionComponent screenTransition, 
			ViewComponent vcomponent, 
			ParmModelGenSource parameter,
			boolean isGenSourceCode) throws CoreException;
	
	
	/**
	 * 
	 * JSPのXMLHTTPRequest呼び出しのControllerパス毎に呼び出し先のCommand探しのMapを作って出力する。
	 * <p>
	 * <b>対象:</b> {@link ViewContentType}.JSPのViewComponent
	 * 
	 * @param commonUtilClass 共通出力クラス
	 * @param screenTransition 画面遷移オブジェクト
	 * @param vcomponent JSPに該当するViewComponent
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param isGenSourceCode ソースコードを生成するかどうか
	 * @throws CoreException 
	 */
	public void genJavaEEXMLHTTPRequestEvent(UtilCodeGen commonUtilClass, 
			ScreenTransitionComponent screenTransition, 
			ViewComponent vcomponent, 
			ParmModelGenSource parameter,
			boolean isGenSourceCode) throws CoreException;
	
	
	/**
	 * 
	 * JSPのXMLHTTPRequest呼び出しのControllerパス毎の呼び出し出コードを出力する。
	 * <p>
	 * <b>対象:</b> {@link ViewContentType}.JSPのViewComponent
	 * 
	 * @param commonUtilClass 共通出力クラス
	 * @param screenTransition 画面遷移オブジェクト
	 * @param vcomponent JSPに該当するViewComponent
	 * @param eventcomp 呼び出し先のEvent
	 * @param parameter ComponentGeneratorのパラメータ
	 * @param isGenSourceCode ソースコードを生成するかどうか
	 * @throws CoreException 
	 */
	public void genJavaEEXMLHTTPRequestEventController(UtilCodeGen commonUtilClass, 
			ScreenTransitionComponent screenTransition, 
			ViewComponent vcomponent, 
			EventComponent eventcomp, 
			ParmModelGenSource parameter,
			boolean isGenSourceCode) throws CoreException;
}
