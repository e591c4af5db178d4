/*
 * Builds a tag-library XML document describing the template HTML tags and writes it into the
 * plug-in bundle. create first saves the built-in tag definitions through TemplateHTMLTagManager.
 * It then starts from an imart-tag-library root, adds a root description, and for every .xml file
 * in the bundle's templateTag folder reloads the tag with that file's base name and appends an
 * imart-tag entry. The document is serialized pretty-printed without an XML declaration, and [[
 * and ]] are turned into < and >. The result is written as UTF-8 to templatehtml_tag_api.xml in
 * the bundle's taglibs folder. Parse and I/O errors are printed, not thrown.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.action;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTag;
import jp.co.eldeto.app.producer.core.model.vc.TemplateHTMLTagAttr;
import jp.co.eldeto.app.producer.vc.templatehtml.Activator;
import jp.co.eldeto.app.producer.vc.templatehtml.core.TemplateHTMLTagManager;

import org.apache.xerces.dom.DOMImplementationImpl;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.emf.common.util.EList;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * タグ情報配置場所にタグ情報を生成するクラス
 */
class CreateTemplateHTMLTagXML {

    /**
     * Saves 19 built-in tag definitions. It runs first in create, before the templateTag folder is
     * listed.
     */
    private void createTemplateHtmlRuleXML() {
        TemplateHTMLTagManager.save(InitTagData.createImDesignCssTag());

        TemplateHTMLTagManager.save(InitTagData.createFormTag());

        TemplateHTMLTagManager.save(InitTagData.createImConditionTag());
        TemplateHTMLTagManager.save(InitTagData.createImDecisionTag());
        TemplateHTMLTagManager.save(InitTagData.createImFileDownloadFormTag());
        TemplateHTMLTagManager.save(InitTagData.createImTitleBarTag());
        TemplateHTMLTagManager.save(InitTagData.createImToolbarFrameTag());
        TemplateHTMLTagManager.save(InitTagData.createImToolbarLeftTag());
        TemplateHTMLTagManager.save(InitTagData.createImToolbarRightTag());
        TemplateHTMLTagManager.save(InitTagData.createRepeatTag());
        TemplateHTMLTagManager.save(InitTagData.createImIconTag());
        TemplateHTMLTagManager.save(InitTagData.createImFloatingCalendarTag());
        TemplateHTMLTagManager.save(InitTagData.createImInputTdTag());
        TemplateHTMLTagManager.save(InitTagData.createImItemNameTdTag());
        TemplateHTMLTagManager.save(InitTagData.createImListControlTag());
        TemplateHTMLTagManager.save(InitTagData.createImListHeaderTag());
        TemplateHTMLTagManager.save(InitTagData.createImLoginUserTag());
        TemplateHTMLTagManager.save(InitTagData.createImSelectTdTag());
        TemplateHTMLTagManager.save(InitTagData.createImSelectTag());
    }

    public void create() {
        // ルールXMLを出力
        createTemplateHtmlRuleXML();

        try {
            // Parsing a literal string gives a document whose root element is an empty
            // imart-tag-library, ready for the entries appended below.
            Document doc =
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                            new InputSource(new StringReader("<imart-tag-library></imart-tag-library>")));
            Element root = doc.getDocumentElement();// imart-tag-library

            // root description
            createRootDescription(doc, root);

            // 各タグ用情報 create
            File templateTags = new File(getTagLibsSaveFilePath("templateTag"));

            // ソースXMLファイルの一覧を取得する
            String[] files = templateTags.list(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    // Only names ending in lower-case ".xml" are kept; other files in the folder
                    // are ignored.
                    return name.endsWith(".xml");
                }
            });

            // ソースXMLファイルから拡張子を除いたファイル名を取得する
            for (String name : files) {
                // The name is cut at its last dot, so "imForm.xml" becomes the tag id "imForm".
                // Entries appear in the order File.list returns, which is not sorted.
                name = name.substring(0, name.lastIndexOf("."));
                createImartTags(doc, root, name);
            }

            // Replacement happens after serialization: text such as "[[br/]]" stored in text nodes
            // would be escaped by the serializer, but here it becomes real markup "<br/>" in the
            // written file.
            String javaDocContent = getWriteToString(doc);
            // [[をタグに変換する
            javaDocContent = javaDocContent.replaceAll("\\[\\[", "<").replaceAll("\\]\\]", ">");
            writeStringToFile(javaDocContent, "UTF-8");

        } catch (SAXException e) {
            // On any of these exceptions the method returns without writing the output file.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }


    }

    private void createImartTags(Document rootDoc, Element rootElement, String id) {
        // The tag definition is loaded by id. Tags whose scope is "private" (any case) produce no
        // entry at all.
        TemplateHTMLTag tag = TemplateHTMLTagManager.reload(id);

        // scope 確認
        if ("private".equalsIgnoreCase(tag.getScope())) {
            return;
        }

        // public タグとして documentation する
        String category = null;
        // The first list containing the id decides the category, checked in this order. For
        // example, "imSelect" is only in the control list and gives "control", while "imRepeat"
        // gives "statement". An id in no list falls back to "indication", the same as the first
        // list.
        if (TemplateHTMLTagDocGenerateHandler._category4indication.contains(id)) {
            category = "indication";
        } else if (TemplateHTMLTagDocGenerateHandler._category4statement.contains(id)) {
            category = "statement";
        } else if (TemplateHTMLTagDocGenerateHandler._category4request.contains(id)) {
            category = "request";
        } else if (TemplateHTMLTagDocGenerateHandler._category4response.contains(id)) {
            category = "response";
        } else if (TemplateHTMLTagDocGenerateHandler._category4control.contains(id)) {
            category = "control";
        } else if (TemplateHTMLTagDocGenerateHandler._category4graph.contains(id)) {
            category = "graph";
        } else if (TemplateHTMLTagDocGenerateHandler._category4mobile.contains(id)) {
            category = "mobile";
        } else {
            category = "indication";
        }

        // タグ名のコメント
        rootElement.appendChild(rootDoc.createComment(id + " タグ"));

        Element imartTagElement = rootDoc.createElement("imart-tag");
        rootElement.appendChild(imartTagElement);

        Element idElemtnt = rootDoc.createElement("id");
        imartTagElement.appendChild(idElemtnt);
        idElemtnt.appendChild(rootDoc.createTextNode(id));

        Element categoryElement = rootDoc.createElement("category");
        imartTagElement.appendChild(categoryElement);
        categoryElement.appendChild(rootDoc.createTextNode(category));

        Element tagNameElement = rootDoc.createElement("tag-name");
        imartTagElement.appendChild(tagNameElement);
        // tag-name repeats the id; the definition's own name is not used.
        tagNameElement.appendChild(rootDoc.createTextNode(id));

        Element bodyContentElement = rootDoc.createElement("body-content");
        imartTagElement.appendChild(bodyContentElement);
        // Tags with an empty body are documented as having no body ("なし"); all others accept tags
        // and HTML.
        bodyContentElement.appendChild(rootDoc.createTextNode(tag.isEmptyBody() ? "なし"
                : "TemplateHTMLTagタグおよびHTML"));

        // description (API用説明)
        if (tag.getDescription() != null) {
            // description, tag-rule and sample-code are emitted only when the definition has them,
            // each taking the text of its description object.
            Element descriptionElement = rootDoc.createElement("description");
            imartTagElement.appendChild(descriptionElement);
            descriptionElement.appendChild(rootDoc.createTextNode(tag.getDescription().getDescription()));
        }
        // タグ利用ルール用説明
        if (tag.getRuleDescription() != null) {
            Element ruleDescription = rootDoc.createElement("tag-rule");
            imartTagElement.appendChild(ruleDescription);
            ruleDescription.appendChild(rootDoc.createTextNode(tag.getRuleDescription().getDescription()));
        }
        // タグサンプルコード
        if (tag.getSampleCode() != null) {
            Element sampleCodeElement = rootDoc.createElement("sample-code");
            imartTagElement.appendChild(sampleCodeElement);
            sampleCodeElement.appendChild(rootDoc.createTextNode(tag.getSampleCode().getDescription()));
        }

        // attribute
        EList<TemplateHTMLTagAttr> attrs = tag.getAttrs();
        for (TemplateHTMLTagAttr attr : attrs) {

            Element attributeElement = rootDoc.createElement("attribute");
            imartTagElement.appendChild(attributeElement);

            // name
            Element attributeNameElement = rootDoc.createElement("attr-name");
            // An attribute named "attr" (trimmed, any case) is listed as "その他"; other names are
            // written unchanged, untrimmed.
            attributeElement.appendChild(attributeNameElement);
            // attr 場合は、その他にする
            attributeNameElement.appendChild(rootDoc.createTextNode(("attr".equalsIgnoreCase(attr.getName().trim())) ? "その他"
                    : attr.getName()));

            // desc
            Element attributeDescElement = rootDoc.createElement("description");
            attributeElement.appendChild(attributeDescElement);
            attributeDescElement.appendChild(rootDoc.createTextNode(attr.getDescription()));

            // required
            Element requiredElement = rootDoc.createElement("required");
            attributeElement.appendChild(requiredElement);
            // Written as the literal text "true" or "false".
            requiredElement.appendChild(rootDoc.createTextNode(Boolean.toString(attr.isRequired())));

            // type
            Element typeElement = rootDoc.createElement("type");
            attributeElement.appendChild(typeElement);

            // For imRepeat only, the item and index attributes get the fixed types Item and
            // String. These override whatever type the definition stores; every other attribute
            // uses its stored type.
            if ("imRepeat".equals(id) && "item".equalsIgnoreCase(attr.getName())) {
                typeElement.appendChild(rootDoc.createTextNode("Item"));
            } else if ("imRepeat".equals(id) && "index".equalsIgnoreCase(attr.getName())) {
                typeElement.appendChild(rootDoc.createTextNode("String"));
            } else {
                typeElement.appendChild(rootDoc.createTextNode(attr.getType()));
            }
        }

        // since
        Element sinceElement = rootDoc.createElement("since");
        imartTagElement.appendChild(sinceElement);
        // since closes the entry, after all attributes.
        sinceElement.appendChild(rootDoc.createTextNode(tag.getSince()));
    }

    /**
     * root description を生成。
     *
     * @param rootDocument ドキュメント
     * @param rootElement ルート エレメント
     */
    private void createRootDescription(Document rootDocument, Element rootElement) {
        Element rootDescription = rootDocument.createElement("description");
        // The root description starts with an empty br element, then the strong title and a
        // blockquote, all as child elements, so they serialize as markup rather than escaped text.
        rootDescription.appendChild(rootDocument.createElement("br"));
        rootElement.appendChild(rootDescription);

        Element titleElement = rootDocument.createElement("strong");
        titleElement.appendChild(rootDocument.createTextNode("TemplateHTMLタグＡＰＩ"));
        rootDescription.appendChild(titleElement);

        Element blockquoteElement = rootDocument.createElement("blockquote");
        blockquoteElement.appendChild(rootDocument.createTextNode("TemplateHTMLタグのサンプルAPI"));
        rootDescription.appendChild(blockquoteElement);
    }

    private String getWriteToString(Document document) {
        // Xerces' DOM implementation supplies the load/save serializer used here.
        DOMImplementationLS impl = new DOMImplementationImpl();
        LSSerializer domWriter = impl.createLSSerializer();
        // 設定を指定
        domWriter.getDomConfig().setParameter("format-pretty-print", Boolean.TRUE);
        // Without the XML declaration the output starts directly with the imart-tag-library
        // element.
        domWriter.getDomConfig().setParameter("xml-declaration", false);
        return domWriter.writeToString(document);
    }

    private void writeStringToFile(String javaDocContent, String encode) {
        FileOutputStream os = null;
        OutputStreamWriter writer = null;
        try {
            // The target is always templatehtml_tag_api.xml inside the bundle's taglibs folder; an
            // existing file is overwritten.
            File javaDocFile = new File(getTagLibsSaveFilePath("taglibs") + "/templatehtml_tag_api.xml");

            // When the file is missing, the file is pre-created only if mkdirs actually created
            // the parent folders. Otherwise FileOutputStream creates the file itself, provided the
            // parent exists.
            if (!javaDocFile.exists()) {
                File parent = new File(javaDocFile.getParent());
                if (parent.mkdirs()) {
                    javaDocFile.createNewFile();
                }
            }
            //ファイルの生成
            os = new FileOutputStream(javaDocFile);
            writer = new OutputStreamWriter(os, encode);
            //文字列をセット
            writer.write(javaDocContent);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The writer is closed before the stream so its buffered characters are flushed
                // into the stream first.
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Resolves the bundle entry "/<tagId>" to a local file URL through FileLocator and returns its
     * path part. An IOException from the lookup propagates to the caller.
     */
    private static String getTagLibsSaveFilePath(String tagId) throws IOException {

        Bundle bundle = Activator.getDefault().getBundle();
        URL url = FileLocator.toFileURL(bundle.getEntry("/" + tagId));

        return url.getPath();
    }
}
