package jp.co.eldeto.system.servlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.foundation.drawer.AbstractDrawer;

/**
 * Drawer-servlet<br>
 *
 */
public class DrawerServlet extends HttpServlet{

	/**
	 * Write the image of the drawer stored in the session under the id taken from the request file name.
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		HttpSession ses = req.getSession();

		String uri = req.getRequestURI();
		// The id is the last path segment without its extension: "/x/abc123.png" gives "abc123".
		String id = uri.substring(uri.lastIndexOf('/') + 1, uri.lastIndexOf('.'));

		AbstractDrawer drawer = (AbstractDrawer)ses.getAttribute(id);

		// The attribute is removed before the image is written, so each drawer can be fetched only
		// once.
		ses.removeAttribute(id);

		res.setContentType("image/" + drawer.getContentType());

		OutputStream out = res.getOutputStream();
		drawer.putImage(out);
		out.close();
	}

}
