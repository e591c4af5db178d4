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
 * Each call builds a new, unshared tag definition with its own attributes, rules and descriptions,
 * so callers can change the result without affecting other calls.
 */
public static TemplateHTMLTag createImLoginUserTag(){
	//属性を作成
	TemplateHTMLTagAttr attr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr1.setName("style");
	attr1.setType("String");
	// style is the only required attribute. The defaults stated in the other descriptions, such as
	// "/" for separator and "false" for cache, are documentation text here and are not applied by
	// this class.
	attr1.setRequired(true);
	// Descriptions use [[br/]] and [[strong]] markers rather than HTML, so new text must keep that
	// markup for line breaks to show.
	attr1.setDescription("表示タイプ。[[br/]]（\"name\":ユーザ名）[[br/]]（\"code\":ユーザID）[[br/]]（\"kana\":ユーザカナ表記）[[br/]]（\"attach\":主所属）");

	TemplateHTMLTagAttr attr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr2.setName("locale");
	attr2.setType("String");
	attr2.setDescription("表示ロケール。[[br/]]省略した場合は、ログインしているロケールが設定されます。[[br/]]この属性は表示する情報が、ユーザ名、ユーザカナ表記、主所属の場合は、有効となります。");

	TemplateHTMLTagAttr attr3 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr3.setName("date");
	attr3.setType("Date");
	attr3.setDescription("情報を取得する対象の日付。[[br/]]省略した場合は、現在の日付が設定されます。[[br/]]この属性は表示する情報が、ユーザ名、ユーザカナ表記、主所属の場合は、有効となります。");

	TemplateHTMLTagAttr attr4 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr4.setName("separator");
	attr4.setType("String");
	attr4.setDescription("主所属情報の区切り文字。(String)[[br/]]この属性は表示する情報が主所属の場合、有効となります。[[br/]]省略した場合は、\"/\"が設定されます。");

	TemplateHTMLTagAttr attr5 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr5.setName("cache");
	attr5.setType("String");
	attr5.setDescription("取得した情報をセッションに保管します。(\"true\" または \"false\")[[br/]]２回目以降セッションより情報を取得するようになります。[[br/]]省略した場合は、\"false\"が設定されます。");

	TemplateHTMLTagAttr attr6 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
	attr6.setName("previewValue");
	attr6.setType("String");
	attr6.setDescription("プレビュー用のサンプルデータを設定します。[[br/]]この属性が未設定の場合、プレビュー画面には値が表示されません。");

	//TagLib(タグライブラリ)を作成
	TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
	// This prefix must stay equal to the "imart:" prefix used in the JSP rule below, or the
	// generated JSP tag will not resolve to this taglib import.
	tagLib.setPrefix("imart");
	tagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");

	//JSPRuleを作成
	JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
	// Every $name placeholder in this rule must match an attribute name set above, so renaming an
	// attribute means editing this rule, the IMART rule and the rule description together.
	// previewValue is deliberately absent because it only feeds the preview.
	jspRule.setRule("<imart:loginUser style=\"$style\" locale=\"$locale\" date=\"$date\" separator=\"$separator\" cache=\"$cache\" />");
	jspRule.getTagLibImports().add(tagLib);

	//ImartRuleを作成
	ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
	imartRule.setRule("<IMART type=\"loginUser\" style=\"$style\" locale=\"$locale\" date=\"$date\" separator=\"$separator\" cache=\"$cache\"></IMART>");

	//説明を作成
	TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
	tagDescription.setDescription("<im:div tag=\"imLoginUser\"> タグ。[[br/]][[br/]]ログインしているユーザの情報を表示します。[[br/]]表示できる情報は、ユーザID、ユーザ名、ユーザカナ表記、主所属です。[[br/]]ユーザ名、ユーザカナ表記、主所属は属性(locale)にロケールを指定することで、指定したロケールで表示することができます。");

	//サンプルコードを作成
	SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
	sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<!-- このタグの位置にログインしているユーザのユーザ名を表示します。 -->[[br/]]　　　　<im:div tag=\"imLoginUser\" style=\"name\"/>[[br/]][[br/]]　　　　<!-- このタグの位置にログインしているユーザのユーザIDを表示します。 -->[[br/]]　　　　<im:div tag=\"imLoginUser\" style=\"code\"/>[[br/]][[br/]]　　　　<!-- このタグの位置にログインしているユーザのカナ表記を表示します。 -->[[br/]]　　　　<im:div tag=\"imLoginUser\" style=\"kana\"/>[[br/]][[br/]]　　　　<!-- このタグの位置にログインしているユーザの主所属を表示します。 -->[[br/]]　　　　<im:div tag=\"imLoginUser\" style=\"attach\"/>[[br/]]　　</body>[[br/]]</html>");

	//タグのルールの説明を作成
	TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
	tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imart:loginUser style=\"$style\" [[br/]]　　　　locale=\"$locale\" [[br/]]　　　　date=\"$date\" [[br/]]　　　　separator=\"$separator\" [[br/]]　　　　cache=\"$cache\" />[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imLoginUser\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$styleには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]]$localeには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]]$dateには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]]$separatorには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]]$cacheには、imLoginUserタグのstyle属性に設定された値に変換されます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]<imart:loginUser style=\"name\"/>[[br/]]<imart:loginUser style=\"code\"/>[[br/]]<imart:loginUser style=\"kana\"/>[[br/]]<imart:loginUser style=\"attach\"/>[[br/]]");

	//プレビュー用のタグのルールを作成
	PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
	// The preview uses ${previewValue}, not the $name form, and reads only attr6. When
	// previewValue is unset, this label renders empty.
	previewTagRule.setRule("<label>${previewValue}</label>");

	//タグ定義を作成
	TemplateHTMLTag imLoginUserTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
	imLoginUserTag.setId("imLoginUser");
	imLoginUserTag.setFormTag(false);
	// An empty body matches both rules, which emit a self-closing or empty element, so the editor
	// must not let content be nested inside this tag.
	imLoginUserTag.setEmptyBody(true);
	imLoginUserTag.setEditable(false);
	imLoginUserTag.setPreviewTagRule(previewTagRule);
	imLoginUserTag.setScope("public");
	imLoginUserTag.setDeprecated(false);
	imLoginUserTag.setSince("7.1.2");
	imLoginUserTag.setDescription(tagDescription);
	imLoginUserTag.setRuleDescription(tagRuleDescription);
	imLoginUserTag.setSampleCode(sampleCode);
	imLoginUserTag.setImartTagRule(imartRule);
	imLoginUserTag.setJspCustomTagRule(jspRule);

	//属性をタグ定義にセット
	imLoginUserTag.getAttrs().add(attr1);
	imLoginUserTag.getAttrs().add(attr2);
	imLoginUserTag.getAttrs().add(attr3);
	imLoginUserTag.getAttrs().add(attr4);
	imLoginUserTag.getAttrs().add(attr5);
	imLoginUserTag.getAttrs().add(attr6);

	return imLoginUserTag;
}

}
