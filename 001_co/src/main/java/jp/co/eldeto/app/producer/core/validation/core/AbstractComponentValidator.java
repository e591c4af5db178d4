/*
 * Abstract base for component validators that supplies a shared helper returning a notation view's
 * ID string via GMF's ViewUtil.
 */
package jp.co.eldeto.app.producer.core.validation.core;

import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.notation.View;

public abstract class AbstractComponentValidator implements IComponentValidator {
	

	/**
	 * モデル要素に対応するビューIDを取得する
	 */
	public String getViewID(final View aView) {
		return ViewUtil.getIdStr(aView);
	}
}
