package jp.co.eldeto.system.bpw.designer.client.ui.io;

/**
 * 利用するサーブレット名を定数でまとめています。
 */
public class Servlets {

	/** BPW Designer Select Servlet. */
	public static final String BPW_DESIGNER_SELECT = "BPWDesignerSelectServlet";

	/** BPW Designer Insert Servlet. */
	public static final String BPW_DESIGNER_INSERT = "BPWDesignerInsertServlet";

	/** role id search servlet. */
	public static final String ROLE_ID_SEARCH = "RoleIdsSearchServlet";

}
