/*
 * Base for DAO SQL setting queries: setupFromContext stores the DAOComponent registered under
 * DAO_COMPONENT in the context map. The field is left null when the key is absent, and the cast
 * fails for any other type.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

/**
 * 機能 : DAO-SQL設定共通処理
 */
public abstract class AbstractSqlDefineQuery extends AbstractQuery {

	/** DAOコンポーネント */
	public static final String DAO_COMPONENT = AbstractSqlDefineQuery.class.getName() + ".daoComponent";

	/** DAOコンポーネント */
	protected DAOComponent daoComponent;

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
		daoComponent = (DAOComponent) context.get(DAO_COMPONENT);
	}

}
