/*
 * Renders a full-width title bar as an outer borderless table wrapping an inner table. The inner
 * row holds a 30-pixel icon cell and a nowrap title cell. The icon path passes through tagUtil
 * together with a default image. All output is written in doStartTag, and the body is skipped.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ImartTitleBarTag extends TagSupport{
    /**
     * Handed to getFullURL together with icon every time the bar is drawn.
     */
    private final String DEFAULT_ICON = "/images/standard/title.gif";

    private TagUtil tagUtil = new TagUtil();

    private String title = null;
    private String icon = null;

    public void setTitle(String name){
        title = name;
    }
    public String getTitle(){
        return title;
    }
    public void setIcon(String iconName){
    	icon = iconName;
    }
    public String getIcon(){
    	return icon;
    }

    /**
     * Gives tagUtil the current request before the icon URL is built.
     */
    public int doStartTag() throws JspException{
        tagUtil.setServletRequest(pageContext.getRequest());
        try{
            JspWriter out = pageContext.getOut();
           
            //TITLEBAR
    	    out.print(" "+
    	            tagUtil.addTag("TABLE",
    	                            tagUtil.addAttr("width","100%")+
                                    tagUtil.addAttr("border",0)+
                                    tagUtil.addAttr("cellpadding",0)+
                                    tagUtil.addAttr("cellspacing",0)
    	            )+
    	            tagUtil.addTag("TR")+
    	                tagUtil.addTag("TD",
    	                            tagUtil.addAttr("class","titlebar_bg")
    	                )+
                        tagUtil.addTag("TABLE",
                                        tagUtil.addAttr("width","100%")+
                                        tagUtil.addAttr("border",0)
                        )+
                            tagUtil.addTag("TR")+
                                tagUtil.addTag("TD",
                                            tagUtil.addAttr("width",30))+
                                    tagUtil.addTag("IMG",
                                                tagUtil.addAttr("src",tagUtil.getFullURL(icon,DEFAULT_ICON))
                                    )+
                                tagUtil.addTag("/TD")+
                                tagUtil.addTag("TD",
                                            tagUtil.addAttr("class","titlebar")+
                                            tagUtil.addAttr("nowrap")
                                )+
                                    title+
                                tagUtil.addTag("/TD")+
                            tagUtil.addTag("/TR")+
                        tagUtil.addTag("/TABLE")+
                        tagUtil.addTag("/TD")+
	                tagUtil.addTag("/TR")+
	                tagUtil.addTag("/TABLE")
            );
            // There is no body to evaluate, and the whole bar has already been written.
            return SKIP_BODY;
        }catch(IOException ioe){
            System.out.println("Failed to insert counter display");
            ioe.printStackTrace();
            throw new JspException("Failed to insert counter display");
        }
    }

    /**
     * Clears the title and icon after the superclass releases its own state.
     */
    public void release(){
        super.release();
        title = null;
        icon = null;
    }
    
}
