/*
 * Base for batch description queries: setupFromContext takes an IFile and a BatchComponent from
 * the context map under the FILE and BS_COMPONENT keys and keeps them in protected fields for
 * subclasses. An absent key yields null, and a value of the wrong type fails the cast.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.process.BatchComponent;

import org.eclipse.core.resources.IFile;

/**
 * 機能 : バッチ説明書共通処理
 */
public abstract class AbstractBatchDefineQuery extends AbstractQuery {

	/** ファイルパス */
	public static final String FILE = AbstractBatchDefineQuery.class.getName() + ".file";

	/** バッチコンポーネントプロパティ */
	public static final String BS_COMPONENT = AbstractBatchDefineQuery.class.getName() + ".bsComponent";

	/** ファイル */
	protected IFile file;

	/** バッチコンポーネント */
	protected BatchComponent bsComponent;

	// ***************************************************************
	// メソッド
	//
	/**
	 * 概要 : レポートデータソースデザインタイムエディタからの設定内容から各プロパティに値を設定する。
	 * 
	 * @param context
	 *            設定内容
	 */
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		file = (IFile) context.get(FILE);
		bsComponent = (BatchComponent) context.get(BS_COMPONENT);
	}

}
