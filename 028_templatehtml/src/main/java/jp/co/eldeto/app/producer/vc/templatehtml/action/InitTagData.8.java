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
	 * imForm タグモデルを作成。
	 * @return imFormタグモデル
	 */
	public static TemplateHTMLTag createFormTag() {
		
		// =========================
		// Attr
		// =========================
		
		// name
		TemplateHTMLTagAttr attrName = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// Required because the name value is substituted into every rule through $name or ${name}.
		attrName.setName("name");
		attrName.setType("String");
		attrName.setRequired(true);
		attrName.setDescription("Formタグの名称を指定します。");
		
		// attr
		TemplateHTMLTagAttr attrAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attrAttr.setName("attr");
		attrAttr.setType("String");
		attrAttr.setDescription("タグ属性と属性値");
		
		
		// =========================
		// TagLib
		// =========================
		TagLib taglibJsp = VcFactory.eINSTANCE.createTagLib();
		taglibJsp.setPrefix("imartj2ee");
		taglibJsp.setUri("http://www.intra-mart.co.jp/taglib/core/framework");
		
		// =========================
		// JSPカスタムタグ
		// =========================
		JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// Only name has a matching attribute; $IM_JAVAEE_APPLICATION_ID and $IM_JAVAEE_SERVICE_ID
		// are filled at source generation, and $ATTRS receives the remaining form attributes, per
		// the rule description below.
		jspRule.setRule(
				"<" + "imartj2ee" + ":Form"
						+   " application=\"$IM_JAVAEE_APPLICATION_ID\""
						+   " service=\"$IM_JAVAEE_SERVICE_ID\""
						+   " name=\"$name\""
						+   " attrs=\"$ATTRS\""
						+ ">$BODY"
				+ "</" + "imartj2ee" + ":Form>"
		);
		// The JSP rule emits the imartj2ee prefix, so this taglib import must stay paired with it;
		// changing the prefix in one place without the other yields an undeclared prefix in the
		// generated JSP.
		jspRule.getTagLibImports().add(taglibJsp);
		
		// =========================
		// imartタグ
		// =========================
		ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
		// The imart rule references $action, but no attribute named action is registered on this
		// tag, so that placeholder has no attribute in the model to bind to.
		imartRule.setRule(
				"<IMART"
						+ " type=\"form\""
						+ " page=\"$IM_SCRIPT_PAGE_PATH\""
						+ " name=\"$name\""
						+ " action=\"$action\""
						+ " attrs=\"$ATTRS\""
						+ ">$BODY"
					+ "</IMART>"
		);
		
		// =========================
		// タグの説明(サンプルコード以外)
		// =========================
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		// Markup inside descriptions is written as [[tag]] rather than angle brackets, keeping it
		// distinct from the literal tag text shown to the user.
		tagDescription.setDescription(	"<im:div tag=\"imForm\">タグ。[[br/]][[br/]]"
									+	"HTMLのFORMタグに変換されます。[[br/]]"
									+	"セッション情報を引き渡すために利用します。[[br/]]" 
									+	"[[strong]][[i]]注意事項[[/i]][[/strong]][[br/]]"
									+	"[[blockquote]]"
									+	"本タグを配置する場所は、HTMLのFORMタグに準じます。[[/blockquote]]");
		
		// =========================
		// サンプルコード
		// =========================
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		sampleCode.setDescription(
				"<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]"
			+	"　　<head>[[br/]]"
			+	"　　　　<im:div tag=\"imDesignCss\"/>[[br/]]"
			+	"　　</head>[[br/]]"
			+	"　　<body>[[br/]]"
			+	"　　　　<im:div tag=\"imForm\" name=\"sample\">[[br/]]"
			+	"　　　　　　　<input type=\"text\" name=\"column1\" size=\"20\">[[br/]]"
			+	"　　　　　　　<input type=\"submit\" value=\" O K \">[[br/]]"
			+	"　　　　</im:div>[[br/]]"
			+	"　　</body>[[br/]]"
			+	"</html>"
		);
		
		// =========================
		// タグのルールの説明
		// =========================
		TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		tagRuleDescription.setDescription(
				  "[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] " 
				+ "<imartj2ee:Form application=\"$IM_JAVAEE_APPLICATION_ID\" [[br/]]"   
				+ "　　　service=\"$IM_JAVAEE_SERVICE_ID\" [[br/]]" 
				+ "　　　name=\"$name\" [[br/]]"  
				+ "　　　attrs=\"$ATTRS\">$BODY</imartj2ee:Form>"  
				+ "[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imForm\">タグは上記のルールに従ってJSPに変換されます。[[br/]]" 
				+ "$IM_JAVAEE_APPLICATION_IDの値は、ソースコード生成時に自動生成されます。[[br/]]" 
				+ "$IM_JAVAEE_SERVICE_IDの値は、ソースコード生成時に自動生成されます。[[br/]]"
				+ "$nameには、imFormタグのname属性に設定された値に変換されます。[[br/]][[br/]]" 
				+ "※ $ATTRSには通常HTMLのFORMタグの属性が配置されます。[[br/]][[br/]]"
				+ "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]"
				+ "<imartj2ee:Form application=\"jp.co.imart.sample.conf.template\" [[br/]]"
				+ "　　　name=\"sample\"[[br/]]" 
				+ "　　　service=\"st.sampleST_vc.sampleVC1_sample\"> [[br/]]" 
				+ "　　　<input type=\"text\" name=\"column1\" size=\"20\">[[br/]]" 
				+ "　　　<input type=\"submit\" value=\" O K \">[[br/]]" 
				+ "</imartj2ee:Form>" 
				+ "[[br/]][[br/]]"
		);
		
		
		// =========================
		// TemplateHTMLエディタ プレビュー用ルール
		// =========================
		// imFormタグはプレビューエディタ上でFormタグとして配置したい
		PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
		// onsubmit returns false so submitting the form in the preview editor never navigates
		// away; the ${...} placeholders use a different syntax from the $name form in the
		// generation rules.
		previewTagRule.setRule(
				"<form"
						+ " name=\"${name}\""
						+ " accept=\"${accept}\""
						+ " class=\"${class}\""
						+ " dir=\"${dir}\""
						+ " id=\"${id}\""
						+ " style=\"${style}\""
						+ " onsubmit=\"return false\""
						+ " >$BODY"
				+ "</form>"
		);

		// =========================
		// TemplateHTMLタグ
		// =========================
		TemplateHTMLTag retTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
		// The id must equal the tag value used in templates, as in im:div tag="imForm".
		retTag.setId("imForm");
		// Marks this tag as the form container, matching the sample where inputs are nested inside
		// it.
		retTag.setFormTag(true);
		// The body is kept, since $BODY carries the nested form fields into every rule.
		retTag.setEmptyBody(false);
		retTag.setEditable(false);
		retTag.setPreviewTagRule(previewTagRule);
		retTag.setDescription(tagDescription);
		retTag.setRuleDescription(tagRuleDescription);
		retTag.setSampleCode(sampleCode);
		retTag.setImartTagRule(imartRule);
		retTag.setJspCustomTagRule(jspRule);
		// Records the version this tag definition is available from.
		retTag.setSince("7.1.0");
		
		// Attributes are added in display order: the required name first, then attr.
		retTag.getAttrs().add(attrName);
		retTag.getAttrs().add(attrAttr);
		
		return retTag;
	}
}
