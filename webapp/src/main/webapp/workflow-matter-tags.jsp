<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="workflow" uri="urn:jp.co.eldeto:taglib:workflow" %><%
	String matter = request.getParameter("matter");
%><%-- The workflow tags that read a matter's own files (written as the engine moves the matter through its nodes):
     the matter "matter", e.g. one applied and approved by the page sample/workflow_approval. --%>
<workflow:workflowMatterHistory systemMatterId="<%= matter %>" attr="id=\"history\""/>
<workflow:workflowMatterResult systemMatterId="<%= matter %>" attr="id=\"result\""/>
<workflow:workflowMatterImage systemMatterId="<%= matter %>" frameWidth="400" frameHeight="300"/>
<workflow:workflowFlowImage systemMatterId="<%= matter %>" frameWidth="400" frameHeight="300"/>
<workflow:workflowStampList systemMatterId="<%= matter %>"/>
