<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="workflow" uri="urn:jp.co.eldeto:taglib:workflow" %><%
	String matter = request.getParameter("matter"), flow = request.getParameter("flow"), route = request.getParameter("route");
%><%-- The workflow tags that read the logged-in account, the workflow settings and the workflow database: the matter
     "matter" of the flow "flow", the route template "route" and the account's stamps (the others are named in README). --%>
<workflow:workflowMatterData systemMatterId="<%= matter %>" displayItem="matter_number,matter_name,apply_user" attr="id=\"data\""/>
<workflow:workflowMatterDetailLink systemMatterId="<%= matter %>">[detail]</workflow:workflowMatterDetailLink>
<workflow:workflowMatterFile systemMatterId="<%= matter %>" attr="id=\"file\""/>
<workflow:workflowConfirmHistory systemMatterId="<%= matter %>" displayItem="user_name,comment" attr="id=\"confirm\""/>
<workflow:workflowMasterFlowImage flowId="<%= flow %>" applyBaseDate="2020/01/01" frameWidth="400" frameHeight="300"/>
<workflow:workflowMasterTemplateImage routeTemplateId="<%= route %>" frameWidth="400" frameHeight="300"/>
<workflow:workflowStampConfig stampType="1" stampStr1="[stamp]" stampStr1Type="3" stampStr2="yyyy" stampStr2Type="1"/>
<workflow:workflowStampConfigList maxColumns="5"/>
<workflow:workflowOpenPageCsjs/>
<workflow:workflowOpenPage name="open" imwSystemMatterId="<%= matter %>" imwFlowId="<%= flow %>" imwNodeId="approve" imwUserCode="admin" imwAuthUserCode="admin" imwApplyBaseDate="2020/01/01" imwNextPagePath="/sample/hello.jssp">[open]</workflow:workflowOpenPage>
