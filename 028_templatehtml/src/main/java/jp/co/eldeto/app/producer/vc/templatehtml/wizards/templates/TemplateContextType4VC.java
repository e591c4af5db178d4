/*
 * Builds a template context type that knows the eight standard JFace variables and the four
 * fixed-value variables from GlobalTemplateVariables4VC. Each constructor chains to the
 * four-argument one, which registers every resolver. A pattern evaluated in this context can
 * therefore use ${date} or ${user} alongside ${encoding}, ${layoutName}, ${layoutFileName} and
 * ${maskatFWPath}. Omitted arguments take the public static defaults as they stand when the
 * constructor runs.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates;

import org.eclipse.jface.text.templates.GlobalTemplateVariables;
import org.eclipse.jface.text.templates.TemplateContextType;

/**
 * テンプレートコンテキストタイプを定義します.<br>
 * <br>
 * [拡張内容]<br>
 * <ul>
 * <li>変数：エンコード（JSP ディレクティブ用のencoding）</li>
 * <li>変数：JavaScriptライブラリパス（フレームワークをロードするパス値）</li>
 * <li>変数：レイアウトID（SP-definitionのid）</li>
 * <li>変数：レイアウトファイル名（SP-definitionのlayout_filename）</li>
 * </ul>
 *
 */
public class TemplateContextType4VC extends TemplateContextType {
	// -------------------------------------------------------------------------
	// 利用定数.
	// -------------------------------------------------------------------------
	/**
	 * 定義されていない場合のデフォルトエンコードです.<br>
	 */
	public static String DEFAULT_ENCODING = "UTF-8";

	/**
	 * 定義されていない場合のデフォルトのレイアウトIDです.<br>
	 */
	public static String DEFAULT_LAYOUTNAME = "layout";

	/**
	 * 定義されていない場合のデフォルトのレイアウトファイル名です.<br>
	 */
	public static String DEFAULT_LAYOUTFILENAME = "layout.xml";

	/**
	 * 定義されていない場合のデフォルトのフレームワークライブラリパスです.<br>
	 */
	public static String DEFAULT_MASKATFWPATH = "immk21/core/maskat.js";
	/**
	 * コンストラクタです.<br>
	 */
	public TemplateContextType4VC() {
		// Every variable takes its default; for example, ${layoutFileName} becomes layout.xml and
		// ${encoding} becomes UTF-8.
		this(DEFAULT_ENCODING, DEFAULT_LAYOUTNAME, DEFAULT_LAYOUTFILENAME, DEFAULT_MASKATFWPATH);
	}

	/**
	 * コンストラクタです.<br>
	 */
	public TemplateContextType4VC(String layoutName) {
		// Only the layout ID varies; the single argument is the layout name, not the layout file
		// name.
		this(DEFAULT_ENCODING, layoutName, DEFAULT_LAYOUTFILENAME, DEFAULT_MASKATFWPATH);
	}

	/**
	 * コンストラクタです.<br>
	 */
	public TemplateContextType4VC(String encoding, String layoutName, String layoutFileName, String maskatFWPath) {
		super();
		// -------------------------------------------------------------------------
		// 親クラス標準アトリビュート.
		// -------------------------------------------------------------------------
		this.addResolver(new GlobalTemplateVariables.Cursor());
		// Standard resolvers for cursor position, date, literal dollar, line and word selection,
		// time, user and year.
		this.addResolver(new GlobalTemplateVariables.Date());
		this.addResolver(new GlobalTemplateVariables.Dollar());
		this.addResolver(new GlobalTemplateVariables.LineSelection());
		this.addResolver(new GlobalTemplateVariables.Time());
		this.addResolver(new GlobalTemplateVariables.User());
		this.addResolver(new GlobalTemplateVariables.WordSelection());
		this.addResolver(new GlobalTemplateVariables.Year());

		// -------------------------------------------------------------------------
		// 4VC 固有アトリビュート.
		// TemplateVariableResolverを持つテンプレート内に定義される変数は、ここで設定.
		// -------------------------------------------------------------------------
		GlobalTemplateVariables4VC vars4VC = new GlobalTemplateVariables4VC();
		// One enclosing instance serves all four inner resolvers. Each resolver captures its
		// argument now, so later changes to the static defaults do not affect this context type.
		this.addResolver(vars4VC.new Encoding(encoding));
		this.addResolver(vars4VC.new LayoutName(layoutName));
		this.addResolver(vars4VC.new LayoutFileName(layoutFileName));
		this.addResolver(vars4VC.new MaskatFWPath(maskatFWPath));

	}
}
