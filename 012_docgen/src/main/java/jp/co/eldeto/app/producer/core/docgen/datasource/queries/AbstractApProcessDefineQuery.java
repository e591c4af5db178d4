/*
 * Base for business program description queries: setupFromContext copies an IFile and a
 * BizProcessControllerComponent out of the context map into protected fields, which subclasses
 * read in executeQuery. A missing key leaves its field null, and a value of another type makes the
 * cast throw ClassCastException.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;

import org.eclipse.core.resources.IFile;

/**
* 機能 : 業務プログラム説明書共通処理
*
*/
public abstract class AbstractApProcessDefineQuery extends AbstractQuery {

	/** ファイル */
	public static final String FILE = AbstractApProcessDefineQuery.class.getName() + ".file";

	/** プロセスコントローラコンポーネント */
	public static final String CTR_COMPONENT = AbstractApProcessDefineQuery.class.getName() + ".ctrComponent";

	/** ファイル */
	protected IFile file;

	/** プロセスコントローラコンポーネント */
	protected BizProcessControllerComponent ctrComponent;

	//***************************************************************
	//メソッド
	//
	/* (非 Javadoc)
	 * 概要 : レポートデータソースデザインタイムエディタからの設定内容から各プロパティに値を設定する。
	 * @param context 設定内容
	 */
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		file = (IFile)context.get(FILE);
		ctrComponent = (BizProcessControllerComponent)context.get(CTR_COMPONENT);
	}
}
