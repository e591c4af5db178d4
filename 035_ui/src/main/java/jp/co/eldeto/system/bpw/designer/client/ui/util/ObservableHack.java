package jp.co.eldeto.system.bpw.designer.client.ui.util;

import org.eclipse.core.databinding.beans.typed.BeanProperties;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.core.databinding.observable.set.IObservableSet;
import org.eclipse.core.databinding.property.Properties;

/**
 * テーブルのラベル用に、要素集合の各 Bean のプロパティを監視するマップを作ります。
 */
public class ObservableHack {

	private ObservableHack() {
	}

	/**
	 * @param domain 要素の集合
	 * @param beanClass 要素の Bean クラス
	 * @param propertyNames プロパティ名
	 * @return プロパティ名ごとの監視マップ
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static IObservableMap[] observeMaps(IObservableSet domain, Class beanClass, String[] propertyNames) {
		// This gives one map per property name, in the order of propertyNames, so column indexes
		// line up with the names.
		return Properties.observeEach(domain, BeanProperties.values(beanClass, propertyNames));
	}
}
