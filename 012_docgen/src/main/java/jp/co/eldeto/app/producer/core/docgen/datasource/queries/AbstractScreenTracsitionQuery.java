/*
 * Base for screen transition description queries: it stores a ScreenTransitionComponent and an
 * IFile taken from the context map.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;

import org.eclipse.core.resources.IFile;

/**
* 機能 : 画面遷移説明書共通処理
*
*/
public abstract class AbstractScreenTracsitionQuery extends AbstractQuery {

	/** 画面遷移コンポーネント */
	public static final String ST_COMPONENT = ScreenTransitionDescriptionsQuery.class.getName() + ".screenTransitionComponent";
	/** ファイル */
	public static final String FILE = ScreenTransitionDiagramQuery.class.getName() + ".file";

	/** 画面遷移コンポーネント */
	protected ScreenTransitionComponent stComponent;
	/** ファイル */
	protected IFile file;

	//***************************************************************
	//メソッド
	//
	/* (非 Javadoc)
	 * 概要 : レポートデータソースデザインタイムエディタからの設定内容から各プロパティに値を設定する。
	 * @param context 設定内容
	 */
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		// The keys carry the class names of ScreenTransitionDescriptionsQuery and
		// ScreenTransitionDiagramQuery as prefixes, so callers must fill the map through these
		// constants; a missing entry leaves its field null.
		stComponent = (ScreenTransitionComponent)context.get(ST_COMPONENT);
		file = (IFile)context.get(FILE);
	}

}
