/*
 * Output item model that adds nothing to AbstractItemDetailImpl; it only reports
 * OUTPUT_ITEM_DETAIL as its EMF class, so all of its features and their IDs come from the parent.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.vc.OutputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * 出力項目モデルの実装です。
 */
public class OutputItemDetailImpl extends AbstractItemDetailImpl implements
        OutputItemDetail {
	/**
	 * コンストラクタです。
	 */
	protected OutputItemDetailImpl() {
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.OUTPUT_ITEM_DETAIL;
	}

}
