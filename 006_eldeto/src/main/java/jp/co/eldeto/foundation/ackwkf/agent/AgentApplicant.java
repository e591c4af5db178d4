/*
 * Read-only client, agent and kind codes and a date range, plus settable organisation name, path
 * and post name; unlike AgentAcknowledge it has no type and no agent users.
 */
package jp.co.eldeto.foundation.ackwkf.agent;

import java.util.Date;

public interface AgentApplicant {
	public String getClientCode();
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
}
