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
 * Builds the TemplateHTML model for the imRepeat tag: its attributes, the tag library it needs,
 * help texts, a sample and the rules that turn it into JSP or IMART markup.
 */
public class InitTagData {

    /**
     * Every call creates new model objects through VcFactory, so each returned tag has its own
     * attributes and rules.
     */
    public static TemplateHTMLTag createRepeatTag() {
        // 属性 設定
        TemplateHTMLTagAttr listAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        listAttr.setName("list");
        // The type is a descriptive string shown to the user and is not checked against Java
        // types; Item ties list to the item variable's type, which becomes $Item.TYPE in the rule.
        listAttr.setType("List<Item>");
        listAttr.setDescription(
        	"繰り返し処理をする配列 " +
        	"[[br/]]" +
        	"Itemオブジェクトはitem属性に設定された変数名とマッピングします。");
        listAttr.setRequired(true);

        TemplateHTMLTagAttr itemAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        itemAttr.setName("item");
        itemAttr.setType("LocalVariable<Item>");
        itemAttr.setDescription(
        	"繰り返し処理中の配列内該当要素取得変数名"
        );
        itemAttr.setRequired(true);

        TemplateHTMLTagAttr indexAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        indexAttr.setName("index");
        // The description text says the index receives an int, but the type declared here is
        // String.
        indexAttr.setType("LocalVariable<String>");
        indexAttr.setDescription(
        	"繰り返し処理中の配列要素番号取得変数名"
        );
        indexAttr.setRequired(false);

        TemplateHTMLTagAttr minAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        minAttr.setName("min");
        // min and max are optional; per the description, an omitted min behaves as 0 and an
        // omitted max runs to the last element of the list.
        minAttr.setType("String");
        minAttr.setRequired(false);
        minAttr.setDescription(
        	"繰り返し処理対象の最小要素番号"
        );

        TemplateHTMLTagAttr maxAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        maxAttr.setName("max");
        maxAttr.setType("String");
        maxAttr.setRequired(false);
        maxAttr.setDescription(
        	"繰り返し処理対象の最大要素番号"
        );

        // 使用するTagLib 設定
        TagLib tagLib = VcFactory.eINSTANCE.createTagLib();
        tagLib.setPrefix("imart");
        tagLib.setUri("http://www.intra-mart.co.jp/taglib/core/standard");

        // タグ説明 設定
        TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
        // [[br/]], [[strong]] and [[i]] are this model's own markup tokens inside the help text,
        // not HTML, so new text should use the same tokens.
        tagDescription.setDescription(
        	"<im:div tag=\"imRepeat\">タグ。[[br/]][[br/]] " +
			"タグに挟まれた範囲内（ネスト部分）を指定の回数だけ繰り返し処理します。[[br/]][[br/]]" +
			"属性 list に指定されたリストに対して、そのリスト内の要素数に " +
			"等しい回数だけ繰り返し処理を実行します。[[br/]]" +
			"属性 item に指定された変数名に該当するスクリプティング変数に対して、 " +
			"繰り返し毎にlist から順次取得したデータを代入します。[[br/]]" +
			"また、属性 item は内部変数として扱われますので、JAVA変数の命名 " +
			"規則に従った名前を指定してください。[[br/]]" +
			"属性 index に指定された変数名に該当する変数に対して、繰り返し毎に " +
			"list から順次取得した要素番号(int)を代入します。[[br/]]" +
			"属性 min に動作開始インデックスを指定した場合、それ以前に取得できた値は " +
			"無視されて、指定インデックス以降のデータのみを繰り返し処理の対象とします。[[br/]]" +
			"属性 min を未指定にした場合のデフォルト動作は、0 を指定した場合と同様です。[[br/]]" +
			"属性 max に動作終了インデックスを指定した場合、それ以後に取得できた値は " +
			"無視されて、指定インデックスより前のデータのみを繰り返し処理の対象とします。[[br/]]" +
			"属性 max を未指定にした場合のデフォルト動作は、list に渡されたオブジェクト " +
			"内に格納されているデータのうち、順次取得可能な最終データまでが処理対象となります。[[br/]]");

        // サンプルコード 設定
        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        sampleCode.setDescription(
			"<html xmlns=\"http://www.w3.org/1999/xhtml\"\t" +
				"xmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]" +
			"　　<head>[[br/]]" +
			"　　　　<im:div tag=\"imDesignCss\"/>[[br/]]" +
			"　　</head>[[br/]]" +
			"　　<body>[[br/]]" +
			"　　　　<im:div tag=\"imRepeat\" list=\"${list}\" item=\"record\" index=\"idx\"> [[br/]]" +
			"　　　　　　　　　$idx : $record.name [[br/]]" +
			"　　　　</im:div>[[br/]]" +
			"　　</body>[[br/]]" +
			"</html>[[br/]][[br/]]" +
			"バインド変数 ${list} によりバインドされたオブジェクトの中身を表示します。[[br/]]" +
			"画面上では『要素番号：要素の名称』がリストの要素数に等しい行数分、表示されます。");

        /*
         * タグルール説明 設定
         */
        TagRuleDescription ruleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        ruleDescription.setDescription(

        	"[[strong]]JavaEE開発モデルの場合[[/strong]]：[[br/]] " +
        	"<imart:repeat list=\"$list\"[[br/]] " +
        	"　　　　　item=\"$item\" [[br/]]" +
        	"　　　　　index=\"$index\" [[br/]]" +
        	"　　　　　min=\"$min\" [[br/]]" +
        	"　　　　　max=\"$max\" [[br/]]" +
        	"　　　　　type=\"$Item.TYPE\" >$BODY</imart:repeat> [[br/]][[br/]]" +

			"TemplateHTMLエディター側で記述した<im:div tag=\"imRepeat\">タグは上記のルールに従ってJSPに変換されます。[[br/]]" +
        	"$listには、imRepeatタグのlist属性に設定されたバインド変数が設定され、自動生成されたHelperBeanクラスからデータを取得するように変換されます。[[br/]]" +
			"$itemには、imRepeatタグのitem属性に設定された内部変数名に変換されます。[[br/]]" +
			"$indexには、imRepeatタグのindex属性に設定された内部変数名に変換されます。[[br/]]" +
			"$minには、imRepeatタグのmin属性に設定された値に変換されます。[[br/]]" +
			"$maxには、imRepeatタグのmax属性に設定された値に変換されます。[[br/]]" +
			"$Item.TYPEには、imRepeatタグのitem属性に設定された内部変数のデータ型をフルパスに変換されます。[[br/]]" +
			"ただし、imRepeatタグにルールに定義された属性を未設定した場合にはその属性はJSPに変換されません。[[br/]][[br/]]" +
			"[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]" +
			"<imart:repeat list=\"<%=helperBean.getList()%>\" [[br/]]" +
        	"　　　item=\"record\" [[br/]]" +
        	"　　　index=\"idx\" [[br/]]" +
        	"　　　type=\"jp.co.imart.sample.vc.templatehtml.samplePage.view.Record\">[[br/]]" +
        	"　　　<%=index%> : <%=record.getUserCode()%>[[br/]]" +
			"</imart:repeat>[[br/]][[br/]]" +
			"list属性に設定された${list}は、バインド変数として利用されHelperBeanクラスからデータを取得して画面上に表示されます。[[br/]]" +
        	"type属性にはitem属性に設定された変数名のフルパスで記述しiwpのrepeatタグの内部でキャストする型として利用されます。"
        );

        /*
         * タグルール 設定
         */
        JSPCustomTagRule jspRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // Each $name placeholder is filled from the imRepeat attribute of the same name, and $BODY
        // takes the nested content; per the rule description, an attribute left unset is dropped
        // from the generated JSP.
        jspRule.setRule("<imart:repeat list=\"$list\" item=\"$item\" index=\"$index\" min=\"$min\" max=\"$max\" type=\"$Item.TYPE\">$BODY</imart:repeat>");
        // The imart prefix in the JSP rule resolves only through this taglib import, so the prefix
        // set on tagLib must match the one used in the rule text.
        jspRule.getTagLibImports().add(tagLib);
        ImartTagRule imartRule = VcFactory.eINSTANCE.createImartTagRule();
        // Unlike the JSP rule, item and index are fixed literals here rather than $item and
        // $index, and the IMART rule adds an $action placeholder that no declared attribute
        // supplies.
        imartRule.setRule("<IMART type=\"repeat\" list=\"$list\" item=\"item\" index=\"index\" min=\"$min\" max=\"$max\" action=\"$action\">$BODY</IMART>");

        // タグ 設定
        TemplateHTMLTag imRepeatTag = VcFactory.eINSTANCE.createTemplateHTMLTag();
        imRepeatTag.setId("imRepeat");
        imRepeatTag.setFormTag(false);
        // The tag wraps a body to repeat, so an empty body is not allowed and the tag is not an
        // editable form element.
        imRepeatTag.setEmptyBody(false);
        imRepeatTag.setEditable(false);
        imRepeatTag.setImartTagRule(imartRule);
        imRepeatTag.setJspCustomTagRule(jspRule);
        imRepeatTag.setDescription(tagDescription);
        imRepeatTag.setRuleDescription(ruleDescription);
        imRepeatTag.setSampleCode(sampleCode);
        // Attributes are added in the same order as they appear in the rule text: list, item,
        // index, min, max.
        imRepeatTag.getAttrs().add(listAttr);
        imRepeatTag.getAttrs().add(itemAttr);
        imRepeatTag.getAttrs().add(indexAttr);
        imRepeatTag.getAttrs().add(minAttr);
        imRepeatTag.getAttrs().add(maxAttr);

        return imRepeatTag;
	}

}
