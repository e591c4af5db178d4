/*
 * Expands a template pattern into plain text by evaluating it against a TemplateContextType4VC
 * built for each call. The three String overloads wrap the pattern in a Template through
 * createTemplateObj and pass layout values to the Template overload, which is the only one that
 * evaluates. Encoding and framework path always take their defaults here. For example,
 * getTemplateString("${layoutFileName}") yields layout.xml, and
 * getTemplateString("${layoutFileName}", "a.xml") yields a.xml.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;

/**
 * テンプレート操作ユーティリティクラスです.<br>
 *
 */
public class TemplateUtil4VC {


	/**
	 * 指定されたテンプレートに対して変数を適用し、テンプレート文字列を取得します.<br>
	 * @param currTemplate テンプレート設定対象
	 * @param layoutName レイアウトID
	 * @param layoutFileNm レイアウトファイル名
	 * @return テンプレートから展開された文字列
	 */
	public static String getTemplateString(Template currTemplate, String layoutName, String layoutFileNm) {
    	String templateString = null;
    	// A null template skips evaluation, and the method returns null.
    	if (currTemplate != null) {
    		// テンプレートコンテキストタイプの作成.
    		TemplateContextType contextType = new TemplateContextType4VC(TemplateContextType4VC.DEFAULT_ENCODING,
    																layoutName,
    																layoutFileNm,
    																TemplateContextType4VC.DEFAULT_MASKATFWPATH);
    		// ダミードキュメントとコンテキストの作成.
    		IDocument document = new Document();
            // Evaluation needs a document context, so an empty document with offset 0 and length 0
            // is used and nothing is written into it. The empty range leaves no selected text for
            // the selection variables.
            TemplateContext context = new DocumentTemplateContext(contextType, document, 0, 0);

            TemplateBuffer buffer;
        	// テンプレートコンテキストの実行.
            try {
				// Resolves each variable through the context type's resolvers; the buffer's string
				// is the expanded text.
				buffer = context.evaluate(currTemplate);
				// 展開結果の取得.
				templateString = buffer.getString();
			} catch (Exception e) {
				// Any failure during evaluation is printed and the method returns null, so callers
				// must handle a null result.
				e.printStackTrace();
			}
    	}
    	return templateString;
	}


	/**
	 * 指定されたテンプレートに対して変数を適用し、テンプレート文字列を取得します.<br>
	 * @param pattern テンプレートパターン
	 * @return テンプレートから展開された文字列
	 */
	public static String getTemplateString( String pattern) {
    	// テンプレートの作成、設定.
    	Template currTemplate = createTemplateObj(pattern);
		// Both layout values use their defaults, layout and layout.xml.
		return getTemplateString(currTemplate, TemplateContextType4VC.DEFAULT_LAYOUTNAME,
				TemplateContextType4VC.DEFAULT_LAYOUTFILENAME);
	}

	/**
	 * 指定されたテンプレートに対して変数を適用し、テンプレート文字列を取得します.<br>
	 * @param pattern テンプレートパターン
	 * @param layoutFileName レイアウトファイル名
	 * @return テンプレートから展開された文字列
	 */
	public static String getTemplateString( String pattern, String layoutFileName) {
    	// テンプレートの作成、設定.
    	Template currTemplate = createTemplateObj(pattern);
		// The second argument is the layout file name; the layout ID stays at its default.
		return getTemplateString( currTemplate, TemplateContextType4VC.DEFAULT_LAYOUTNAME, layoutFileName );
	}

	/**
	 * 指定されたテンプレートに対して変数を適用し、テンプレート文字列を取得します.<br>
	 * @param pattern テンプレートパターン
	 * @param layoutFileName レイアウトファイル名
	 * @param layoutName レイアウトID
	 * @return テンプレートから展開された文字列
	 */
	public static String getTemplateString(String pattern,
			String layoutFileName, String layoutName) {
    	// テンプレートの作成、設定.
    	Template currTemplate = createTemplateObj(pattern);
		// Argument order differs from the Template overload: here the file name comes before the
		// layout ID, and this call swaps them back.
		return getTemplateString(currTemplate,layoutName, layoutFileName);
	}

	/**
	 * テンプレート作成.<br>
	 * @param pattern テンプレートパターン
	 * @return 作成したテンプレート
	 */
	private static Template createTemplateObj(String pattern){
    	Template currTemplate = null;
		// Built with no name, an empty description and an empty context type ID. The pattern is
		// used as given, and the template is marked auto-insertable.
		currTemplate = new Template(null,"","",
				pattern,
				true);
		return currTemplate;
	}
}
