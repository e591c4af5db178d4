package jp.co.eldeto.app.producer.vc.templatehtml.editor;

import org.eclipse.wst.html.ui.StructuredTextViewerConfigurationHTML;

/**
 * TemplateHTMLエディタの構成を定義します。
 */
public class TemplateHTMLConfiguration extends StructuredTextViewerConfigurationHTML {

}
