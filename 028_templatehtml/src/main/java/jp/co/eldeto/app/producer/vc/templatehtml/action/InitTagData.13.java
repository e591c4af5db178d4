package jp.co.eldeto.app.producer.vc.templatehtml.action;
import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.SampleCode;
import jp.co.eldeto.app.producer.core.model.vc.TagDescription;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;

/**
 * Factory methods that build predefined template HTML tag definitions,
 * including their attributes, tag library rules, descriptions and sample code.
 */
public class InitTagData {

	/**
	 * タグ[imDecision]作成。
	 */
	public static TemplateHTMLTag createImDecisionTag() {
		
		//属性
		TemplateHTMLTagAttr attrCase = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		// Both attributes are required; the rule strings substitute them unconditionally, and the
		// description states null or undefined values give unspecified behaviour.
		attrCase.setName("case");
		attrCase.setType("String");
		attrCase.setRequired(true);
		attrCase.setDescription("チェック値");
		
		TemplateHTMLTagAttr attrValue = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attrValue.setName("value");
		attrValue.setType("String");
		attrValue.setRequired(true);
		attrValue.setDescription("チェック対象の値");
		
		//ルール
		TagLib importTagLib = VcFactory.eINSTANCE.createTagLib();
		importTagLib.setPrefix("imart");
		importTagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");
		
		JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// $case, $value and $BODY are placeholders filled from the attributes named "case" and
		// "value" and from the tag's child nodes, so renaming an attribute here means changing
		// these rule strings to match.
		jspCustomTagRule.setRule("<imart:decision case=\"$case\" value=\"$value\">$BODY</imart:decision>");
		// The rule uses the "imart" prefix, so this import must stay attached to the rule it
		// serves.
		jspCustomTagRule.getTagLibImports().add(importTagLib);
		
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// Same comparison as the JSP rule, written for the IMART tag form; keep both rules in step
		// so each model renders the same branch.
		imartTagRule.setRule("<IMART type=\"decision\" case=\"$case\" value=\"$value\">$BODY</IMART>");
		
		//説明
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		tagDescription.setDescription(
			"<im:div tag=\"imDecision\"> タグ。" +
			"[[br/]][[br/]]" +
			"タグに挟まれた部分の実行の条件分岐を行います。" +
			"[[br/]]" +
			"属性 value に与えられた値が、属性 case に与えられた値に等しい場合のみタグに挟まれた範囲内の実行を行います。" + 
			"[[br/]]" +
			"value または case 属性に対しては null および undefined 値以外の値を指定するようにして下さい。" +
			"[[br/]]" +
			"上記の各属性に対して null および undefined 値を指定した場合の動作は保証外です。"
		);
		
		//サンプルコード
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		// "[[br/]]" and the "[[strong]]"/"[[i]]" tokens are line-break and emphasis markers in the
		// description text, not HTML, so keep them when editing the text.
		sampleCode.setDescription(
			"<html xmlns=\"http://www.w3.org/1999/xhtml\"" +
			"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">" +
			"[[br/]]" +
			"　　<head>" +
			"[[br/]]" +
			"　　　　<im:div tag=\"imDesignCss\"/>" +
			"[[br/]]" +
			"　　</head>" +
			"[[br/]]" +
			"　　<body>" +
			"[[br/]]" +
			"　　　　<im:div tag=\"imDecision\" case=\"OK\" value=\"${check}\">" +
			"[[br/]]" +
			"　　　　　　　　該当" +
			"[[br/]]" +
			"　　　　</im:div>" +
			"[[br/]]" +
			"　　</body>" +
			"[[br/]]" +
			"</html>" +
			"[[br/]][[br/]]" +
			"バインド変数 check によりバインドされた値がcase 属性に指定された値(この場合は \"OK\" という文字列)と等しい場合に内容を処理します。" +
			"[[br/]]" +
			"変数 check の値が \"OK\" であった場合「該当」と表示されます。"
		);
		
		//ルール説明
		TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		tagRuleDescription.setDescription(
			"[[strong]]JavaEE開発モデルの場合[[/strong]]" +
			"[[br/]]" +
			" <imart:decision case=\"$case\" value=\"$value\">$BODY</imart:decision>" +
			"[[br/]][[br/]]" +
			"TemplateHTMLエディター側で記述した<im:div tag=\"imDecision\">タグは上記のルールに従ってJSPに変換されます。" +
			"[[br/]]" +
			"$case" + "には、imDecisionタグの" + "case" + "属性に設定された値に変換されます。" +
			"[[br/]]" +
			"$value" + "には、imDecisionタグの" + "value" + "属性に設定された値に変換されます。" +
			"[[br/]]" +
			"※ " + "$BODY" + "には、<im:div tag=\"imDecision\">タグの子ノードがすべて配置されます。" +
			"[[br/]][[br/]]" +
			"[[strong]][[i]]JSPに変換例[[/i]][[/strong]]" +
			"[[br/]]" +
			"<imart:decision case=\"OK\" value=\"<%=helperBean.getCheck()%>\"> " +
			"[[br/]]　　　該当[[br/]]" +
			"</imart:decision>"
		);
		
		//タグ
		TemplateHTMLTag imDecision = VcFactory.eINSTANCE.createTemplateHTMLTag();
		imDecision.setId("imDecision");
		imDecision.setFormTag(false);
		// The body is kept because $BODY receives every child node; an empty body would leave the
		// branch with nothing to run.
		imDecision.setEmptyBody(false);
		imDecision.setEditable(false);
		imDecision.setSince("7.1.0");
		imDecision.setDescription(tagDescription);
		imDecision.setSampleCode(sampleCode);
		imDecision.setRuleDescription(tagRuleDescription);
		imDecision.setImartTagRule(imartTagRule);
		imDecision.setJspCustomTagRule(jspCustomTagRule);
		// Attributes are added in the same order as they are declared above; the order of this
		// list is what callers see.
		imDecision.getAttrs().add(attrCase);
		imDecision.getAttrs().add(attrValue);
		
		return imDecision;
	}
	
	/**
	 * タグ[imFileDownloadForm]作成
	 */
	public static TemplateHTMLTag createImFileDownloadFormTag() {
		//属性
		TemplateHTMLTagAttr attrName = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
		attrName.setName("name");
		attrName.setType("String");
		attrName.setDescription("formタグの名称を指定します。");
		// Required because the name feeds both the form name and the derived iframe name; without
		// it the target would be just "_iFrame4".
		attrName.setRequired(true);
		
		//ルール
		TagLib imartj2eeTagLib = VcFactory.eINSTANCE.createTagLib();
		imartj2eeTagLib.setPrefix("imartj2ee");
		imartj2eeTagLib.setUri("http://www.intra-mart.co.jp/taglib/core/framework");
		
		JSPCustomTagRule imartj2eeFormRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
		// The form's target and the hidden iframe's name are both built from "_iFrame4${name}", so
		// the response lands in the iframe. With name "sample" both become "_iFrame4sample".
		// Changing one without the other sends the response to a new window.
		imartj2eeFormRule.setRule("<imartj2ee:Form application=\"$IM_JAVAEE_APPLICATION_ID\" service=\"$IM_JAVAEE_SERVICE_ID\" name=\"$name\" target=\"_iFrame4${name}\">$BODY</imartj2ee:Form><iframe name=\"_iFrame4${name}\" src=\"alert/blank.html\" width=\"0\" height=\"0\"></iframe>");
		// The rule's "imartj2ee" prefix must match this import's prefix, or the emitted JSP uses
		// an undeclared tag library.
		imartj2eeFormRule.getTagLibImports().add(imartj2eeTagLib);
		
		ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
		// Mirrors the JSP rule's target/iframe pairing for the IMART form; the only difference is
		// the page path placeholder in place of the application and service IDs.
		imartTagRule.setRule("<IMART type=\"form\" page=\"$IM_SCRIPT_PAGE_PATH\" name=\"$name\" target=\"_iFrame4${name}\">$BODY</IMART><iframe name=\"_iFrame4${name}\" src=\"alert/blank.html\" width=\"0\" height=\"0\"></iframe>");
		
		//説明
		TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
		tagDescription.setDescription(
			"HTMLのFORMタグに変換されます。" +
			"[[br/]][[br/]]" +
			"<im:div tag=\"imFileDownloadForm\">タグを利用することで、ファイルをダウンロード時、"
			+ "レスポンース受信用のiframeが自動生成されます。" +
			"[[br/]]" +
			"<form name=\"sample\" target=\"_iFrame4sample\">" +
			"[[br/]]" +
			"　　：" +
			"[[br/]]" +
			"　　：" +
			"[[br/]]" +
			"</form>" +
			"[[br/]]" +
			"<iframe name=\"_iFrame4sample\" src=\"alert/blank.html\" width=\"0\" height=\"0\"></iframe>" +
			"[[br/]][[br/]]" +
			"[[strong]][[i]]注意事項[[/i]][[/strong]]" +
			"[[br/]]" +
			"本タグを配置する場所は、HTMLのFORMタグに準じます。"
		);
		
		//サンプルコード
		SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
		sampleCode.setDescription(
			"<im:div tag=\"imFileDownloadForm\" name=\"sample\">" +
			"[[br/]]" +
			"　　：" +
			"[[br/]]" +
			"　　：" +
			"[[br/]]" +
			"</im:div>" +
			"[[br/]]"
		);
		
		//ルール説明
		TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
		tagRuleDescription.setDescription(
			"[[strong]]JavaEE開発モデルの場合[[/strong]]：" +
			"[[br/]] " +
			"<imartj2ee:Form application=\"$IM_JAVAEE_APPLICATION_ID\" [[br/]]" +
			"　　　" +
			"service=\"$IM_JAVAEE_SERVICE_ID\" [[br/]]" +
			"　　　" +
			"name=\"$name\" [[br/]]" +
			"　　　" +
			"target=\"_iFrame4${name}\">$BODY</imartj2ee:Form>" +
			"[[br/]]" +
			"<iframe name=\"_iFrame4${name}\" src=\"alert/blank.html\" width=\"0\" height=\"0\"></iframe>" +
			"[[br/]][[br/]]" +
			"$IM_JAVAEE_APPLICATION_ID" + "には、アプリケーションIDが自動に変換されます。" +
			"[[br/]]" +
			"$IM_JAVAEE_SERVICE_ID" + "には、サービスIDが自動に変換されます。" +
			"[[br/]]" +
			"$name" + "には、" + "<im:div tag=\"imFileDownloadForm\">" + "のname属性に指定された値に変換されます。" +
			"[[br/]]" +
			"ルールのtarget属性の値は、アイフレームのname属性と同じ値が配置され、送信結果を表示します。。" +
			"[[br/]][[br/]]" +
			"※ " + "$BODY" + "には、<im:div tag=\"imFileDownloadForm\">タグの子ノードがすべて配置されます。"
			+ "[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]]" +
			"[[br/]]" +
			"<imartj2ee:Form application=\"jp.co.imart.sample.conf.template\" [[br/]]" +
			"　　　　" +
			"service=\"st.sampleST_vc.sampleVC1_fileForm\" [[br/]]" +
			"　　　　" +
			"name=\"sample\" [[br/]]" +
			"　　　　" +
			"target=\"_iFrame4sample\">[[br/]]" +
			"</imartj2ee:Form>" +
			"[[br/]]" +
			"<iframe name=\"_iFrame4sample\" src=\"alert/blank.html\" width=\"0\" height=\"0\"/>"
		);
		
		//タグ
		TemplateHTMLTag imFileDownloadForm = VcFactory.eINSTANCE.createTemplateHTMLTag();
		imFileDownloadForm.setId("imFileDownloadForm");
		// Marks this as a form tag, unlike imDecision; its placement follows the rules of an HTML
		// FORM element, as the description notes.
		imFileDownloadForm.setFormTag(true);
		// A non-empty body is needed because $BODY holds the form's fields.
		imFileDownloadForm.setEmptyBody(false);
		imFileDownloadForm.setEditable(false);
		// Only this tag sets a scope; imDecision leaves it at the model default.
		imFileDownloadForm.setScope("private");
		imFileDownloadForm.setSince("7.1.0");
		imFileDownloadForm.setDescription(tagDescription);
		imFileDownloadForm.setSampleCode(sampleCode);
		imFileDownloadForm.setRuleDescription(tagRuleDescription);
		imFileDownloadForm.setImartTagRule(imartTagRule);
		imFileDownloadForm.setJspCustomTagRule(imartj2eeFormRule);
		imFileDownloadForm.getAttrs().add(attrName);

		return imFileDownloadForm;
	}	
}
