/*
 * JSP body tag that includes its body only when the named access controller permits it for the
 * current user. If the controller id is one of the ids the AccessControllerManager knows, the body
 * shows only when that id is among the ids granted to the logged-in user at the current time. An
 * unknown id falls back to defaultShow. Both id sets are built once per page and cached as
 * page-scope attributes, so every AccessController tag on the same page shares them.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.access.AccessControllerManager;

public class AccessController extends BodyTagSupport {


    /**
     * Page-scope key for the set of controller ids granted to the current user.
     */
    private static String CONTROLLER_CHACHE_ID 
        = "jp.co.eldeto.security.access.controller.list";
    
    /**
     * Page-scope key for the set of every controller id known to the login group.
     */
    private static String CONTROLLER_EXIST_ID 
        = "jp.co.eldeto.security.access.controller.exists";

    
    private boolean defaultShow = false;
    
    private String controller = StringUtil.EMPTY_STRING;
    
    
    public AccessController(){
        super();
        this.defaultShow = false;
        this.controller = StringUtil.EMPTY_STRING;
    }
    
    
    /**
     * Null is stored as the empty string, so later contains() lookups get a non-null key.
     */
    public void setController(String name){ 
        if( name != null ){
            this.controller = name;
        }
        else{
            this.controller = StringUtil.EMPTY_STRING;
        }
    }
    
    /**
     * Only "true", ignoring case, turns the flag on; any other text turns it off, and a null
     * argument throws NullPointerException.
     */
    public void setDefaultShow(Object defaultShow) {
        this.defaultShow = new Boolean(defaultShow.toString()).booleanValue();
    }
    
    
    /**
     * EVAL_BODY_INCLUDE writes the body straight to the page output without buffering; any failure
     * during the lookups is rethrown wrapped in a JspException.
     */
    public int doStartTag() throws JspException {
        
        boolean  isShow = false;

        try{
            if( this.getExistControllerIds().contains(this.controller) ){
                isShow = this.getValidControllerIds().contains(this.controller);
            }
            else{
                isShow = defaultShow;
            }
            
            if( isShow ){
                return EVAL_BODY_INCLUDE;
            }
            else{
                return SKIP_BODY;
            }
        }
        catch( Exception e ){
            throw new JspException( e );
        }
    }

    /**
     * The grant check uses new Date(), so a grant limited in time is judged at page rendering
     * time; the result is cached for the rest of the page.
     */
    private Set getValidControllerIds() throws Exception{
        
        Set      result = null;
        
        try{
            result = (Set)this.pageContext.getAttribute( CONTROLLER_CHACHE_ID );

            if( result == null ){
                SessionInfo session = AccessSecurityManager.getInstance().getSessionInfo(
                        (HttpServletRequest)this.pageContext.getRequest(),
                        (HttpServletResponse)this.pageContext.getResponse());
                
                AccessControllerManager  manager = 
                    new AccessControllerManager(session.getLoginGroup());
                
                result = new HashSet( Arrays.asList( 
                        manager.getControllerIdsByUser( session.getUser(), new Date() )));
    
                this.pageContext.setAttribute( 
                        CONTROLLER_CHACHE_ID, result);
            }
        }
        catch(Exception e){
            throw e;
        }

        return result;
    }
    
    /**
     * Lists every id the manager knows for the login group, so doStartTag can tell a real
     * controller from one that was never defined.
     */
    private Set getExistControllerIds() throws Exception{

        
        Set result = null;
        
        try{
            result = (Set)this.pageContext.getAttribute( CONTROLLER_EXIST_ID );

            if(result == null){
                SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo(
                        (HttpServletRequest)this.pageContext.getRequest(),
                        (HttpServletResponse)this.pageContext.getResponse());
                
                AccessControllerManager  manager = 
                    new AccessControllerManager(sessionInfo.getLoginGroup());
                
                result = new HashSet(Arrays.asList(manager.getControllerIds()));

                this.pageContext.setAttribute(CONTROLLER_EXIST_ID, result);
            }
        }
        catch(Exception e){
            throw e;
        }
        
        
        return result;
    }

    public void release() {
        // After release the flag is true, while a new instance starts with it false.
        this.defaultShow = true;
        this.controller  = StringUtil.EMPTY_STRING;
        super.release();
    }
}
