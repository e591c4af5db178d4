package jp.co.eldeto.app.producer.xsd.composites;

import org.eclipse.core.resources.IResource;
import org.eclipse.ltk.ui.refactoring.resource.RenameResourceWizard;

/**
 * XSDファイルのリネーム・ウィザード.
 * LTK のリソース名変更ウィザードでリソースの名前を変更します。
 */
public class ExtensionRenameResourceWizard extends RenameResourceWizard {

	/**
	 * コンストラクタ.
	 * @param resource 名前を変更するリソース
	 */
	public ExtensionRenameResourceWizard(IResource resource) {
		// The resource goes unchanged to LTK's wizard; this class adds no behaviour.
		super(resource);
	}
}
