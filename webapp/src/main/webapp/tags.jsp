<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="imart" uri="urn:jp.co.eldeto:taglib:core" %>
<imart:condition validity="true">[shown]</imart:condition><imart:condition validity="false">[hidden]</imart:condition>
<imart:decision case="a" value="a">[decided]</imart:decision><imart:decision case="a" value="b">[other]</imart:decision>
