/*
 * Supplies diagram icons by handing the hint to DMElementTypes.getImage. The provider claims a
 * GetIconOperation only when running that operation against itself yields an image, so a lookup is
 * done once just to decide.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

/**
 * アイコンの対応付け
 * 
 *
 */
public class DMIconProvider extends AbstractProvider implements IIconProvider {

	public Image getIcon(IAdaptable hint, int flags) {
		return DMElementTypes.getImage(hint);
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			// Other kinds of operation are always refused.
			return ((GetIconOperation) operation).execute(this) != null;
		}
		return false;
	}

}
