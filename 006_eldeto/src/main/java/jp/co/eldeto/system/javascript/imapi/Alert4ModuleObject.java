/*
 * Gives scripts an "alert" object with back, link, reload and write, each of which puts a caption
 * and detail message into a new ValueObject and forwards it to one of the alert page templates.
 * back and write forward only the two messages. link adds a target page path and argument; reload
 * takes the page from the current JSSP context's referrer, so the user is sent back to the page
 * that led to the request.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.session.FoundationScope4FunctionContainer;
import jp.co.eldeto.system.session.web.context.JSSPContext;
import jp.co.eldeto.system.session.web.context.JSSPContextMap;

public class Alert4ModuleObject extends ScriptableObject implements Serializable {
	/**
	 * コンストラクタ.
	 *
	 */
	Alert4ModuleObject() {
		super();

		try {
			String[] names = { "back", "link", "reload", "write" };
			// The four names are bound to the same-named public methods of this class; a failure
			// here is only printed, leaving the object without those functions.
			defineFunctionProperties(names, Alert4ModuleObject.class, 2);
		} catch (Exception e) {
			System.out.println("Error in Alert4ModuleObject constructor: "
					+ e.getMessage());
		}
	}

	@Override
	public String getClassName() {
		return "alert";
	}

	/**
	 * 戻る画面を表示する.
	 *
	 * @param messageId
	 *            メッセージ
	 * @param detail
	 *            詳細メッセージ
	 */
	public void back(String messageId, String detail) {
		ValueObject request = new ValueObject();

		// Every property is defined with the EMPTY attribute set, and the template reads them as
		// caption and detail.
		request.defineProperty("caption", messageId, ScriptableObject.EMPTY);
		request.defineProperty("detail", detail, ScriptableObject.EMPTY);

		FoundationScope4FunctionContainer.forward(
				"/unit/alert/template/backpage.jssp", request);
	}

	/**
	 * リンク画面を表示する.
	 *
	 * @param messageId
	 *            メッセージ
	 * @param detail
	 *            詳細メッセージ
	 * @param path
	 *            リンク先となるパス
	 * @param arg
	 *            引数
	 */
	public void link(String messageId, String detail, String path, Object arg) {
		ValueObject request = new ValueObject();

		request.defineProperty("caption", messageId, ScriptableObject.EMPTY);
		request.defineProperty("detail", detail, ScriptableObject.EMPTY);
		// "page" and "arg" are what nextpage.jssp uses to build the link; reload fills the same
		// two keys.
		request.defineProperty("page", path, ScriptableObject.EMPTY);
		request.defineProperty("arg", arg, ScriptableObject.EMPTY);

		FoundationScope4FunctionContainer.forward(
				"/unit/alert/template/nextpage.jssp", request);
	}

	/**
	 * リロード画面を表示する.
	 *
	 * @param messageId
	 *            メッセージ
	 * @param detail
	 *            詳細メッセージ
	 */
	public void reload(String messageId, String detail, Object arg) {
		JSSPContextMap jsspPContextMap = JSSPContextMap.instance();
		JSSPContext jsspContext = jsspPContextMap.currentContext();
		// Without a current JSSP context there is no referrer to go back to, so the call fails
		// with IllegalStateException instead of forwarding.
		if (jsspContext != null) {
			ValueObject request = new ValueObject();

			request.defineProperty("caption", messageId, ScriptableObject.EMPTY);
			request.defineProperty("detail", detail, ScriptableObject.EMPTY);
			request.defineProperty("page", jsspContext.referrerPagePath(),
					ScriptableObject.EMPTY);
			request.defineProperty("arg", arg, ScriptableObject.EMPTY);

			FoundationScope4FunctionContainer.forward(
					"/unit/alert/template/nextpage.jssp", request);
		} else {
			throw new IllegalStateException("Unknown link path.");
		}
	}

	/**
	 * アラートを表示する.
	 *
	 * @param messageId
	 *            メッセージ
	 * @param detail
	 *            詳細メッセージ
	 */
	public void write(String messageId, String detail) {
		ValueObject request = new ValueObject();

		request.defineProperty("caption", messageId, ScriptableObject.EMPTY);
		request.defineProperty("detail", detail, ScriptableObject.EMPTY);

		FoundationScope4FunctionContainer.forward(
				"/unit/alert/template/normalpage.jssp", request);
	}
}
