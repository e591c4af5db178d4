/*
 * Checks a Maskat-backed TemplateHTML view component and returns readable error messages: one when
 * its transition.xml does not exist and one for each repeated layout id held in the reference
 * cache for the component; an empty list means no problem was found.
 */
package jp.co.eldeto.app.producer.vc.maskat;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.vc.component.IViewContentValidator;
import jp.co.eldeto.app.producer.vc.component.cache.ViewContentReferenceCacheManager;
import jp.co.eldeto.app.producer.vc.maskat.util.VCMaskatUtil;

import org.eclipse.core.resources.IFile;

/**
 * TemplateHTML + Maskat(マスカット)のViewContentValidator.
 * 
 *
 */
public class TemplateHTMLWithMaskatViewContentValidator implements
		IViewContentValidator {

	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML_WITH_MASKAT;
	}

	/**
	 * トランジションファイルの存在確認を行い、
	 * 存在しなければエラーメッセージを作成する。
	 */
	@Override
	public List<String> validate(ViewComponent component, IFile viewContentFile) {
		List<String> resultMessages = new ArrayList<String>();

		//トランジションファイルの存在チェック
		IFile transitionXmlFile = VCMaskatUtil.getTransitionXMLFile(viewContentFile);
		if (!transitionXmlFile.exists()) {
			String name = component.getName();
			// A null or blank display name falls back to the component id in the message.
			if (name == null || name.trim().length() == 0) {
				name = component.getId();
			}

			String msg =
				MessageFormat.format(
						"{0}に設定されたtransition.xmlファイルが存在しません。({1})",
						name, transitionXmlFile);
			resultMessages.add(msg);
		}//if

		
		//レイアウトIDの重複を確認する
		List<String> layoutIds = 
			ViewContentReferenceCacheManager.getMaskatLayoutIds(
					component.getProducerId(), 
					component.getId());
		
		// The set records ids already seen, so each later repeat adds a message: ids a, b, a, a
		// produce two messages for a.
		Set<String> checks = new HashSet<String>();
		// A null result from the cache skips the duplicate check.
		if (layoutIds != null) {
			for (String layoutId : layoutIds) {
				if (checks.contains(layoutId)) {
					String name = component.getName();
					if (name == null || name.trim().length() == 0) {
						name = component.getId();
					}
					
					String msg = MessageFormat.format(
							"{0}のレイアウトID({1})が重複しています。 ",
							name, layoutId);
					resultMessages.add(msg);
				} else {
					
					checks.add(layoutId);
				}
			}
		}
		
		
		return resultMessages;
	}//validate

}
