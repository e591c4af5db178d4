/*
 * Preview tag rule that adds no features of its own: everything comes from TagRuleImpl, and it
 * differs only in reporting PREVIEW_TAG_RULE as its EMF class.
 */
package jp.co.eldeto.app.producer.core.model.vc.impl;

import jp.co.eldeto.app.producer.core.model.vc.PreviewTagRule;
import jp.co.eldeto.app.producer.core.model.vc.VcPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * プレビュータグルールモデルの実装です。
 */
public class PreviewTagRuleImpl extends TagRuleImpl implements PreviewTagRule {
	/**
	 * コンストラクタです。
	 */
	protected PreviewTagRuleImpl() {
		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	@Override
	protected EClass eStaticClass() {
		return VcPackage.Literals.PREVIEW_TAG_RULE;
	}
}
