<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="imart" uri="urn:jp.co.eldeto:taglib:core" %><%@ taglib prefix="workflow" uri="urn:jp.co.eldeto:taglib:workflow" %>
<%-- Each tag of imart.tld and workflow.tld that draws without a database or settings this commit lacks (the others are
     named in README); the test opens it in the login session of login group default's administrator, whose locale the list
     control's messages take and whose login group the access controllers and the calendar are read for. --%>
<imart:condition validity="true">[shown]</imart:condition><imart:condition validity="false">[hidden]</imart:condition>
<imart:decision case="a" value="a">[decided]</imart:decision><imart:decision case="a" value="b">[other]</imart:decision>
<imart:drawerTag data='<%= new jp.co.eldeto.foundation.graph.BarGraphDrawer(0, 10, 5) %>'/>
<imart:imartDateFormat value='<%= new java.util.Date(0L) %>' format="yyyy-[MM]"/>
<imart:imartNumberFormat value='<%= 1234 %>' format="#,###"/>
<imart:imartDesignCssTag/>
<imart:imartIcon href="icon.html" icon="icon.gif" name="[icon]"/>
<imart:imartIconTag href="icontag.html" icon="icontag.gif" name="[icontag]"/>
<imart:imartInputTdTag type="text" name="input" value="[input]"/>
<imart:imartItemNameTag name="[item]"/>
<imart:imartListControlTag maxRecord="25" currentPage="2" pageLine="10"/>
<imart:imartListHeaderTag headerData='<%= java.util.Collections.singletonList(new jp.co.eldeto.foundation.core.taglib.ListHeaderObject("h", "[header]")) %>'/>
<imart:imartSelectTdTag name="selecttd" list='<%= java.util.Collections.singletonList(java.util.Collections.singletonMap("v", "[selecttd]")) %>' optionValue="v" optionText="v"/>
<imart:select name="select" list='<%= java.util.Collections.singletonList(java.util.Collections.singletonMap("v", "[select]")) %>' option_value="v" option_text="v"/>
<imart:imartTitleBar title="[titlebar]"/>
<imart:imartTitleBarTag title="[titlebartag]"/>
<imart:imartToolbarFrame><imart:imartToolbarFrameLeft>[left]</imart:imartToolbarFrameLeft><imart:imartToolbarFrameRight>[right]</imart:imartToolbarFrameRight></imart:imartToolbarFrame>
<imart:imartToolBarFrameTag><imart:imartToolbarFrameLeftTag>[lefttag]</imart:imartToolbarFrameLeftTag><imart:imartToolbarFrameRightTag>[righttag]</imart:imartToolbarFrameRightTag></imart:imartToolBarFrameTag>
<imart:loginUser/>
<imart:message id="IM-MASTERLOG.MasterLog.beginTransaction"/>
<imart:loop count="2">[loop]</imart:loop>
<imart:repeat list='<%= new String[] { "a", "b" } %>'>[repeat]</imart:repeat>
<% jp.co.eldeto.foundation.page.TreeRoot tree = new jp.co.eldeto.foundation.page.TreeRoot(); jp.co.eldeto.foundation.page.TreeBranch folder = new jp.co.eldeto.foundation.page.TreeBranch("[folder]", null, "f");
   folder.addChildLeaf(new jp.co.eldeto.foundation.page.TreeLeaf("[leaf]", null, "l")); tree.addChildBranch(folder); %>
<imart:treeTag list='<%= tree %>' rootName="[root]" clickItem="openItem"/>
<imart:uploadTag id="upload"><imart:uploadParamTag name="p" value="[param]"/><imart:uploadPathTag path="dir\\a.txt"/></imart:uploadTag>
<workflow:workflowDesignCss/>
<workflow:workflowPagingList listData='<%= new Object[] { "a" } %>'>[paging]</workflow:workflowPagingList>
<imart:accessController controller="[none]" defaultShow="true">[controller]</imart:accessController>
<imart:cal_view year="2020" month="1"/>
