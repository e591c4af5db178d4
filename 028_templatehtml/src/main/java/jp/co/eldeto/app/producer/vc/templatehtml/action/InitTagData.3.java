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
 * Builds the template HTML tag definition for imItemNameTd. Nothing is cached, so each call
 * returns a new, unshared object graph.
 */
public class InitTagData {

    public static TemplateHTMLTag createImItemNameTdTag() {

        // 属性：name
        TemplateHTMLTagAttr imItemNameTdAttrName = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        imItemNameTdAttrName.setName("name");
        // Only name is marked required. The require, i18n and attr attributes below are left at
        // their factory default.
        imItemNameTdAttrName.setRequired(true);
        imItemNameTdAttrName.setType("String");
        imItemNameTdAttrName.setDescription("項目名称");
        // 属性：require
        TemplateHTMLTagAttr imItemNameTdAttrRequire = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        imItemNameTdAttrRequire.setName("require");
        imItemNameTdAttrRequire.setType("String");
        imItemNameTdAttrRequire.setDescription("必須項目の指定");
        // 属性：i18n
        TemplateHTMLTagAttr imItemNameTdAttrI18n = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        imItemNameTdAttrI18n.setName("i18n");
        imItemNameTdAttrI18n.setType("String");
        imItemNameTdAttrI18n.setDescription("国際化項目の指定");
        // 属性：attr
        TemplateHTMLTagAttr imItemNameTdAttrAttr = VcFactory.eINSTANCE.createTemplateHTMLTagAttr();
        imItemNameTdAttrAttr.setName("attr");
        imItemNameTdAttrAttr.setType("String");
        imItemNameTdAttrAttr.setDescription("<td> タグに設定する各属性値");

        // JSPカスタムタグにおけるTag Lib定義
        TagLib jspCustomTagTagLib = VcFactory.eINSTANCE.createTagLib();
        jspCustomTagTagLib.setPrefix("imarttag");
        jspCustomTagTagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        // JSPカスタムタグのルール
        JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // The $-prefixed tokens are placeholders that are replaced with attribute values when
        // converting to JSP. The prefix imarttag must match the prefix set on jspCustomTagTagLib
        // above.
        jspCustomTagRule.setRule("<imarttag:imartItemNameTd name=\"$name\" require=\"$require\" i18n=\"$i18n\" attr=\"$ATTR\" />");
        // Attaching the tag library here is what lets the imarttag prefix in the rule resolve in
        // the generated JSP.
        jspCustomTagRule.getTagLibImports().add(jspCustomTagTagLib);

        // <IMART>タグによる記述のルール
        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // This rule writes attrs="$ATTRS", while the JSP rule writes attr="$ATTR". Keep each
        // rule's spelling as it is.
        imartTagRule.setRule("<IMART type=\"imItemName\" name=\"$name\" require=\"$require\" i18n=\"$i18n\" attrs=\"$ATTRS\" ></IMART>");

        // タグ説明
        TagDescription tagDescription = VcFactory.eINSTANCE.createTagDescription();
        tagDescription
                .setDescription("<im:div tag=\"imItemNameTd\"> タグ。[[br/]][[br/]]入力項目の「項目名称」を表示します。[[br/]]登録系画面や更新・削除系画面で、入力項目の項目名称を記述する際に使用します。[[br/]]属性 name に指定した値が、項目名称として表示されます。[[br/]]属性 require を指定すると、「必須項目」として表示されます。[[br/]]「必須項目」の場合は、項目名称が太字で表示され、赤色で「（必須）」の文字が記述されます。[[br/]]属性 require が未指定の場合は、「通常項目」として表示されます。[[br/]][[br/]][[strong]][[i]]制約[[/i]][[/strong]][[br/]][[blockquote]]html の <td> タグとして作成されるため、<table><tr> 〜 </tr></table> 内に記述してください。[[br/]]また、デザインを統一するために本タグを使用する際には、必ずに使用例に示す <table><tr> 〜 </tr></table>の中に記述してください。 [[/blockquote]]");

        // サンプルコード
        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        sampleCode
                .setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\"\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]　　<head>[[br/]]　　　　<im:div tag=\"imDesignCss\"/>[[br/]]　　</head>[[br/]]　　<body>[[br/]]　　　　<table class=\"edit\">[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<!-- 通常表示 -->[[br/]]　　　　　　　　<im:div tag=\"imItemNameTd\" name=\"ユーザID\" width=\"150\" />[[br/]]　　　　　　</tr>[[br/]]　　　　　　<tr>[[br/]]　　　　　　　　<!-- 必須表示 -->[[br/]]　　　　　　　　<im:div tag=\"imItemNameTd\" name=\"ユーザ名\" require=\"true\" />[[br/]]　　　　　　</tr>[[br/]]　　　　</table>[[br/]]　　</body>[[br/]]</html>");

        // ルール説明
        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        tagRuleDescription
                .setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]] <imarttag:imartItemNameTd name=\"$name\" [[br/]]　　　require=\"$require\" [[br/]]　　　i18n=\"$i18n\" [[br/]]　　　attr=\"$ATTR\" />[[br/]][[br/]]TemplateHTMLエディター側で記述した<im:div tag=\"imItemNameTd\">タグは上記のルールに従ってJSPに変換されます。[[br/]]$nameには、imItemNameTdタグのname属性に設定された値に変換されます。[[br/]]$requireには、imItemNameTdタグのrequire属性に設定された値に変換されます。[[br/]]$i18nには、imItemNameTdタグのi18n属性に設定された値に変換されます。[[br/]]$attrには、imItemNameTdタグの「その他」属性に設定された値に変換されます。[[br/]][[br/]][[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]<imarttag:imartItemNameTd name=\"ユーザID\" width=\"150\" />[[br/]]<imarttag:imartItemNameTd name=\"ユーザ名\" require=\"true\" />");

        // テンプレートHTMLタグの作成
        TemplateHTMLTag tag = VcFactory.eINSTANCE.createTemplateHTMLTag();

        // テンプレートHTMLタグの基本情報登録
        tag.setId("imItemNameTd");
        tag.setFormTag(false);
        // The tag takes no body, which matches the self-closing form used in both the sample and
        // the JSP rule.
        tag.setEmptyBody(true);
        tag.setEditable(false);
        tag.setDeprecated(false);
        tag.setScope("public");
        // This is the since value recorded on the tag definition.
        tag.setSince("7.1.2");

        // 説明やサンプルコードの登録
        tag.setDescription(tagDescription);
        tag.setSampleCode(sampleCode);
        tag.setRuleDescription(tagRuleDescription);

        // ルールの登録
        tag.setImartTagRule(imartTagRule);
        tag.setJspCustomTagRule(jspCustomTagRule);

        // 属性の登録
        tag.getAttrs().add(imItemNameTdAttrName);
        tag.getAttrs().add(imItemNameTdAttrRequire);
        tag.getAttrs().add(imItemNameTdAttrI18n);
        tag.getAttrs().add(imItemNameTdAttrAttr);

        return tag;
    }

}
