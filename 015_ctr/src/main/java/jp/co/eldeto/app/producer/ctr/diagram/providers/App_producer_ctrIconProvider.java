/*
 * Supplies diagram icons to the GMF icon service by looking them up through
 * App_producer_ctrElementTypes.getImage. It claims a request only when that lookup yields an
 * image.
 */
package jp.co.eldeto.app.producer.ctr.diagram.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

public class App_producer_ctrIconProvider extends AbstractProvider implements
		IIconProvider {

	/**
	 * Only the hint decides the image; flags are not used.
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		return App_producer_ctrElementTypes.getImage(hint);
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			// Runs the operation against this provider, so a hint with no image is declined.
			return ((GetIconOperation) operation).execute(this) != null;
		}
		// Any other kind of operation is refused.
		return false;
	}

}
