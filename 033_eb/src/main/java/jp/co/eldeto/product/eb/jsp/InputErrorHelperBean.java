/*
 * Turns the validation failure stored in the request into a JSON array string for the page. init
 * reads the RequestInfo attribute, collects in order the detail infos of every EB-specific
 * validation detail, and writes one object per info with itemName, itemLabel, itemIdx, errMssg and
 * validatorRule string fields. getErrorInfoStr returns that text, or an empty string before init
 * has run.
 */
package jp.co.eldeto.product.eb.jsp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.framework.base.service.RequestInfo;
import jp.co.eldeto.framework.base.service.validator.ValidationException;
import jp.co.eldeto.framework.base.service.validator.ValidationExceptionDetail;
import jp.co.eldeto.framework.base.web.bean.HelperBean;
import jp.co.eldeto.framework.base.web.bean.HelperBeanException;
import jp.co.eldeto.product.eb.validator.EBValidationExceptionDetail;
import jp.co.eldeto.product.eb.validator.EBValidationExceptionDetailInfo;

public class InputErrorHelperBean extends HelperBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String errorInfoStr;

	public InputErrorHelperBean() throws HelperBeanException {
		super();
	}

	/**
	 * このヘルパーの初期化メソッドです。<br>
	 * @throws HelperBeanException
	 */
	public void init() throws HelperBeanException {
		// When the attribute is missing or the stored throwable is not a ValidationException, the
		// list stays empty and the result is an empty string, not an empty array.
		RequestInfo reqInfo = (RequestInfo)getRequest().getAttribute("REQUEST_INFO_ATTRIBUTE");

		List<EBValidationExceptionDetailInfo> allEbErrDetails = new ArrayList<EBValidationExceptionDetailInfo>();
		String arrayPrefix = "";
		String arraySuffix = "";
		StringBuffer mainSbf = new StringBuffer();

		if (reqInfo != null) {
			Throwable th = reqInfo.getThrowable();
			if (th instanceof ValidationException) {
				ValidationException valEx = (ValidationException)th;
				Iterator<ValidationExceptionDetail> iter = valEx.getValidationExceptionDetails();

				while (iter.hasNext()) {
					ValidationExceptionDetail detail = iter.next();

					// EB独自の例外でない場合は無視する。
					if (detail instanceof EBValidationExceptionDetail) {
						EBValidationExceptionDetail ebDetail = (EBValidationExceptionDetail) detail;

						List<EBValidationExceptionDetailInfo> detailInfos = ebDetail.getDetailInfos();
						allEbErrDetails.addAll(detailInfos);
					}
				}
			}
		}



		// １件以上の場合に配列の括弧をつける。
		if (allEbErrDetails.size() > 0) {
			arrayPrefix = "[";
			arraySuffix = "]";

		}
		String arraySeperator = ",";

		int idx = 0;
		// Every field is written as a JSON string, itemIdx included, and each value passes through
		// escapeJson so quotes or newlines cannot break the literal.
		for (EBValidationExceptionDetailInfo ebErrDetail : allEbErrDetails) {
			mainSbf.append("{");
				mainSbf.append("\"itemName\" : ");
				mainSbf.append("\"").append(escapeJson(ebErrDetail.getErrItemName())).append("\",");
				mainSbf.append("\n");

				mainSbf.append("\"itemLabel\" : ");
				mainSbf.append("\"").append(escapeJson(ebErrDetail.getErrorItemLabel())).append("\",");
				mainSbf.append("\n");


				mainSbf.append("\"itemIdx\" : ");
				mainSbf.append("\"").append(escapeJson(ebErrDetail.getItemIndex())).append("\",");
				mainSbf.append("\n");


				mainSbf.append("\"errMssg\" : ");
				mainSbf.append("\"").append(escapeJson(ebErrDetail.getErrorMssg())).append("\",");
				mainSbf.append("\n");


				mainSbf.append("\"validatorRule\" : ");
				mainSbf.append("\"").append(escapeJson(ebErrDetail.getValidateRule())).append("\"");
				mainSbf.append("\n");

			mainSbf.append("}");

			// 最後の配列アイテムはカンマつけない
			if (allEbErrDetails.size() != 1 && idx != (allEbErrDetails.size() -1)) {
				// With three infos, commas follow indexes 0 and 1 only; with one info the size
				// test alone suppresses the comma.
				mainSbf.append(arraySeperator);
				mainSbf.append("\n");
			}
			idx ++;
		}

		// Example: two infos give [{...},\n{...}] while none give an empty string.
		errorInfoStr = new StringBuilder(arrayPrefix).append(mainSbf.toString()).append(arraySuffix).toString();

	}

	// JSON文字列リテラル内に埋め込めるようにエスケープする。
	private static String escapeJson(Object value) {
		// A null value becomes the text null, and a"b followed by a line break becomes a\"b\n;
		// escaping </ keeps the text from closing an enclosing script element.
		String str = String.valueOf(value);
		return str.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n").replace("</", "<\\/");
	}

	public String getErrorInfoStr() {
		if (this.errorInfoStr == null) {
			return "";
		}
		return this.errorInfoStr;
	}
}
