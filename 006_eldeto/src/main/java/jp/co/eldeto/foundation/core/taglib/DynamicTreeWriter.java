/*
 * Renders a tree obtained from getList() as HTML, one DIV row per node, by appending to a single
 * StringBuffer that each method receives and returns. writeBody writes the home row, then makeData
 * walks each sibling level in order. Each node becomes a leaf item, a fixed folder (a container
 * with no children) or a switch folder (a container with children), and a switch folder's children
 * are written right after it with a longer indent. The last sibling of every level uses the "end"
 * variants, which draw an L connector instead of a T. writeHead and writeTail copy class-path
 * resources around the tree, and writeTail also adds a hidden form of settings for the page
 * script.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.InputStream;
import java.util.Collection;

import javax.servlet.jsp.JspException;

import jp.co.eldeto.foundation.page.TreeNode;
import jp.co.eldeto.foundation.page.TreeNodeContainer;
import jp.co.eldeto.foundation.page.TreeNodeProvider;

/**
 * 動的ツリー表示を行うためのタグライブラリ
 */
public abstract class DynamicTreeWriter extends AbstractTreeWriter {

    // 静的フィールド
    private static final String IMAGE_SRC = "@imageSrc";

    /**
     * Writes the home row first, then the top-level children with the id prefix "tree_root/" and
     * an empty indent, so every row id descends from the home row's id "tree_root".
     */
    StringBuffer writeBody(StringBuffer htmlBuffer) {
        
        TreeNodeProvider list = getList();

        htmlBuffer = writeRoot(htmlBuffer);
        
        // ルートの要素は子の数が１つ以上あるものとしてマークアップする。
        // 'conct_*'は子が存在するならば何かしらの画像が入るものである。
        // よってデータ数による判定及び判定のためのループなどは存在しない。
        Collection nodes = list.getChildNodes();
        // makeData reads the element at index length-1, so an empty level must not be passed to
        // it; with no children only the home row is written.
        if (nodes.size() != 0) {
            htmlBuffer = makeData(nodes, "tree_root/", "", htmlBuffer);
        }
        
        return htmlBuffer;
    }

    /**
     * 指定された等位のツリーデータを表示する。引数には等位のディレクトリのパスが渡される。
     */
    private StringBuffer makeData(Collection nodeCollection, String id_prefix, String indent, StringBuffer htmlBuffer) {
        
        // The array lets each sibling be addressed by position, and that position becomes the last
        // segment of its row id.
        TreeNode[] nodes = new TreeNode[nodeCollection.size()];
        nodes = (TreeNode[])nodeCollection.toArray(nodes);
        
        // 先頭及び中途の要素の作成
        // 最後のデータは末端要素なので、そのための場所を開けておく
        int max = nodes.length - 1;
        String id = null;
        // The loop covers indexes 0 to max-1 with the T-connector writers; the sibling at index
        // max is written after the loop with the end writers. With a single node, max is 0, the
        // loop does not run, and only the end branch writes it.
        if (max >= 0) {
            for (int i = 0; i < max; i++) {
                
                TreeNode node = nodes[i];
                // Only a TreeNodeContainer can be a folder; any other TreeNode is written as an
                // item.
                if (node instanceof TreeNodeContainer) {
                    
                    TreeNodeContainer container = (TreeNodeContainer)node;
                    
                    Collection children = container.getChildNodes();
                    // A container with no children gets a row with no open/close link, and its id
                    // is just prefix plus index, for example "tree_root/0".
                    if (children.size() == 0) {

                        id = id_prefix + i;
                        htmlBuffer = writeFixedFolder(container, id, indent, htmlBuffer);
                    }
                    else {
                        // The ":T" suffix marks an expandable folder that is not last, for example
                        // "tree_root/1:T", and its children get ids such as "tree_root/1:T/0".
                        id = id_prefix + i + ":T";
                        htmlBuffer = writeSwitchFolder(container, id, indent, htmlBuffer);
                        // The children's indent gains a conct_I image so their rows show a
                        // vertical line running on toward this folder's later siblings.
                        String imageTagString = getImageTagString("images/tree/conct_I.gif",0,19,16);
                        // The return value is not reassigned, but the rows still land in
                        // htmlBuffer because the writers shown append to the buffer they receive
                        // and return that same buffer.
                        makeData(children, id + "/", indent + imageTagString, htmlBuffer);
                    }
                }
                else {
                    id = id_prefix + i;
                    htmlBuffer = writeItem(node, id, indent, htmlBuffer);
                }
            }
        }

        // 末端要素を出力する
        TreeNode node = nodes[max];
        String imageTagString = null;
        // Same three-way choice as in the loop, but with the end writers so the last row of the
        // level gets the L connector.
        if (node instanceof TreeNodeContainer) {

            TreeNodeContainer container = (TreeNodeContainer)node;

            Collection children = container.getChildNodes();
            if (children.size() == 0) {

                id = id_prefix + max;
                htmlBuffer = writeEndFixedFolder(container, id, indent, htmlBuffer);
            }
            else {
                // The ":L" suffix marks an expandable folder that is the last sibling, for example
                // "tree_root/2:L", and its children get prefixes such as "tree_root/2:L/".
                id = id_prefix + max + ":L";
                htmlBuffer = writeEndSwitchFolder(container, id, indent, htmlBuffer);
                // Below a last sibling no line continues, so the children's indent gains a blank
                // space image instead of conct_I.
                imageTagString = getImageTagString("images/tree/space.gif",0,19,16);
                htmlBuffer = makeData(children, id + "/", indent + imageTagString, htmlBuffer);
            }
        }
        else {
            id = id_prefix + max;
            htmlBuffer = writeEndItem(node, id, indent, htmlBuffer);
        }

        return htmlBuffer;
    }

    /**
     * ツリーのルートノードを表示する。
     */
    StringBuffer writeRoot(StringBuffer htmlBuffer) {

        // The root name and click handler come from the tag settings, not from the node provider.
        String rootNote = getRootNote();
        String rootName = getRootName();
        String clickHome = getClickHome();

        htmlBuffer.append("<DIV class=\"tree_cell\" id=\"tree_root\">");

        // The home icon is always wrapped in a tree_switch_home link, whatever the click settings
        // are.
        htmlBuffer.append("<A href=\"JavaScript:tree_switch_home();\">");

        String imageTag = getImageTagString("images/tree/home.gif", 0, 22, 20, rootNote);
        htmlBuffer.append(imageTag);

        htmlBuffer.append("</A>");

        // The root name is wrapped in a tree_click_home link only when a home click action is set.
        // The name is appended without escapeHtml, unlike node names.
        if(clickHome != null){
            htmlBuffer.append("<A href=\"JavaScript:tree_click_home();\">");
        }

        if(rootName != null){
            htmlBuffer.append(rootName);
        }

        if(clickHome != null)htmlBuffer.append("</A>");

        htmlBuffer.append("<BR>");
        htmlBuffer.append("</DIV>");

        return htmlBuffer;
    }

    /**
     * ツリーの項目を表示する。
     */
    StringBuffer writeItem(TreeNode leaf, String id, String indent, StringBuffer htmlBuffer) {
        // The package-level writers on this and the following lines only choose the end flag:
        // false for a sibling with later siblings, true for the last one.
        return writeItem(leaf, id, indent, htmlBuffer, false);
    }
    StringBuffer writeEndItem(TreeNode leaf, String id, String indent, StringBuffer htmlBuffer) {
        return writeItem(leaf, id, indent, htmlBuffer, true);
    }

    /**
     * ツリーの閲覧のみのフォルダを表示する。
     */
    StringBuffer writeFixedFolder(TreeNodeContainer branch, String id, String indent, StringBuffer htmlBuffer) {
        return writeFixedFolder(branch, id, indent, htmlBuffer, false);
    }
    StringBuffer writeEndFixedFolder(TreeNodeContainer branch, String id, String indent, StringBuffer htmlBuffer) {
        return writeFixedFolder(branch, id, indent, htmlBuffer, true);
    }

    /**
     * ツリーの展開フォルダを表示する。
     */
    StringBuffer writeSwitchFolder(TreeNodeContainer branch, String id, String indent, StringBuffer htmlBuffer) {
        return writeSwitchFolder(branch, id, indent, htmlBuffer, false);
    }
    StringBuffer writeEndSwitchFolder(TreeNodeContainer branch, String id, String indent, StringBuffer htmlBuffer) {
        return writeSwitchFolder(branch, id, indent, htmlBuffer, true);
    }

    /**
     * ツリーの項目を作成する。
     */
    private StringBuffer writeItem(TreeNode leaf, String id, String indent, StringBuffer htmlBuffer, boolean end) {

        String conctImageTag = null;
        String prePageImageTag = null;

        htmlBuffer.append("<DIV class=\"tree_cell\" id=\"");
        htmlBuffer.append(id);
        htmlBuffer.append("\">");
        htmlBuffer.append(indent);
        // The T connector joins a row that has later siblings; the L connector ends the branch.
        if (!end)
            conctImageTag = getImageTagString("images/tree/conct_T.gif", 0, 19, 16);
        else
            conctImageTag = getImageTagString("images/tree/conct_L.gif", 0, 19, 16);

        htmlBuffer.append(conctImageTag);

        // The link is opened only when the node has an argument and an item click action is set.
        // The same test at 204 closes it, so the A tags always pair up.
        if(leaf.getArgument() != null && getClickItem()!=null){

            // tree_click_item receives the row id and the argument, escaped so that it stays
            // inside both the single-quoted script string and the double-quoted onClick attribute.
            htmlBuffer.append("<A href=\"JavaScript:void(0);\" onClick=\"return tree_click_item('");
            htmlBuffer.append(id);
            htmlBuffer.append("','");
            htmlBuffer.append(escapeScriptString(leaf.getArgument()) + "');\">");
        }

        prePageImageTag = getImageTagString("images/tree/pre_page.gif", 0, 22, 16, leaf.getNote());
        htmlBuffer.append(prePageImageTag);

        if(leaf.getName() != null){
            htmlBuffer.append(escapeHtml(leaf.getName()));
        }

        if(leaf.getArgument() != null && getClickItem()!=null){
            htmlBuffer.append("</A>");
        }

        htmlBuffer.append("<BR>");
        htmlBuffer.append("</DIV>");

        return htmlBuffer;
    }

    /**
     * ツリーの開閉を行わないフォルダを表示する。
     */
    private StringBuffer writeFixedFolder(TreeNodeContainer container, String id, String indent, StringBuffer htmlBuffer, boolean end) {

        String conctImageTag = null;
        TreeNode branch = (TreeNode)container;
        String folderImageTag = null;

        // 末端の領域を作る
        htmlBuffer.append("<DIV class=\"tree_cell\" id=\"");
        htmlBuffer.append(id);
        htmlBuffer.append("\">");
            
        // 手前のインデントを設定し、更に分岐用の記号を挿入する
        htmlBuffer.append(indent);
        if (!end)
            conctImageTag = getImageTagString("images/tree/conct_T.gif", 0, 19, 16);
        else
            conctImageTag = getImageTagString("images/tree/conct_L.gif", 0, 19, 16);
        htmlBuffer.append(conctImageTag);

        folderImageTag = getImageTagString("images/tree/folder.gif", 0, 22, 16, branch.getNote());
        htmlBuffer.append(folderImageTag);

        // For a fixed folder only the name is linked, to tree_click_folder, under the same
        // argument-and-action test that closes the link at 252.
        if(branch.getArgument() != null && getClickFolder() != null){

            htmlBuffer.append("<A href=\"JavaScript:void(0);\" onClick=\"return tree_click_folder('");
            htmlBuffer.append(id);
            htmlBuffer.append("','" );
            htmlBuffer.append(escapeScriptString(branch.getArgument()));
            htmlBuffer.append("');\">");
        }

        if(branch.getName() != null){
            htmlBuffer.append(escapeHtml(branch.getName()));
        }

        if(branch.getArgument() != null && getClickFolder() != null){
            htmlBuffer.append("</A>");
        }

        htmlBuffer.append("<BR>");
        htmlBuffer.append("</DIV>");
        
        return htmlBuffer;
    }

    /**
     * ツリーの開閉を行うフォルダを表示する
     */
    private StringBuffer writeSwitchFolder(TreeNodeContainer container, String id, String indent, StringBuffer htmlBuffer, boolean end) {

        TreeNode branch = (TreeNode)container;

        String conctImageTag = null;
        String folderImageTag = null;

        // 末端の領域を作る
        htmlBuffer.append("<DIV class=\"tree_cell\" id=\"");
        htmlBuffer.append(id);
        htmlBuffer.append("\">");
            
        // 表示切り替えリンクを設定する
        htmlBuffer.append(indent);
        // The first link wraps the connector and folder icon and toggles the branch through
        // tree_switch_folder with this row's id. The name link below is separate and is closed
        // before it opens.
        htmlBuffer.append("<A href=\"JavaScript:tree_switch_folder('");
        htmlBuffer.append(id);
        htmlBuffer.append("');\">");
            
        // 分岐用の画像を挿入する
        if (!end)
            conctImageTag = getImageTagString("images/tree/conct_T.gif", 0, 19, 16);
        else
            conctImageTag = getImageTagString("images/tree/conct_L.gif", 0, 19, 16);

        htmlBuffer.append(conctImageTag);
        folderImageTag = getImageTagString("images/tree/folder.gif",0,22,16,branch.getNote());
        htmlBuffer.append(folderImageTag);

        // ツリーのノードのリンクを閉じる旨を出力する
        htmlBuffer.append("</A>");

        // ノードをクリックした時のリンクを設定する
        if (branch.getArgument() != null && getClickFolder() != null) {

            htmlBuffer.append("<A href=\"JavaScript:void(0);\" onClick=\"return tree_click_folder('");
            htmlBuffer.append(id);
            htmlBuffer.append("','" );
            htmlBuffer.append(escapeScriptString(branch.getArgument()));
            htmlBuffer.append("');\">");
        }
            
        // 文字列を出力する
        if (branch.getName() != null){
            htmlBuffer.append(escapeHtml(branch.getName()));
        }

        // ノードをクリックした時のリンクを閉じる
        if (branch.getArgument() != null && getClickFolder() != null) {
            htmlBuffer.append("</A>");
        }

        // 改行する
        htmlBuffer.append("<BR>");

        // 末端の領域を閉じる
        htmlBuffer.append("</DIV>");

        return htmlBuffer;
    }

    /**
     * 文字列をHTMLのテキストとして出力できる形に変換する。
     */
    private static String escapeHtml(String value) {
        // Replaces the five characters that are special in HTML with entities, for example "a<b"
        // gives "a&lt;b". value.length() is called first, so callers test for null before passing
        // a value.
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * 文字列を属性値内のJavaScript文字列リテラルとして出力できる形に変換する。
     */
    private static String escapeScriptString(String value) {
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
                    || c == '&' || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    buf.append('0');
                }
                buf.append(hex);
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * このオブジェクトのHTMLのヘッダを作る。
     */
    StringBuffer writeHead(String resource, StringBuffer htmlBuffer) throws JspException {
        
        // The named resource is copied into the buffer by readResource, which may throw
        // JspException.
        InputStream headStream = getResourceAsStream(resource);
        htmlBuffer = readResource(headStream, htmlBuffer);
        
        return htmlBuffer;
    }

    /**
     * ドキュメントの末尾の制御のためのスクリプトを作る。
     */
    StringBuffer writeTail(String resource, StringBuffer htmlBuffer) throws JspException {
        
        // Adds a final row whose arrow link calls tree_switch_open, then closes a TD, TR and
        // TABLE. The markup written before the tree must therefore have opened them.
        htmlBuffer.append("<DIV class=\"tree_cell\" id=\"tree_root/full_open\"><A href=\"JavaScript:tree_switch_open();\">");
        String arrowImage = getImageTagString("images/tree/arrow_down.gif",0);
        htmlBuffer.append(arrowImage);
        htmlBuffer.append("</A><BR></DIV></TD></TR>");

        htmlBuffer.append("</TABLE>");

        // 最後に空白のレイヤを生成する
        htmlBuffer.append("<DIV class=\"tree_line\" id=\"tree_bottom\"><BR><BR></DIV>");

        // イベントを処理する対象
        htmlBuffer.append("<FORM name=\"tree_event\">");
        // Each click action, the highlight color and the context path go into hidden fields of the
        // form "tree_event", where the page script can read them by name.
        String itemHiddenTag = getHiddenTagString("item_action", getClickItem());
        htmlBuffer.append(itemHiddenTag);
        String folderHiddenTag = getHiddenTagString("folder_action", getClickFolder());
        htmlBuffer.append(folderHiddenTag);
        String homeHiddenTag = getHiddenTagString("home_action", getClickHome());
        htmlBuffer.append(homeHiddenTag);
        String hightHiddenTag = getHiddenTagString("highlight_color", getHighlight());
        htmlBuffer.append(hightHiddenTag);
        String contextPathHiddenTag = getHiddenTagString("context_path", getCurrentContextPath());
        htmlBuffer.append(contextPathHiddenTag);
        htmlBuffer.append("</FORM>");

        // The tail resource comes after the form, so any script it contains appears after the
        // hidden fields in the page.
        InputStream tailStream = getResourceAsStream(resource);
        htmlBuffer = readResource(tailStream, htmlBuffer);
        
        return htmlBuffer;
    }
}
