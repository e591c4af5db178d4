/*
 * Pairs one auth user code with a list of act user codes that grows without repeats; unlike the
 * other models it carries no mapping annotations.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import java.util.ArrayList;
import java.util.List;

public class ActvExecutableUserCodeWithAct
{
	private String authUserCode;
	private List<String> actUserCodeList = new ArrayList<String>();
	
    public String getAuthUserCode()
    {
        return authUserCode;
    }

    public void setAuthUserCode(String authUserCode)
    {
        this.authUserCode = authUserCode;
    }

    public List<String> getActUserCodeList()
    {
        // Returns the live list, so entries added through it skip the duplicate check.
        return actUserCodeList;
    }
    
    public void setActUserCodeList(List<String> actUserCodeList)
    {
        this.actUserCodeList = actUserCodeList;
    }
    
    public void addActUserCodeList(String actUserCode)
    {
        // contains uses equals, so a code already present is skipped and insertion order is kept;
        // after setActUserCodeList(null) this line throws NullPointerException.
        if(this.actUserCodeList.contains(actUserCode)) return;
        this.actUserCodeList.add(actUserCode);
    }
}
