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

/**
 * Builds the TemplateHTML tag definitions, each from fresh VcFactory objects, so separate calls
 * never share attribute, rule or taglib instances.
 */
public class InitTagData {

	/********************************
	 * imTitleBar
	 ********************************/
	public static TemplateHTMLTag createImTitleBarTag(){
		// Stored via setSince as the release the tag is listed as available from.
		String version = "7.1.0";

		// <IMART title="新規登録" icon="images/standard/title.gif" />
		TemplateHTMLTagAttr imartTitleAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imartTitleAttr.setName("title");
		imartTitleAttr.setType("String");
		imartTitleAttr.setRequired(true);
		imartTitleAttr.setDescription("ページタイトル名");

		TemplateHTMLTagAttr imartIconAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		imartIconAttr.setName("icon");
		imartIconAttr.setType("String");
		imartIconAttr.setRequired(false);
		// The text promises images/standard/title.gif when icon is omitted, but nothing here sets
		// that default; the JSP and IMART rules still emit icon="$icon".
		imartIconAttr.setDescription("アイコンのファイル名[[br/]]属性 icon を未指定にした場合は、images/standard/title.gif が表示されます。");

		// imarttag lib
		TagLib imarttagLib = VcFactory.eINSTANCE.createTagLib();
		imarttagLib.setPrefix("imarttag");
		imarttagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");

		// (JSP変換情報)
		JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// $title and $icon are filled from the attrs named "title" and "icon" below, so renaming
		// an attr without editing this rule, the IMART rule and the preview rule leaves the
		// placeholder unfilled.
		jspCustomTagRule.setRule("<imarttag:imartTitleBar title=\"$title\" icon=\"$icon\" />");
		// The taglib is attached to the JSP rule itself, so a converted page can declare the
		// imarttag prefix this rule uses.
		jspCustomTagRule.getTagLibImports().add(imarttagLib);

		// (Imart変換情報)
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		imartTagRule.setRule("<IMART type=\"imTitleBar\" title=\"$title\" icon=\"$icon\"></IMART>");

		// (説明)
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		// [[br/]], [[strong]] and the like are bracket markup kept apart from the literal <im:div
		// ...> text, which is shown as written.
		tagDescription.setDescription(
			"<im:div tag=\"imTitleBar\"> タグ。[[br/]][[br/]]" +
			"タイトルバーを表示します。[[br/]]" +
			"<im:div tag=\"imTitleBar\"> により、タイトルバーを表示します。[[br/]]" +
			"タイトルバーには、「アイコン」 と 「ページタイトル名」 を指定して表示することができます。[[br/]]" +
			"[[strong]][[i]]制約[[/i]][[/strong]][[br/]]" +
			"[[blockquote]]本タグを配置する場所は、HTML の <HEAD> タグ内です。[[/blockquote]]"
		);

		// (サンプルコード)
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		sampleCode.setDescription(
			"<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　　<head>[[br/]]" +
			" 　　　　　<im:div tag=\"imDesignCss\" />[[br/]]　　　</head>[[br/]]　　　<boby>[[br/]]　　　　　<!-- タイトルバー表示 -->[[br/]]　　　　　<im:div tag=\"imTitleBar\" title=\"新規登録\" icon=\"images/standard/title.gif\" />[[br/]]　　　</body>[[br/]]</html>"
		);

		// (タグ変換仕様)
		TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		ruleDescription.setDescription(
			"[[strong]][[i]]JavaEE開発モデルの場合[[/i]][[/strong]][[br/]] <imarttag:imartTitleBar title=\"$title\" icon=\"$icon\" />[[br/]][[br/]]" +
			"TemplateHTMLエディター側で記述した<im:div tag=\"imTitleBar\">タグは上記のルールに従ってJSPに変換されます。[[br/]]" +
			"$titleには、imTitleBarタグのtitle属性に設定された値に変換されます。[[br/]]" +
			"$iconには、imTitleBarタグのicon属性に設定された値に変換されます。[[br/]][[br/]]" +
			"[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]" +
			"<imarttag:imartTitleBar title=\"新規登録\" icon=\"images/standard/title.gif\"/>"
		);

		// (プレビュー用タグ変換仕様)
		PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// The preview rule uses ${name} placeholders while the JSP and IMART rules use $name; each
		// rule keeps its own form.
		previewTagRule.setRule("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><tr><td class=\"titlebar_bg\">"+
				"<table width=\"100%\" border=\"0\"><tr><td class=\"titlebar_icon\"><img src=\"${icon}\" /></td>"+
				"<td class=\"titlebar\" nowrap=\"nowrap\">${title}</td></tr></table></td></tr></table>");

		// 変換タグ
		TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		tag.setId("imTitleBar");
		tag.setFormTag(false);
		// Empty body matches the self-closing JSP rule, which has no $BODY slot.
		tag.setEmptyBody(true);
		// Not editable, and the preview is fixed markup, so nothing typed inside the tag is
		// carried into the output.
		tag.setEditable(false);
		tag.setSince(version);
		tag.setScope("public");
		tag.setDeprecated(false);
		tag.setDescription(tagDescription);
		tag.setSampleCode(sampleCode);
		tag.setRuleDescription(ruleDescription);
		tag.setPreviewTagRule(previewTagRule);
		tag.setImartTagRule(imartTagRule);
		tag.setJspCustomTagRule(jspCustomTagRule);
		// テンプレートタグ属性
		tag.getAttrs().add(imartTitleAttr);
		tag.getAttrs().add(imartIconAttr);

		return tag;
	}


	/********************************
	 * imToolbarFrame
	 ********************************/
	public static TemplateHTMLTag createImToolbarFrameTag(){
		String version = "7.1.0";

		// imarttag lib
		TagLib imarttagLib = VcFactory.eINSTANCE.createTagLib();
		imarttagLib.setPrefix("imarttag");
		imarttagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");

		// (JSP変換情報)
		JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// $BODY carries the nested content, so this tag must allow a body; see setEmptyBody(false)
		// below.
		jspCustomTagRule.setRule("<imarttag:imartToolbarFrame>$BODY</imarttag:imartToolbarFrame>");
		jspCustomTagRule.getTagLibImports().add(imarttagLib);

		// (Imart変換情報)
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		imartTagRule.setRule("<IMART type=\"imToolbarFrame\">$BODY</IMART>");

		// (説明)
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		tagDescription.setDescription(
			"<im:div tag=\"imToolbarFrame\"> タグ。[[br/]][[br/]]" +
			"ツールバーの外枠を表示します。[[br/]]" +
			"ツールバーの表示色は、テーマによって自動に設定されます。"
		);

		// (サンプルコード)
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		// The sample writes the tag as "imToolbarFram" where the id is "imToolbarFrame"; the id
		// set below is the one the rules use.
		sampleCode.setDescription(
			"<html xmlns=\"http://www.w3.org/1999/xhtml\"" +
			"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]" +
			"　　<head>[[br/]]" +
			"　　　　<im:div tag=\"imDesignCss\"/>[[br/]]" +
			"　　</head>[[br/]]" +
			"　　<body>[[br/]]" +
			"　　　　<!-- ツールバー(フレーム)表示 -->[[br/]]" +
			"　　　　<im:div tag=\"imToolbarFram\">[[br/]][[br/]]" +
			"　　　　　　<!-- ツールバー(左)表示 -->[[br/]]" +
			"　　　　　　<im:div tag=\"imToolbarLeft\">[[br/]]" +
			"　　　　　　　　<im:div tag=\"imIcon\"[[br/]]" +
			"　　　　　　　　　　　name = \"新規登録\"[[br/]]" +
			"　　　　　　　　　　　icon = \"images/standard/new.gif\"[[br/]]" +
			"　　　　　　　　　　　href = \"javascript:onAddAction();\" />[[br/]]" +
			"　　　　　　　　<im:div tag=\"imIcon\"[[br/]]" +
			"　　　　　　　　　　　name = \"検索条件\"[[br/]]" +
			"　　　　　　　　　　　icon = \"images/standard/search.gif\"[[br/]]" +
			"　　　　　　　　　　　href = \"javascript:onSearchAction();\" />[[br/]]" +
			"　　　　　　</im:div>[[br/]][[br/]]" +
			"　　　　　　<!-- ツールバー(右)表示 -->[[br/]]" +
			"　　　　　　<im:div tag=\"imToolbarRight\">[[br/]]" +
			"　　　　　　　　<im:div tag=\"imIcon\"[[br/]]" +
			"　　　　　　　　　　　name = \"戻る\"[[br/]]" +
			"　　　　　　　　　　　icon = \"images/standard/arrow_left.gif\"[[br/]]" +
			"　　　　　　　　　　　href = \"javascript:onBackAction();\" />[[br/]]" +
			"　　　　　　　　<im:div tag=\"imIcon\"[[br/]]" +
			"　　　　　　　　　　　name = \"最新情報\"[[br/]]" +
			"　　　　　　　　　　　icon = \"images/standard/refresh.gif\"[[br/]]" +
			"　　　　　　　　　　　href = \"javascript:onReloadAction();\" />[[br/]]" +
			"　　　　　　</im:div>[[br/]]" +
			"　　　　</im:div>[[br/]]" +
			"　　</body>[[br/]]" +
			"</html>"
		);

		// (タグ変換仕様)
		TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		ruleDescription.setDescription(
			"[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartToolbarFrame>$BODY</imarttag:imartToolbarFrame>[[br/]][[br/]]" +
			"[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]" +
			"<imarttag:imartToolbarFrame>[[br/]]" +
			"　　　：[[br/]]" +
			"　　　：[[br/]]" +
			"</imarttag:imartToolbarFrame>"
		);

		// (プレビュー用タグ変換仕様)
		PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// The body is placed directly inside a <tr>, so the children are expected to produce their
		// own <td> cells.
		previewTagRule.setRule("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">" +
				"<tr><td class=\"toolbar_bg\">" +
				"<table width=\"100%\" border=\"0\"><tr>$BODY</tr></table>" +
				"</td></tr></table>");

		// 変換タグ
		TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		tag.setId("imToolbarFrame");
		tag.setFormTag(false);
		// Needed because every rule for this tag wraps $BODY; with an empty body nothing would
		// reach the toolbar frame.
		tag.setEmptyBody(false);
		tag.setEditable(false);
		// Setter order differs from the title bar method but each setter writes its own field, so
		// the built tag is the same.
		tag.setPreviewTagRule(previewTagRule);
		tag.setSince(version);
		tag.setScope("public");
		tag.setDeprecated(false);
		tag.setDescription(tagDescription);
		tag.setSampleCode(sampleCode);
		tag.setRuleDescription(ruleDescription);
		tag.setImartTagRule(imartTagRule);
		// No attrs are added for this tag, since none of its rules reads a placeholder other than
		// $BODY.
		tag.setJspCustomTagRule(jspCustomTagRule);

		return tag;
	}

}
