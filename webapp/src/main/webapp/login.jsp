<%@ page contentType="text/html; charset=UTF-8" %><%-- the login page (page-provider initial-page of conf/access-security.xml): posts the login to UserCertificationServlet --%>
<!DOCTYPE html>
<html><head><meta charset="UTF-8"><title>login</title></head><body>
<form method="post" action="<%= request.getContextPath() %>/certification">
<input type="hidden" name="im_login_info" value="<%= request.getAttribute("im_login_info") %>">
<input name="im_login_group"> <input name="im_user"> <input type="password" name="im_password"> <input type="submit">
</form>
</body></html>
