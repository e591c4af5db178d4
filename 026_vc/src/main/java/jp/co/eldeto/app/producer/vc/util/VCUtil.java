/*
 * Builds view components with default settings and tests whether a component's content file
 * exists.
 */
package jp.co.eldeto.app.producer.vc.util;

import java.io.FileNotFoundException;

import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;

/**
 * 画面部品に関連する操作を行うユーティリティクラスです。
 */
public class VCUtil {

	public static ViewComponent createNewViewComponent() {
		ViewComponent newViewComponent = VcFactory.eINSTANCE
				.createViewComponent();
		// The new component gets the "vc" extension, the TEMPLATE_HTML content type, and freshly
		// created interfaces and input-item document objects.
		newViewComponent.setFileExtension("vc");
		newViewComponent.setContentType(ViewContentType.TEMPLATE_HTML);
		newViewComponent.setInterfaces(ModelFactory.eINSTANCE.createInterfaces());
		newViewComponent.setInputItemDocument(VcFactory.eINSTANCE
				.createViewComponentDocument());
		return newViewComponent;
	}

	/**
	 * 指定された画面部品に対応するViewContentファイルが存在するか判定します。
	 */
	public static boolean existsContentFile(ViewComponent viewComponent) {
		// Existence is judged only by whether the lookup throws FileNotFoundException. The file it
		// returns is discarded.
		try {
			ViewComponentManager.getViewContentFile(viewComponent);
			return true;
		} catch (FileNotFoundException ignore) {
			return false;
		}
	}
}
