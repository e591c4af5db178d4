/*
 * Tag rule subtype with no features of its own: all state and behaviour come from TagRuleImpl, and
 * it differs only by reporting IMART_TAG_RULE as its EMF class.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Imartタグルールモデルの実装です。
 */
public class ImartTagRuleImpl extends TagRuleImpl implements ImartTagRule {
	/**
	 * コンストラクタです。
	 */
	protected ImartTagRuleImpl() {
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.IMART_TAG_RULE;
	}

}
