/*
 * Holds the wizard's message templates as public static fields of an NLS subclass. The {0}
 * placeholder in each template is replaced through Messages.bind, as ComponentSettingWizard does
 * for its window title and page texts.
 */
package jp.co.eldeto.app.producer.core.component.wizard;

import org.eclipse.osgi.util.NLS;

/**
 * メッセージ
 */
public class Messages extends NLS {
	public static String Component_Select_Wizard_Page_Description = "{0} \u3092\u9078\u629e\u3057\u3066\u304F\u3060\u3055\u3044\u3002";
	public static String Component_Select_Wizard_Page_Title = "{0} \u3092\u9078\u629E\u3057\u3066\u304F\u3060\u3055\u3044\u3002";
	/**
	 * The wizard constructor fills this with the component short name, while the page title and
	 * description above receive the full name.
	 */
	public static String Component_Setting_Wizard_Title = "\u65B0\u898F{0}\u8A2D\u5B9A\u30A6\u30A3\u30B6\u30FC\u30C9";
	public static String Component_Select_Wizard_Page_Select_Tree_Description = "{0} \u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
	public static String Component_Select_Wizard_Page_Select_Tree_Titile = "{0}\u30d5\u30a1\u30a4\u30eb\u306e\u9078\u629e";
	public static String Component_Select_Wizard_Page_Select = "\u9078\u629e";
	public static String Component_Select_Wizard_Page_Radio_Create = "\u65b0\u898f\u306e{0}\u3092\u4f5c\u6210";
	public static String Component_Select_Wizard_Page_Radio_Select = "\u65e2\u5b58\u306e{0}\u304b\u3089\u9078\u629e";
}
