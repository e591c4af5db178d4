/*
 * Supplies diagram icons to the GMF icon service. getIcon passes the hint to
 * App_producer_stElementTypes.getImage. provides accepts only a GetIconOperation, and only when
 * running that operation against this provider yields a non-null image.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

public class App_producer_stIconProvider extends AbstractProvider implements
		IIconProvider {

	public Image getIcon(IAdaptable hint, int flags) {
		return App_producer_stElementTypes.getImage(hint);
	}

	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			return ((GetIconOperation) operation).execute(this) != null;
		}
		return false;
	}

}
