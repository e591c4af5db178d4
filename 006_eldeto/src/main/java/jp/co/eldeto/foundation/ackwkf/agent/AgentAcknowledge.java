/*
 * Read-only client, type, agent and kind codes and a start-to-end date range, settable
 * organisation name, path and post name, and AckUser agent users added singly and read back
 * through a raw Iterator.
 */
package jp.co.eldeto.foundation.ackwkf.agent;

import java.util.Date;
import java.util.Iterator;

import jp.co.eldeto.foundation.ackwkf.block.AckUser;

public interface AgentAcknowledge {
	public String getClientCode();
	public String getType();
	public String getAgentCode();
	public String getKindCode();
	public Date getStartDate();
	public Date getEndDate();
	public String getOrgnName();
	public void setOrgnName(String org_name);
	public String getOrgnPath();
	public void setOrgnPath(String org_path);
	public String getPostName();
	public void setPostName(String post_name);
	public Iterator getAgentUsers();
	public void setAgentUser(AckUser agent_user);
}
