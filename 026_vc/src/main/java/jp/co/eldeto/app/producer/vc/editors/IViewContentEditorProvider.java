package jp.co.eldeto.app.producer.vc.editors;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.ui.PartInitException;

/**
 * 画面構成パーツのエディタを提供するインターフェース。
 */
public interface IViewContentEditorProvider {
	/** フォームページインデックスの初期値 */
	public static final int CONTENT_EDITOR_FIRST_PAGE_INDEX = 1;
	
	/**
	 * 提供する予定の画面構成パーツタイプを返す。
	 * @return 画面構成パーツタイプの定数
	 */
	public ViewContentType getViewContentType();
	
	/**
	 * パーツ固有のエディタ(ページ)を作成し追加する。
	 * 
	 * ※作成するページにはID文字列を割り当てる。
	 * 
	 * @param parentEditor 親のエディタ
	 * @return 最後にに追加された画面構成パーツのページのインデックス番号
	 * @throws PartInitException エディタ追加時の例外
	 */
	public int addViewContentPages(ViewComponentEditor parentEditor) throws PartInitException;
	
	/**
	 * パーツ固有のエディタ(ページ)を指定のインデックスから追加する。
	 * 
	 * ※作成するページにはID文字列を割り当てる。
	 * 
	 * @param parentEditor 親のエディタ
	 * @param startIndex ページの追加を始めるインデックス
	 * @return 最後にに追加された画面構成パーツのページのインデックス番号
	 * @throws PartInitException エディタ追加時の例外
	 */
	public int addViewContentPages(ViewComponentEditor parentEditor, int startIndex) throws PartInitException;
	
	/**
	 * パーツ固有のエディタ(ページ)の再作成をする。
	 * 
	 * @param parentEditor 親のエディタ
	 * @return 最後にに追加された画面構成パーツのページのインデックス番号
	 * @throws PartInitException エディタ追加時の例外
	 */
	public int reopenViewContentPages(ViewComponentEditor parentEditor) throws PartInitException;
	
}
