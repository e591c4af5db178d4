package jp.co.eldeto.app.producer.vc.templatehtml.action;

import jp.co.eldeto.app.producer.core.model.vc.DataType;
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
 * Static factory for template tag definitions; each call assembles a model object entirely from
 * fixed values.
 */
public class InitTagData {

	/**
	 * Builds the definition of the imSelectTd template tag, with its attributes,
	 * tag library, rules, description and sample code.
	 */
	public static TemplateHTMLTag createImSelectTdTag() {
		//imSelectTd
		{
			//----------attr--------------//
			TemplateHTMLTagAttr attr1 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr1.setName("list");
			// Only list is marked required; every other attribute is optional.
			attr1.setRequired(true);
			attr1.setType("List<ImSelectOptionObject>");
			attr1.setDescription("表示リスト");
			
			TemplateHTMLTagAttr attr2 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr2.setName("selected");
			attr2.setType("List<String>");
			attr2.setDescription("初期選択値の設定");
			
			TemplateHTMLTagAttr attr3 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr3.setName("blank");
			attr3.setType("String");
			attr3.setDescription("空データを表示する位置[[br/]]　・ top　 ：先頭位置に空データ[[br/]]　・ bottom：最後尾位置に空データ");
			
			TemplateHTMLTagAttr attr4 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr4.setName("name");
			attr4.setType("String");
			attr4.setDescription("名前");
			
			TemplateHTMLTagAttr attr5 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr5.setName("size");
			attr5.setType("String");
			attr5.setDescription("表示する行数 (未指定の場合：1) ");
			
			TemplateHTMLTagAttr attr6 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr6.setName("multiple");
			attr6.setType("String");
			attr6.setDescription("複数行選択の可否 (<SELECT> タグの multiple 属性)");

			TemplateHTMLTagAttr attr7 = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
			attr7.setName("attr");
			attr7.setType("String");
			attr7.setDescription("<td> タグに設定する各属性値");
			
			//----------sample code--------------//
			SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
			// In these text values, [[br/]] and the other double-bracket markers stand for markup
			// in the displayed text. The full-width spaces indent the lines of the sample.
			sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<table class=\"edit\">[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<im:div tag=\"imItemNameTd\" name=\"出身地\" />[[br/]]　　　　　　　　<im:div tag=\"imSelectTd\" list=\"${listData}\" [[br/]]　　　　　　　　　　　name=\"hometown\"[[br/]]　　　　　　　　　　　size=\"1\"/>[[br/]]　　　　　　</tr>[[br/]]　　　　</table>[[br/]]　　</body>[[br/]]</html>");
		
			//----------rule description--------------//
			TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
			// Explains, for the JavaEE model, how each placeholder in the JSP rule below is
			// filled, with a converted example.
			tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartSelectTd list=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData($list))\" [[br/]]　　　　selected=\"$selected\" [[br/]]　　　　blank=\"$blank\" [[br/]]　　　　name=\"$name\" [[br/]]　　　　size=\"$size\" [[br/]]　　　　multiple=\"$multiple\" [[br/]]　　　　optionValue=\"value\" [[br/]]　　　　optionText=\"text\" [[br/]]　　　　attr=\"$ATTR\" />[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imSelectTd\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$listには、imSelectTdタグのlist属性に設定されたバインド変数が設定され、生成されたHelperBeanクラスからデータを取得するように変換されます。[[br/]]$selectedには、imSelectTdタグのselected属性に設定された値に変換されます。[[br/]]$blankには、imSelectTdタグのblank属性に設定された値に変換されます。[[br/]]$nameには、imSelectTdタグのname属性に設定された値に変換されます。[[br/]]$sizeには、imSelectTdタグのsize属性に設定された値に変換されます。[[br/]]$multipleには、imSelectTdタグのsize属性に設定された値に変換されます。[[br/]]$ATTRには、imSelectTdタグの「その他」属性が設定されます。[[br/]][[br/]]※ list属性の値にはiwpのimartSelectTdタグの仕様に合わせたデータ型にコンバーターされます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]<imarttag:imartSelectTd list=\"<%=jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData(helperBean.getListData())%>\" [[br/]]　　　　name=\"hometown\" [[br/]]　　　　size=\"1\" [[br/]]　　　　optionValue=\"value\" [[br/]]　　　　optionText=\"text\" [[br/]]</imarttag:imartSelectTd>[[br/]][[br/]]");
			
			//----------taglib--------------//
			TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
			tagLib.setPrefix("imarttag");
			tagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");

			//----------readerTag--------------//
			ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
			// Reader rule: the source form of the tag, with each $name placeholder standing for
			// the value of the attribute of the same name.
			imartTagRule.setRule("<IMART type=\"imSelectTd\" list=\"$list\" selected=\"$selected\" blank=\"$blank\" name=\"$name\" size=\"$size\" multiple=\"$multiple\" attrs=\"$ATTRS\" ></IMART>");
			
			//----------xtagTag--------------//
			JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
			// JSP rule: the placeholders are replaced by the tag's attribute values and $BODY by
			// its body. The list value is wrapped in a converter call. optionValue and optionText
			// are fixed to "value" and "text", the property names of the ImSelectOptionObject type
			// defined below, so renaming those properties would break the generated JSP.
			jspCustomTagRule.setRule("<imarttag:imartSelectTd list=\"#jp.co.eldeto.product.eb.util.converter.TemplateHTMLConverter.convertSelectData($list))\" selected=\"$selected\" blank=\"$blank\" name=\"$name\" size=\"$size\" multiple=\"$multiple\" optionValue=\"value\" optionText=\"text\" attr=\"$ATTR\">$BODY</imarttag:imartSelectTd>");
			// Attaching the tag library lets the generated JSP declare the imarttag prefix. The
			// prefix set above must match the one used in the rule string.
			jspCustomTagRule.getTagLibImports().add(tagLib);
			
			//----------description--------------//
			TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
			tagDescription.setDescription("<im:div tag=\"imSelectTd\"> タグ。[[br/]][[br/]]入力項目の選択ボックスを表示します。[[br/]]<im:div tag=\"imSelectTd\"> により、入力項目の選択ボックスを表示します。[[br/]]登録系画面や、更新・削除系画面で、入力項目の選択ボックスを記述する際に使用します。[[br/]][[br/]]<im:div tag=\"imSelect\"> と同じ機能であり、画面デザインを統一するためにデザインが変更されています。[[br/]][[br/]][[strong]]リスト情報オブジェクト[[/strong]][[br/]]<im:div tag=\"imSelectTd\"> を使用して入力項目の選択ボックスを作成する際に、属性 lsit に指定するオブジェクトです。[[br/]]※このオブジェクトの配列型をlist属性の値として設定する必要があります。[[br/]][[br/]]リスト情報オブジェクト構成[[br/]][[table width=\"90%\" border=\"1\"]][[tbody]][[tr]][[td width=\"120px\" bgcolor=\"#cccccc\"]][[strong]]プロパティ[[/strong]][[/td]][[td width=\"120px\" bgcolor=\"#cccccc\"]][[strong]]設定内容[[/strong]][[/td]][[td bgcolor=\"#cccccc\"]][[strong]]説明[[/strong]][[/td]][[/tr]][[tr]][[td]]value[[/td]][[td]]値[[/td]][[td]]<OPTION> タグの value 値に対応するキー名[[/td]][[/tr]][[tr]][[td]]text[[/td]][[td]]テキスト[[/td]][[td]]<OPTION> タグの text 値に対応するキー名(任意)[[/td]][[/tr]][[/tbody]][[/table]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]][[blockquote]]HTML の <td> タグとして作成されるため、<table><tr> 〜 </tr></table> 内に記述してください。[[br/]]また、デザインを統一するために本タグを使用する際には、必ずに使用例に示す <table><tr> 〜 </tr></table>の中に記述してください。 [[/blockquote]]");
	
			TemplateHTMLTag e = VcFactory.eINSTANCE.createTemplateHTMLTag();
			// The id must equal the value used in tag="imSelectTd" in templates, as in the sample
			// code.
			e.setId("imSelectTd");
			e.setFormTag(false);
			e.setEmptyBody(false);
			e.setEditable(false);
			{//  define type 
				// Registers ImSelectOptionObject so the type name used by the list attribute,
				// List<ImSelectOptionObject>, resolves to this model. The name must match that
				// string exactly.
				DataType define = VcFactory.eINSTANCE.createDataType();
				define.setTypeName("ImSelectOptionObject");
				define.setXsdModelId("jp.co.eldeto.product.eb.model.template_html_tag.ImSelectOptionObject");
				e.getDefineTypes().add(define);
			}
			e.setDeprecated(false);
			e.setScope("public");
			e.setSince("7.1.2");
			e.setDescription(tagDescription);
			e.setSampleCode(sampleCode);
			e.setRuleDescription(tagRuleDescription);
			e.setImartTagRule(imartTagRule);
			e.setJspCustomTagRule(jspCustomTagRule);
			//attr
			e.getAttrs().add(attr1);
			e.getAttrs().add(attr2);
			e.getAttrs().add(attr3);
			e.getAttrs().add(attr4);
			e.getAttrs().add(attr5);
			e.getAttrs().add(attr6);
			e.getAttrs().add(attr7);
			
			// A new instance is returned on every call, so callers may modify it without affecting
			// other results.
			return e;
		}
	}
}
