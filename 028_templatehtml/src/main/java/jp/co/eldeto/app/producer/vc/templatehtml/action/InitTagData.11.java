package jp.co.eldeto.app.producer.vc.templatehtml.action;
import jp.co.eldeto.app.producer.core.model.vc.ImartTagRule;
import jp.co.eldeto.app.producer.core.model.vc.JSPCustomTagRule;
import jp.co.eldeto.app.producer.core.model.vc.PreviewTagRule;
import jp.co.eldeto.app.producer.core.model.vc.SampleCode;
import jp.co.eldeto.app.producer.core.model.vc.TagDescription;
import jp.co.eldeto.app.producer.core.model.vc.TagLib;
import jp.co.eldeto.app.producer.core.model.vc.TagRuleDescription;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.VcFactory;

/**
 * Builds the template HTML tag definitions, among them the toolbar left and
 * toolbar right tags.
 */
public class InitTagData {

    /** <im:div tag="imToolbarLeft"> */
    public static TemplateHTMLTag createImToolbarLeftTag() {
        
        // A new TagLib is built on every call, so each returned tag owns its own import and the
        // left and right tags never share model objects.
        TagLib imarttagTagLib = VcFactory.eINSTANCE.createTagLib();
        // This prefix must match the "imarttag:" prefix used in the JSP rule below, or the
        // generated JSP would reference an undeclared tag library.
        imarttagTagLib.setPrefix("imarttag");
        imarttagTagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        
        JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // $BODY is the placeholder for the content written between the opening and closing
        // template tags; the same token is used in the IMART and preview rules so one body maps to
        // every output form.
        jspCustomTagRule.setRule("<imarttag:imartToolbarLeft>$BODY</imarttag:imartToolbarLeft>");
        // Attaching the import to the rule means any page that emits this rule also needs this tag
        // library declared.
        jspCustomTagRule.getTagLibImports().add(imarttagTagLib);

        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        // The IMART form selects the behaviour by its type attribute, which here carries the same
        // name as the tag id.
        imartTagRule.setRule("<IMART type=\"imToolbarLeft\">$BODY</IMART>");

        TagDescription description = VcFactory.eINSTANCE.createTagDescription();
        description.setDescription("<im:div tag=\"imToolbarLeft\"> タグ。[[br/]][[br/]]"
                + "ツールバー内の 左側 に「処理リンク」を表示させたいときに使用します。[[br/]]"
                + "ツールバーの左側に表示する「処理リンク」がないときは、省略可能です。[[br/]]"
                + "<im:div tag=\"imToolbarLeft\"> \uff65\uff65\uff65 </im:div> に挟まれた範囲に記述された「処理リンク」は、ツールバー内で左寄せに表示されます。[[br/]]"
                + "本タグに挟まれた範囲には、複数の 「処理リンク」 を記述することができます。[[br/]][[br/]]"

                + "「処理リンク」には、<im:div tag=\"imIcon\"> タグ（詳細は <im:div tag=\"imIcon\"> を参照）だけでなく、通常のHTMLタグ"
                + " <A href=\"XXXX\"></A> なども記述することが可能です。[[br/]][[br/]]"

                + "[[strong]][[i]]制約[[/i]][[/strong]][[br/]]"
                + "[[blockquote]]"
                + "本タグを単独で利用することはできません。"
                + "<im:div tag=\"imToolbarFrame\"> タグの内部タグとして利用してください。[[br/]]"
                + "本タグは <im:div tag=\"imToolbarRight\"> タグの前に記述してください。[[/blockquote]]");

        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\""
                + "\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]"

                + "\u3000\u3000<head>[[br/]]"
                + "\u3000\u3000\u3000\u3000<im:div tag=\"imDesignCss\"/>[[br/]]"
                + "\u3000\u3000</head>[[br/]]"

                + "\u3000\u3000<body>[[br/]]"
                + "\u3000\u3000\u3000\u3000<!-- ツールバー(フレーム)表示 -->[[br/]]"
                + "\u3000\u3000\u3000\u3000<im:div tag=\"imToolbarFram\">[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<!-- 左ツールバ -->[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imToolbarLeft\">[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000name = \"新規登録\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/new.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000href = \"javascript:onAddAction();\" />[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000name = \"検索条件\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/search.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000href = \"javascript:onSearchAction();\" />[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000</im:div>[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<!-- 右ツールバー記述 -->[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000</im:div>[[br/]]"
                + "\u3000\u3000</body>[[br/]]"
                + "</html>");

        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // Shows the JavaEE form of the rule together with a converted example, as text for the
        // reader; the output itself comes from the JSP rule set above.
        tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]]"
                + " <imarttag:imartToolbarLeft>$BODY</imarttag:imartToolbarLeft>[[br/]][[br/]]"

                + "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]"
                + "<imarttag:imartToolbarLeft>[[br/]]"
                + "\u3000\u3000<imarttag:\"imartIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000name = \"新規登録\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/new.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000href = \"javascript:onAddAction();\" />[[br/]]"
                + "\u3000\u3000<imarttag:\"imartIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000name = \"検索条件\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/search.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000href = \"javascript:onSearchAction();\" />[[br/]]"
                + "</imarttag:imartToolbarLeft>");

        PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
        // In preview the body becomes a single table cell; nowrap keeps the links on one line, and
        // the toolbar_left class gives the left alignment.
        previewTagRule.setRule("<td class=\"toolbar_left\" nowrap=\"nowrap\">$BODY</td>");

        TemplateHTMLTag imToolbarLeft = VcFactory.eINSTANCE.createTemplateHTMLTag();

        // The id matches the type in the IMART rule and the tag name in the description.
        imToolbarLeft.setId("imToolbarLeft");
        imToolbarLeft.setFormTag(false);
        // false because the tag wraps a body of links rather than standing as an empty element.
        imToolbarLeft.setEmptyBody(false);
        // Both flags are false: this is a layout container, not a form element, and it is not
        // editable.
        imToolbarLeft.setEditable(false);
        imToolbarLeft.setPreviewTagRule(previewTagRule);
        imToolbarLeft.setSince("7.1.0");
        imToolbarLeft.setDeprecated(false);
        imToolbarLeft.setDescription(description);
        imToolbarLeft.setSampleCode(sampleCode);
        imToolbarLeft.setRuleDescription(tagRuleDescription);
        imToolbarLeft.setImartTagRule(imartTagRule);
        imToolbarLeft.setJspCustomTagRule(jspCustomTagRule);

        return imToolbarLeft;
    }

    /** <im:div tag="imToolbarRight"> */
    public static TemplateHTMLTag createImToolbarRightTag() {
        
        // Same construction as the left tag; only the names, the texts and the preview cell class
        // differ, so changes to one method usually belong in the other too.
        TagLib imarttagTagLib = VcFactory.eINSTANCE.createTagLib();
        imarttagTagLib.setPrefix("imarttag");
        imarttagTagLib.setUri("http://www.intra-mart.co.jp/taglib/foundation/imarttag");
        
        JSPCustomTagRule jspCustomTagRule = VcFactory.eINSTANCE.createJSPCustomTagRule();
        // The tag name here must stay in step with the "imarttag" prefix declared on the import
        // above.
        jspCustomTagRule.setRule("<imarttag:imartToolbarRight>$BODY</imarttag:imartToolbarRight>");
        jspCustomTagRule.getTagLibImports().add(imarttagTagLib);

        ImartTagRule imartTagRule = VcFactory.eINSTANCE.createImartTagRule();
        imartTagRule.setRule("<IMART type=\"imToolbarRight\">$BODY</IMART>");

        TagDescription description = VcFactory.eINSTANCE.createTagDescription();
        // The constraint text requires this tag to come after the left tag inside the toolbar
        // frame; the code itself does not enforce that order.
        description.setDescription("<im:div tag=\"imToolbarRight\"> タグ。[[br/]][[br/]]"
                + "ツールバー内の 右側 に「処理リンク」を表示させたいときに使用します。[[br/]]"
                + "ツールバーの右側に表示する「処理リンク」がないときは、省略可能です。[[br/]]"
                + "<im:div tag=\"imToolbarRight\"> \uff65\uff65\uff65 </im:div> に挟まれた範囲に記述された「処理リンク」は、ツールバー内で右寄せに表示されます。[[br/]]"
                + "本タグに挟まれた範囲には、複数の 「処理リンク」 を記述することができます。[[br/]]"
                + "「処理リンク」には、<im:div tag=\"imIcon\"> タグ（詳細は <im:div tag=\"imIcon\"> を参照）だけでなく、通常のHTMLタグ"
                + " <A href=\"XXXX\"></A> なども記述することが可能です。[[br/]][[br/]]"

                + "[[strong]][[i]]制約[[/i]][[/strong]][[br/]]"
                + "[[blockquote]]"
                + "本タグを単独で利用することはできません。"
                + "<im:div tag=\"imToolbarFrame\"> タグの内部タグとして利用してください。[[br/]]"
                + "本タグは<im:div tag=\"imToolbarLeft\"> \uff65\uff65\uff65 </im:div> タグの後に記述してください。[[/blockquote]]");

        SampleCode sampleCode = VcFactory.eINSTANCE.createSampleCode();
        // The left toolbar is shown only as a comment so the sample puts the focus on where the
        // right block goes.
        sampleCode.setDescription("<html xmlns=\"http://www.w3.org/1999/xhtml\""
                + "\txmlns:im=\"http://www.intra-mart.jp/products/eBuilder/TemplateHTML\">[[br/]]"

                + "\u3000\u3000<head>[[br/]]"
                + "\u3000\u3000\u3000\u3000<im:div tag=\"imDesignCss\"/>[[br/]]"
                + "\u3000\u3000</head>[[br/]]"

                + "\u3000\u3000<body>[[br/]]"
                + "\u3000\u3000\u3000\u3000<!-- ツールバー(フレーム)表示 -->[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000<im:div tag=\"imToolbarFram\">[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<!-- 左ツールバ -->[[br/]][[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<!-- ツールバー(右)表示 -->[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imToolbarRight\">[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000name = \"戻る\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/arrow_left.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000href = \"javascript:onBackAction();\" />[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000<im:div tag=\"imIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000name = \"最新情報\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/refresh.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000href = \"javascript:onReloadAction();\" />[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000\u3000</im:div>[[br/]]"
                + "\u3000\u3000\u3000\u3000</im:div>[[br/]]"
                + "\u3000\u3000</body>[[br/]]"
                + "</html>");

        TagRuleDescription tagRuleDescription = VcFactory.eINSTANCE.createTagRuleDescription();
        // Text for the reader only; what is generated comes from the JSP rule set above.
        tagRuleDescription.setDescription("[[strong]]JavaEE開発モデルの場合[[/strong]][[br/]]"
                + " <imarttag:imToolbarRight>$BODY</imarttag:imToolbarRight>[[br/]][[br/]]"

                + "[[strong]][[i]]JSPに変換例[[/i]][[/strong]][[br/]]"
                + "<imarttag:imToolbarRight>[[br/]]"
                + "\u3000\u3000<imarttag:\"imartIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000name = \"新規登録\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/new.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000href = \"javascript:onAddAction();\" />[[br/]]"
                + "\u3000\u3000<imarttag:\"imartIcon\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000name = \"検索条件\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000icon = \"images/standard/search.gif\"[[br/]]"
                + "\u3000\u3000\u3000\u3000\u3000href = \"javascript:onSearchAction();\" />[[br/]]"
                + "</imarttag:imToolbarRight>");

        PreviewTagRule previewTagRule = VcFactory.eINSTANCE.createPreviewTagRule();
        // The toolbar_right class makes this cell right-aligned, the mirror of the left tag's
        // cell.
        previewTagRule.setRule("<td class=\"toolbar_right\" nowrap=\"nowrap\">$BODY</td>");

        TemplateHTMLTag imToolbarRight = VcFactory.eINSTANCE.createTemplateHTMLTag();

        // The id matches the type used in the IMART rule for this tag.
        imToolbarRight.setId("imToolbarRight");
        imToolbarRight.setFormTag(false);
        // false because the tag wraps a body of links rather than standing as an empty element.
        imToolbarRight.setEmptyBody(false);
        imToolbarRight.setEditable(false);
        imToolbarRight.setPreviewTagRule(previewTagRule);
        // Both toolbar tags carry the same since value and are not deprecated.
        imToolbarRight.setSince("7.1.0");
        imToolbarRight.setDeprecated(false);
        imToolbarRight.setDescription(description);
        imToolbarRight.setSampleCode(sampleCode);
        imToolbarRight.setRuleDescription(tagRuleDescription);
        imToolbarRight.setImartTagRule(imartTagRule);
        imToolbarRight.setJspCustomTagRule(jspCustomTagRule);

        return imToolbarRight;
    }

}
