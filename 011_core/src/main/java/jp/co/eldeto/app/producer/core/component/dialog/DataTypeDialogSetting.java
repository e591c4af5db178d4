/*
 * Lets a caller of the data type dialog say which type categories to offer and whether XSD files
 * and platforms come only from its own project.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import java.util.Set;

import jp.co.eldeto.app.producer.core.model.InterfaceType;

public interface DataTypeDialogSetting {

	/**
	 * 表示する型区分の情報を取得します。
	 * @return 型区分一覧
	 */
	public Set<InterfaceType> getShowSettingTypes();

	/**
	 * XSDの表示範囲を自身のProject内だけにするならtrueを返します。
	 * @return XSDの表示範囲を自身のProject内だけにするならtrue
	 */
	public boolean isXsdLocalScope();

	/**
	 * プラットフォームの情報を自身のProject内で定義されたもののみ表示するならtrueを返します。
	 * @return プラットフォームの表示範囲を自身のProject内だけにするならtrue
	 */
	public boolean isPlatformLocalScope();
}
