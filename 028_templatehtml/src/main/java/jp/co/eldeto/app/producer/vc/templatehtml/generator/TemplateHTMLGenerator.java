package jp.co.eldeto.app.producer.vc.templatehtml.generator;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.core.runtime.IPath;

/**
 * テンプレートHTML用ジェネレータクラス
 *
 */
public interface TemplateHTMLGenerator {
	/**
	 * ImScript用の中間ファイル生成を行う
	 *
 	 * @return ImScript用の中間ファイルパス
	 */
	public IPath genMiddleFileForImScript() ;

	/**
	 * JavaEE用の中間ファイル生成を行う
	 *
 	 * @return JavaEE用の中間ファイルパス
	 */
	public IPath genMiddleFileForJavaEE();

	/**
	 * ViewComponentを取得する
	 *
	 * @return View Component
	 */
	public ViewComponent getViewComponent();

	/**
	 * クライアント生成パターンを返す
	 *
	 * @return クライアント生成パターン
	 */
	public String getProducerId() ;
}
