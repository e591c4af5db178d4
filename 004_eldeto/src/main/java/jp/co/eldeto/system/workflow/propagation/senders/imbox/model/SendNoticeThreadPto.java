package jp.co.eldeto.system.workflow.propagation.senders.imbox.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

/**
 * 伝播情報格納クラスです。
 *
 */
public class SendNoticeThreadPto implements Serializable {
	/** ID */
	private static final long serialVersionUID = 4137580145540304028L;

	/** スレッドID */
	private String threadId;

	/** アプリケーションコード */
	private String applicationCd;

	/** 送信者コード */
	private String sendUserCd;

	/** 個人メッセージID */
	private String messageId;
	
	/** 個人メッセージ内容 */
	private String messageText;
	
	/** URI */
	private String uri;
	
	/** URIタイトル */
	private String uriTitle;
	
	/** URIアタッチID */
	private String uriAttachId;
	
	/** URIテキスト */
	private String uriText;
	
	/** URIアタッチパス */
	private String uriAttachPath;
	
	/** タイプコード */
	private String messageTypeCd;
	
	/** ポストタイプコード */
	private String postTypeCd;
	
	/** 任意の属性 */
	private Map<String, String> attributes;
	
	/** スレッド集計コード */
	private String threadSummarizeCd;
	
	/** ユーザーコード */
	private String[] userCds;

	/**
	 * アプリケーションコードを取得します。.
	 * @return アプリケーションコード
	 */
	public String getApplicationCd() {
		// The getters and setters store and return references as they are, so the attribute map
		// and the userCds array are shared with the caller.
		return applicationCd;
	}

	/**
	 * 任意の属性マップを取得します。.
	 * @return attributes 任意の属性マップ
	 */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	/**
	 * 個人メッセージIDを取得します。.
	 * @return messageId 個人メッセージID
	 */
	public String getMessageId() {
		return messageId;
	}

	/**
	 * 個人メッセージ内容を取得します。.
	 * @return messageText 個人メッセージ内容
	 */
	public String getMessageText() {
		return messageText;
	}

	/**
	 * タイプコードを取得します。.
	 * @return messageTypeCd タイプコード
	 */
	public String getMessageTypeCd() {
		return messageTypeCd;
	}

	/**
	 * ポストタイプコードを取得します。.
	 * @return ポストタイプコード
	 */
	public String getPostTypeCd() {
		return postTypeCd;
	}

	/**
	 * 送信者コードを取得します。.
	 * @return sendUserCd 送信者コード
	 */
	public String getSendUserCd() {
		return sendUserCd;
	}

	/**
	 * スレッドIDを取得します。.
	 * @return threadId スレッドID
	 */
	public String getThreadId() {
		return threadId;
	}

	/**
	 * スレッド集計コードを取得します。.
	 * @return threadSummarizeCd スレッド集計コード
	 */
	public String getThreadSummarizeCd() {
		return threadSummarizeCd;
	}

	/**
	 * URIを取得します。
	 * @return uri URI
	 */
	public String getUri() {
		return uri;
	}

	/**
	 * URIアタッチIDを取得します。.
	 * @return URIアタッチID
	 */
	public String getUriAttachId() {
		return uriAttachId;
	}

	/**
	 * URIアタッチパスを取得します。
	 * @return URIアタッチパス
	 */
	public String getUriAttachPath() {
		return uriAttachPath;
	}

	/**
	 * URIテキストを取得します。.
	 * @return URIテキスト
	 */
	public String getUriText() {
		return uriText;
	}

	/**
	 * URIタイトルを取得します。.
	 * @return URIタイトル
	 */
	public String getUriTitle() {
		return uriTitle;
	}

	/**
	 * ユーザコードリストを取得します。.
	 * @return userCds ユーザコードリスト
	 */
	public String[] getUserCds() {
		return userCds;
	}

	/**
	 * アプリケーションコードを設定します。.
	 * @param appCode アプリケーションコード
	 */
	public void setApplicationCd(final String appCode) {
		applicationCd = appCode;
	}

	/**
	 * 任意の属性マップを設定します。
	 * @param attribute 任意の属性マップ
	 */
	public void setAttributes(final Map<String, String> attribute) {
		attributes = attribute;
	}

	/**
	 * 個人メッセージIDを設定します。.<br>
	 * 設定必須<br>
	 * @param mId 個人メッセージID
	 */
	public void setMessageId(final String mId) {
		messageId = mId;
	}

	/**
	 * 個人メッセージ内容を設定します。.<br>
	 * 設定必須<br>
	 * @param mText 個人メッセージ
	 */
	public void setMessageText(final String mText) {
		messageText = mText;
	}

	/**
	 * メッセージタイプコードを設定します。
	 * @param msgTypCd タイプコード
	 */
	public void setMessageTypeCd(final String msgTypCd) {
		messageTypeCd = msgTypCd;
	}

	/**
	 * ポストタイプコードを設定します。.<br>
	 * 設定必須<br>
	 * @param postTypCd タイプコード
	 */
	public void setPostTypeCd(final String postTypCd) {
		postTypeCd = postTypCd;
	}

	/**
	 * 送信者コードを設定します。.<br>
	 * 設定必須<br>
	 * @param sndCd 送信者コード
	 */
	public void setSendUserCd(final String sndCd) {
		sendUserCd = sndCd;
	}

	/**
	 * スレッドIDを設定します。.<br>
	 * メッセージを1つの纏まりとしたキーを設定して下さい。（例：マターID）<br>
	 * 設定必須<br>
	 * @param thId スレッドID
	 */
	public void setThreadId(final String thId) {
		threadId = thId;
	}

	/**
	 * スレッド集計コードを設定します。<br>
	 * 設定必須<br>
	 * @param thSumCd スレッド集計コード
	 */
	public void setThreadSummarizeCd(final String thSumCd) {
		threadSummarizeCd = thSumCd;
	}

	/**
	 * URIを設定します。
	 * @param argUri URI
	 */
	public void setUri(final String argUri) {
		uri = argUri;
	}

	/**
	 * URIアタッチIDを設定します。.<br>
	 * URIを使用する場合は指定して下さい。<br>
	 * @param argAtachId URIアタッチID
	 */
	public void setUriAttachId(final String argAtachId) {
		uriAttachId = argAtachId;
	}

	/**
	 * URIアタッチパスを設定します。<br>
	 * URIを使用する場合は、設定して下さい。<br>
	 * @param argAtachPath URIアタッチパス
	 */
	public void setUriAttachPath(final String argAtachPath) {
		uriAttachPath = argAtachPath;
	}

	/**
	 * URIテキストを設定します。.<br>
	 * URIを使用する場合は指定して下さい。<br>
	 * @param argText URIテキスト
	 */
	public void setUriText(final String argText) {
		uriText = argText;
	}

	/**
	 * URIタイトルを設定します。.<br>
	 * URIを使用する場合は指定して下さい。<br>
	 * @param argTitle URIタイトル
	 */
	public void setUriTitle(final String argTitle) {
		uriTitle = argTitle;
	}

	/**
	 * ユーザコードリストを設定します。.<br>
	 * 設定必須<br>
	 * @param userCd ユーザコード
	 */
	public void setUserCds(final String[] userCd) {
		userCds = userCd;
	}

    /**
     * ToStringメソッド
     * @return 以下の情報を含む文字列
     *      threadId<br/>
     *      applicationCd<br/>
     *      sendUserCd<br/>
     *      messageId<br/>
     *      messageText<br/>
     *      uri<br/>
     *      uriTitle<br/>
     *      uriAttachId<br/>
     *      uriText<br/>
     *      uriAttachPath<br/>
     *      messageTypeCd<br/>
     *      postTypeCd<br/>
     *      attributes<br/>
     *      threadSummarizeCd<br/>
     *      userCds<br/>
     */
    @Override
	public String toString() {
		// userCds is formatted with Arrays.toString so the elements are printed instead of the
		// array identity; a null array prints as "null".
		return "SendNoticeThreadPto [threadId=" + threadId + ", applicationCd="
				+ applicationCd + ", sendUserCd=" + sendUserCd + ", messageId=" + messageId
				+ ", messageText=" + messageText + ", uri=" + uri
				+ ", uriTitle=" + uriTitle + ", uriAttachId=" + uriAttachId
				+ ", uriText=" + uriText + ", uriAttachPath=" + uriAttachPath
				+ ", messageTypeCd=" + messageTypeCd + ", postTypeCd=" + postTypeCd
				+ ", attributes=" + attributes + ", threadSummarizeCd="
				+ threadSummarizeCd + ", userCds=" + Arrays.toString(userCds) + "]";
	}
}
