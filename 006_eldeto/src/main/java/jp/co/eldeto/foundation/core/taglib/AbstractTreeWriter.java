/*
 * Base class for the tree HTML writers. getWriter picks a concrete writer from a type key, and the
 * tag then stores its settings (list, highlight, click actions, root name and note) through the
 * package-private setters. The tag must call init with the page context before any output, because
 * init builds the absolute base URL that getRealPath and the image tags use. Subclasses fill one
 * shared StringBuffer through writeHead, writeBody and writeTail, and can copy classpath HTML
 * fragments into it with getResourceAsStream and readResource.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import jp.co.eldeto.foundation.page.TreeNodeProvider;

abstract class AbstractTreeWriter {
    private TreeNodeProvider list;

    private String highlight;
    
    private String currentContextPath;

    private PageContext pageContext;

    private String clickHome   = null;
    private String clickFolder = null;
    private String clickItem   = null;

    /**
     * Type keys accepted by getWriter, compared ignoring case; STANDARD and DYNAMIC_TREE_CLOSE
     * both give the same writer.
     */
    private static final String STANDARD = "@TREE_VIEW";
    private static final String DYNAMIC_TREE_OPEN = "@DYNAMIC_TREE_OPEN_VIEW";
    private static final String DYNAMIC_TREE_CLOSE = "@DYNAMIC_TREE_CLOSE_VIEW";
    private static final String STATIC_TREE = "@STATIC_TREE_VIEW";
    
    private String rootName = null;
    private String rootNote = null;

    /**
     * Must run before getRealPath or getImageTagString; until then currentContextPath is null and
     * string concatenation would produce a path starting with "null/".
     */
    void init(PageContext pageContext) {
        this.pageContext = pageContext;
        currentContextPath();
    }

    void setClickHome(String clickHome) {
        this.clickHome = clickHome;
    }

    String getClickHome() {
        return clickHome;
    }

    void setClickFolder(String clickFolder) {
        this.clickFolder = clickFolder;
    }

    String getClickFolder() {
        return clickFolder;
    }

    void setClickItem(String clickItem) {
        this.clickItem = clickItem;
    }

    String getClickItem() {
        return clickItem;
    }

    void setRootName(String rootName) {
        this.rootName = rootName;
    }

    String getRootName() {
        return rootName;
    }

    void setRootNote(String rootNote) {
        this.rootNote = rootNote;
    }

    String getRootNote() {
        return rootNote;
    }

    void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    String getHighlight() {
        return highlight;
    }

    void setList(TreeNodeProvider list) {
        this.list = list;
    }

    TreeNodeProvider getList() {
        return list;
    }

    /**
     * Each write method appends to the buffer it is given and returns the buffer the caller should
     * keep using.
     */
    abstract StringBuffer writeBody(StringBuffer htmlBuffer) throws JspException;

    abstract StringBuffer writeHead(StringBuffer htmlBuffer) throws JspException;

    abstract StringBuffer writeTail(StringBuffer htmlBuffer) throws JspException;

    String getRealPath(String path) {
        String realPath = this.currentContextPath + "/" + path;
        return realPath;
    }
    
    protected String getCurrentContextPath(){
        return currentContextPath;
    }

    private void currentContextPath() {
        StringBuffer currentPath = new StringBuffer();
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        pageContext.getServletContext();
        currentPath.append(request.getScheme());
        currentPath.append("://");
        currentPath.append(request.getServerName());
        currentPath.append(":");
        currentPath.append(request.getServerPort());
        currentPath.append(request.getContextPath());
        this.currentContextPath = currentPath.toString();
    }

    /**
     * Matches the type ignoring case; an unknown type throws UnSupportedTreeTypeException, and a
     * null type throws NullPointerException from equalsIgnoreCase.
     */
    static AbstractTreeWriter getWriter(String type) throws JspException {
        AbstractTreeWriter treeWriter = null;
        if ((type.equalsIgnoreCase(STANDARD))
                || (type.equalsIgnoreCase(DYNAMIC_TREE_CLOSE))) {
            treeWriter = new DynamicCloseTreeWriter();
        } else if (type.equalsIgnoreCase(DYNAMIC_TREE_OPEN)) {
            treeWriter = new DynamicOpenTreeWriter();
        } else if (type.equalsIgnoreCase(STATIC_TREE)) {
            treeWriter = new StaticTreeWriter();
        } else {
            throw new UnSupportedTreeTypeException("Tree type:" + type + " is not supported");
        }
        return treeWriter;
    }

    /**
     * A width or height of -1 means the attribute is left out.
     */
    protected String getImageTagString(String src, int boader){
        return getImageTagString(src,boader,-1,-1);
    }
    
    protected String getImageTagString(String src, int boader, int width, int height){
        return getImageTagString(src,boader,width,height,null);
    }
    
    protected String getImageTagString(String src, int boader, int width, int height, String alt){
        StringBuffer imageTag = new StringBuffer();
        String imagePath = getRealPath(src);
        imageTag.append("<IMG src=\"");
        imageTag.append(imagePath);
        imageTag.append("\" border=\"");
        imageTag.append(boader);
        imageTag.append("\"");
        
        // A width of 0 is still written, because only negative values skip the attribute.
        if (width >= 0) {
            imageTag.append(" width=\"");
            imageTag.append(width);
            imageTag.append("\"");
        }
        
        if (height >= 0) {
            imageTag.append(" height=\"");
            imageTag.append(height);
            imageTag.append("\"");
        }
        
        // The alt text is also used as the title, so the browser shows it as a tooltip; it is
        // inserted exactly as given.
        if(alt != null ){
            imageTag.append(" alt=\"");
            imageTag.append(alt);
            imageTag.append("\"");
            
            imageTag.append(" title=\"");
            imageTag.append(alt);
            imageTag.append("\"");
        }
        
        imageTag.append(">");
        
        return imageTag.toString();
    }
    
    /**
     * A null value becomes an empty value attribute, so the field is still submitted.
     */
    protected String getHiddenTagString(String name, String value) {
        StringBuffer hiddenTag = new StringBuffer();
        
        hiddenTag.append("<INPUT type=\"hidden\" name =\"");
        hiddenTag.append(name);
        hiddenTag.append("\" value=\"");
        
        if (value != null) {
            hiddenTag.append(value);
        } else {
            hiddenTag.append("");
        }
        hiddenTag.append("\" >");
        
        return hiddenTag.toString();
    }
    
    /**
     * Looks in the thread's context class loader first, then in the class loader that loaded this
     * class; if neither finds the resource, a JspException naming it is thrown.
     */
    protected InputStream getResourceAsStream(String resource) throws JspException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream is = loader.getResourceAsStream(resource);
        if (is == null) {
            loader = AbstractTreeWriter.class.getClassLoader();
            is = loader.getResourceAsStream(resource);
            if (is == null) {
                throw new JspException("Resource:" + resource + " is not Found");
            }
        }
        return is;
    }
    
    /**
     * Appends every line followed by "\n", so CRLF endings become LF and a final newline is added
     * even if the source has none; bytes are decoded with the platform default charset.
     */
    protected StringBuffer readResource(InputStream is, StringBuffer htmlBuffer)
            throws JspException {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(reader);
        String line = null;
        try {
            while ((line = br.readLine()) != null) {
                htmlBuffer.append(line);
                htmlBuffer.append("\n");
            }
        } catch (IOException e) {
            new JspException(e.getMessage());
        } finally {
            try {
                // Closing the BufferedReader also closes the stream passed in, so callers must not
                // reuse it.
                br.close();
             } catch (IOException e) {
                 new JspException(e.getMessage());
             }
        }
        return htmlBuffer;
    }
}
