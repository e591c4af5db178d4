package jp.co.eldeto.app.producer.vc.templatehtml.action;
import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.PreviewTagRule;
import jp.co.eldeto.app.producer.core.model.vc.SampleCode;
import jp.co.eldeto.app.producer.core.model.vc.TagDescription;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;

public class InitTagData {

    /**
	 * TemplateHTMLタグデータを構築します。
	 *
	 * @return TemplateHTMLタグ
	 */
    public static TemplateHTMLTag createImInputTdTag(){
		// This method builds a new, fully populated tag definition on each call, with no shared
		// state. Callers receive an object they can modify freely.
		TemplateHTMLTag data = VcFactory.eINSTANCE.createTemplateHTMLTag();
		data.setId("imInputTd");				// ID
		data.setFormTag(false);					// フォーム配下のタグ
		// The tag is self-closing (<im:div ... />), and the samples and rules are all written that
		// way.
		data.setEmptyBody(true);				// 開始・終了タグの定義
		data.setEditable(false);				// 編集可否
		data.setDeprecated(false);				// 廃止予定
		data.setScope("public");				// スコープ
		data.setSince("7.1.2");					// サポートバージョン

		// 説明
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		tagDescription.setDescription("<im:div tag=\"imInputTd\"> タグ。[[br/]][[br/]]入力項目の入力フィールドを表示します。[[br/]]登録系画面や更新・削除系画面で、入力項目の入力フィールドを記述する際に使用します。[[br/]]属性 style に指定した値によって、異なる入力フィールドを表示することができます。[[br/]]属性 style=\"text\" を指定した場合は、テキスト入力フィールドが表示されます。[[br/]]属性 style=\"password\" を指定した場合は、パスワード入力フィールドが表示されます。[[br/]]属性 style=\"file\" を指定した場合は、ファイル入力フィールドが表示されます。[[br/]]属性 style=\"checkbox\" を指定した場合は、チェックボックスが表示されます。[[br/]]属性 style=\"radio\" を指定した場合は、ラジオボタンが表示されます。[[br/]]属性 style=\"textarea\" を指定した場合は、テキストエリア入力フィールドが表示されます。(html の <textarea> タグとして作成)[[br/]]属性 style=\"textarea\" 以外は、html の <input> タグとして作成されます。[[br/]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]][[blockquote]]html の <td> タグとして作成されるため、<table><tr> \u301c </tr></table> 内に記述してください。[[br/]]また、デザインを統一するために本タグを使用する際には、必ずに使用例に示す <table><tr> \u301c </tr></table>の中に記述してください。 [[/blockquote]]");
		data.setDescription(tagDescription);

		// サンプル
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		// This sample is display text only. Each imInputTd sits inside <table><tr>, which the
		// constraint in the description requires because the tag renders as a <td>.
		sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<table class=\"edit\">[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\" style=\"text\" name=\"text_1\" size=\"30\" value=\"リードオンリー\" readonly=\"true\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\" style=\"text\" name=\"text_2\" size=\"50\" value=\"テキスト\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\" style=\"password\" name=\"password_1\" value=\"パスワード\" size=\"40\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"file\" name=\"file_1\" size=\"50\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"textarea\" name=\"textarea_1\" cols=\"40\" rows=\"5\" value=\"テキストエリア\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"checkbox\" name=\"checkbox_1\" caption=\"チェックボックス\" checked=\"true\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"radio\" name=\"radioButton\" caption=\"ラジオ１\" />[[br/]]　　　　　　　　<im:div tag=\"imInputTd\"  style=\"radio\" name=\"radioButton\" caption=\"ラジオ２\" checked=\"true\" />[[br/]]　　　　　　</tr>[[br/]]　　　　</table>[[br/]]　　</body>[[br/]]</html>");
		data.setSampleCode(sampleCode);

		// タグルール説明
		TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
    	// JEE版
    	StringBuilder builder = new StringBuilder();
    	// The rule text shown to users repeats the JSP rule set on jspTagRule. When one changes,
    	// the other has to be updated by hand to stay in step.
    	builder.append("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartInputTd type=\"$style\" [[br/]]　　name=\"$name\" [[br/]]　　value=\"$value\" [[br/]]　　size=\"$size\" [[br/]]　　caption=\"$caption\" [[br/]]　　readonly=\"$readonly\" [[br/]]　　checked=\"$checked\" [[br/]]　　cols=\"$cols\" [[br/]]　　rows=\"$rows\" [[br/]]　　attr=\"$ATTR\" />[[br/]][[br/]]");
    	builder.append("TemplateHTMLエディター側で記述した<im:div tag=\"imInputTd\">タグは上記のルールに従ってJSPに変換されます。[[br/]]");
    	builder.append("$styleには、imInputTdタグのstyle属性に設定された値に変換されます。[[br/]]");
    	builder.append("$nameには、imInputTdタグのname属性に設定された値に変換されます。[[br/]]");
    	builder.append("$valueには、imInputTdタグのvalue属性に設定された値に変換されます。[[br/]]");
    	builder.append("$sizeには、imInputTdタグのsize属性に設定された値に変換されます。[[br/]]");
    	builder.append("$captionには、imInputTdタグのcaption属性に設定された値に変換されます。[[br/]]");
    	builder.append("$checkedには、imInputTdタグのchecked属性に設定された値に変換されます。[[br/]]");
    	builder.append("$colsには、imInputTdタグのcols属性に設定された値に変換されます。[[br/]]");
    	builder.append("$rowsには、imInputTdタグのrows属性に設定された値に変換されます。[[br/]]");
    	builder.append("$attrには、imInputTdタグの「その他」属性に設定された値に変換されます。[[br/]]");
    	ruleDescription.setDescription(builder.toString());
		data.setRuleDescription(ruleDescription);

		// imartタグルール
		ImartTagRule izpTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// Placeholders are written as $name and match the attribute names added below. This rule
		// uses $ATTRS for the attribute "attrs", while the JSP rule uses $ATTR for "attr". Keep
		// each spelling as it stands when editing either rule. This rule has no caption
		// placeholder.
		izpTagRule.setRule("<IMART type=\"imInputTd\" style=\"$style\" name=\"$name\" value=\"$value\" size=\"$size\" readonly=\"$readonly\" checked=\"$checked\" cols=\"$cols\" rows=\"$rows\" attrs=\"$ATTRS\" ></IMART>");
		data.setImartTagRule(izpTagRule);

		// JSPカスタムタグルール
		JSPCustomTagRule jspTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// The prefix registered on the tag library below must stay "imarttag" to match the prefix
		// used in this rule; renaming one without the other leaves the generated JSP tag unbound.
		// Here $style feeds the JSP "type" attribute, so the TemplateHTML name and the JSP name
		// differ on purpose.
		jspTagRule.setRule("<imarttag:imartInputTd type=\"$style\" name=\"$name\" value=\"$value\" size=\"$size\" caption=\"$caption\" readonly=\"$readonly\" checked=\"$checked\" cols=\"$cols\" rows=\"$rows\" attr=\"$ATTR\" />");
		TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
			tagLib.setPrefix("imarttag");
			tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
			jspTagRule.getTagLibImports().add(tagLib);
		data.setJspCustomTagRule(jspTagRule);

		// プレビュールール
		PreviewTagRule previewRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// The preview uses the ${name} placeholder form, unlike the $name form in the imart and
		// JSP rules. It always renders an INPUT element, so a style of "textarea", "checkbox" or
		// "radio" still previews as an input of that type. Only style, name, value and size are
		// filled in here.
		previewRule.setRule("<TD class=\"bottom\"><INPUT type=\"${style}\" name=\"${name}\" class=\"default\" value=\"${value}\" size=\"${size}\" /></td>");
		data.setPreviewTagRule(previewRule);


		// 属性
		TemplateHTMLTagAttr style = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			style.setName("style");
			style.setRequired(true);
			// Every attribute, including numeric ones such as size, cols and rows, is declared as
			// String, so values pass through to the rules as written.
			style.setType("String");
			style.setDescription("部品の種類[[br/]]・text　　：テキスト入力フィールド[[br/]]・password：パスワード入力フィールド[[br/]]・file　　：ファイル入力フィールド[[br/]]・checkbox：チェックボックス[[br/]]・radio　 ：ラジオボタン[[br/]]・textarea：テキストエリア入力フィールド ");
		data.getAttrs().add(style);

		TemplateHTMLTagAttr name = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			name.setName("name");
			name.setRequired(true);
			name.setType("String");
			name.setDescription("名前");
		data.getAttrs().add(name);

		TemplateHTMLTagAttr value = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			value.setName("value");
			value.setType("String");
			value.setDescription("初期値");
		data.getAttrs().add(value);

		TemplateHTMLTagAttr size = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			size.setName("size");
			size.setType("String");
			size.setDescription("入力フィールドの大きさ");
		data.getAttrs().add(size);

		TemplateHTMLTagAttr caption = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			caption.setName("caption");
			caption.setType("String");
			caption.setDescription("部品の名称[[br/]]　(style=\"checkbox\"/type=\"radio\" の場合)");
		data.getAttrs().add(caption);

		TemplateHTMLTagAttr readonly = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			readonly.setName("readonly");
			readonly.setType("String");
			readonly.setDescription("入力不可の指定");
		data.getAttrs().add(readonly);

		TemplateHTMLTagAttr cols = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		cols.setName("cols");
		cols.setType("String");
		cols.setDescription("テキストエリアの横幅 (<TEXTAREA> の cols 属性)");
		data.getAttrs().add(cols);

		TemplateHTMLTagAttr rows = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		rows.setName("rows");
		rows.setType("String");
		rows.setDescription("テキストエリアの縦幅(行数) (<TEXTAREA> の rows 属性)");
		data.getAttrs().add(rows);

		TemplateHTMLTagAttr checked = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			checked.setName("checked");
			checked.setType("String");
			checked.setDescription("チェック状態の指定[[br/]]　(<input type=\"checkbox\"/\"radio\"> の checked 属性)");
		data.getAttrs().add(checked);

		// The attribute "attr" corresponds to $ATTR in the JSP rule and carries the remaining
		// attributes placed on the generated <td>.
		TemplateHTMLTagAttr attr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attr.setName("attr");
		attr.setType("String");
		attr.setDescription("<td> タグに設定する各属性値");
		data.getAttrs().add(attr);

		return data;
    }

}
