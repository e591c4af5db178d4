/*
 * Exposes e-mail sending to scripts under the class name "Mail", as one static call and as a
 * stateful instance. The static jsStaticFunction_sendMail builds and sends a message in one step
 * and reports the outcome as an SmtpMsgObject. An instance wraps one InetMail: scripts call the
 * setters to fill in To, From, Cc, Bcc, Reply-To, subject, body, headers and attachments, then
 * call jsFunction_send, which records the failure in errCode and errMsg for the getters. The To
 * and From setters raise flags that send requires. Addresses rejected by the array setters are
 * collected in badAdrs. jsFunction_sendByTempl fills those setters from a key=value template and
 * then sends.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.IOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import jp.co.eldeto.foundation.service.provider.HomeDirectory;
import jp.co.eldeto.foundation.service.provider.Platform;
import jp.co.eldeto.system.common.BASE64;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.common.Messenger;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;
import jp.co.eldeto.system.jssp.provider.SourceManager;
import jp.co.eldeto.system.jssp.provider.application.JSSPSourceManager;
import jp.co.eldeto.system.jssp.source.SourceFile;
import jp.co.eldeto.system.mail.smtp.InetMail;
import jp.co.eldeto.system.mail.smtp.InternetTextMessageException;

public class MailObject
    extends ScriptableObject
	implements MailSendErrDef,
		Serializable
{

	/**
	 * Read once from the platform environment; Boolean.valueOf yields false when the property is
	 * absent, which leaves the console tracing in both send paths off.
	 */
	private static final boolean DEBUG
					= Boolean.valueOf(
		Platform.getEnvironment().getProperty("intra-mart/platform/service/application/smtp-server/debug")
									).booleanValue();

    private static String mail_draft = "wkf/acknowledge/mail_tpl/";
	private static String SMTP_SERVER					// SMTP サーバの IP アドレス
		= Platform.getEnvironment().getProperty("intra-mart/platform/service/application/smtp-server/host", "127.0.0.1");
	/**
	 * Addresses rejected by the array forms of setTo, setCc, setBcc and setReplyTo, kept across
	 * calls for jsFunction_badAdress. Single-string calls never add to it.
	 */
	private Vector badAdrs;

	/**
	 * Returns null when called without new. With exactly one string argument, that string becomes
	 * this instance's SMTP server override. Any other argument list falls back to the static
	 * server.
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj,
			boolean inNewExpr) {

		if (!inNewExpr) {
			return null;
		}

		//引数が１つの場合、文字列サーバアドレスとみなす
		if( args.length == 1 ){

			if( args[0] instanceof String ){

				return new MailObject( (String)args[0] );

			}

		}

		return new MailObject();
	}

	public static String jsStaticFunction_getSMTPServer(){
		return SMTP_SERVER;
	}

	/**
	 * Returns null when tos, body or from is null. Otherwise it always returns an SmtpMsgObject
	 * carrying the bad addresses collected so far. The result code is 3 when every To address
	 * fails, 4 when From or Reply-To is rejected, 1 when no server is set, 2 when the host cannot
	 * be reached, 5 on other I/O errors and -1 on anything unexpected. On success it carries only
	 * the bad addresses.
	 */
	public static SmtpMsgObject jsStaticFunction_sendMail(String tos,String ccs,
									String title, String body,
									String from,String reply	){


		int cnt=0, errFlg=0;
		InetMail mMail = new InetMail();
		Vector badAdrs = new Vector();
		try{

			if( ( tos  == null ) || ( body == null ) || ( from == null ) ){
			    return null;
			}

			//To部分(to)の多次元文字列を取得
			//--------------------------------------------------------
			StringTokenizer strToken = new StringTokenizer(tos,",",false);
			// countTokens sizes the array exactly. Empty entries between commas are not tokens, so
			// "a@x,,b@y" gives two addresses.
			String aryTos[] = new String[ strToken.countTokens() ];

			while(strToken.hasMoreTokens()){

				aryTos[cnt++] = strToken.nextToken();

			}

			//Cc部分（cc）の多次元文字列を取得
			//--------------------------------------------------------
			cnt=0;

			// A null Cc list becomes an empty string, which yields a zero-length array, so the Cc
			// loop below runs zero times.
			strToken = new StringTokenizer(ccs == null ? "" : ccs,",",false);
			String aryCcs[] = new String[ strToken.countTokens() ];

			while(strToken.hasMoreTokens()){

				aryCcs[cnt++] = strToken.nextToken();

			}

			//To部分（to）の登録
			//--------------------------------------------------------
			for( cnt=0; cnt<aryTos.length; cnt++){

				if( mMail.addTo(aryTos[cnt],null) == false ){

					badAdrs.add(aryTos[cnt]);
					errFlg++;
				}

			}

			//To部分が一つもない場合 Fromを設定しない
			if( errFlg == aryTos.length ){

				// Also reached when tos is empty or holds only commas, because errFlg and
				// aryTos.length are then both 0. For example, "a@x,bad" has one failure out of two
				// and carries on.
				return new SmtpMsgObject(3,Messenger.getSysMsg("ERR_MAIL_TO"),
					                         badAdrs.toArray()                  );
			}

			//CC部分(Cc)の登録
			//--------------------------------------------------------
			for( cnt=0; cnt<aryCcs.length; cnt++){

				// A rejected Cc address is recorded but does not stop the send, unlike an
				// all-failing To list.
				if( mMail.addCc(aryCcs[cnt],null) == false ){

					badAdrs.add(aryCcs[cnt]);
				}

			}


			//題名部分(subject)の登録
			//--------------------------------------------------------
			mMail.setSubject(title);

			//本文部分(body)の登録
			//--------------------------------------------------------
			if( mMail.setBody(body) == false ){

				return new SmtpMsgObject(-1,Messenger.getSysMsg("ERR_UNEXPECTED"),
					                         badAdrs.toArray()                  );
			}

			//From部分(from)の登録
			//--------------------------------------------------------
			if( mMail.setFrom(from,null) == false ){

				return new SmtpMsgObject( 4, Messenger.getSysMsg("ERR_MAIL_FROM"),
					                          badAdrs.toArray());
			}

			//ReplayTo部分の設定
			//--------------------------------------------------------
			if( reply != null ){
				// Reply-To defaults to the sender, so the message always gets a Reply-To header.
				from = reply;
			}

			if( mMail.addReplyTo(from,null) == false ){

				return new SmtpMsgObject(4,Messenger.getSysMsg("ERR_MAIL_FROM"),
					                        badAdrs.toArray()                 );
			}

			// The field starts non-null from its default, but jsStaticFunction_setSMTPServer can
			// set it to null.
			if( SMTP_SERVER == null ){

				return new SmtpMsgObject(1,Messenger.getSysMsg("ERR_MAIL_CONFIG"),
					                       badAdrs.toArray()                      );

			}

			try{
				if(DEBUG)System.out.println("SMTP_SERVER!"+SMTP_SERVER);
				mMail.sendMail(SMTP_SERVER);

			}catch(InternetTextMessageException itmex){
				if(DEBUG)System.out.println("InternetTextMessageException in MailObject");
				return new SmtpMsgObject(itmex,badAdrs.toArray());
			}catch(ConnectException cex){
				// ConnectException is a subclass of IOException, so this catch must come before
				// the IOException one. Otherwise a refused connection would report code 5 instead
				// of 2.
				if(DEBUG)System.out.println("ConnectException in MailObject");
				return new SmtpMsgObject(2,Messenger.getSysMsg("ERR_MAIL_SERVER"),
					                        badAdrs.toArray()                    );
			}catch(UnknownHostException ukhex){
				if(DEBUG)System.out.println("UnknownHostException in MailObject");
				return new SmtpMsgObject(2,Messenger.getSysMsg("ERR_MAIL_SERVER"),
					                        badAdrs.toArray()                    );
			}catch(IOException ioex){
				if(DEBUG)System.out.println("IOException in MailObject");
				return new SmtpMsgObject(5,Messenger.getSysMsg("ERR_MAIL_CONNECT"),
					                        badAdrs.toArray()                     );
			}

		}catch(Exception ex){

			Log.sysErr(ex);

			return new SmtpMsgObject(-1,Messenger.getSysMsg("ERR_UNEXPECTED"),
				                        badAdrs.toArray()                    );
		}
		//連絡成功 終了
		return new SmtpMsgObject( badAdrs.toArray() );
	}

	/**
	 * Changes the server for the static send path and for every instance that has no override of
	 * its own.
	 */
	public static void jsStaticFunction_setSMTPServer(String adrs){
		SMTP_SERVER = adrs;
	}


/*****************************************************************************/
/************************ここからJavaBeans*******************************/
/*****************************************************************************/


    //-----------------------------------------------------------------
	// インスタンスを束縛するプロパティ等
	//-----------------------------------------------------------------
	private InetMail iMail;

	/**
	 * Set only by jsFunction_send. They are not reset on success, so they keep the last failure's
	 * values until a later failure overwrites them.
	 */
	private int		errCode=0;
	private String	errMsg =null;
	/**
	 * Raised by a successful setTo or setFrom. jsFunction_send refuses to send until both are
	 * true; headers set by other means do not count.
	 */
	private boolean	toFlg  =false;
	private boolean fromFlg=false;

	/**
	 * Per-instance server. When it is non-null, jsFunction_send uses it in place of SMTP_SERVER.
	 */
	private String tempSmtpsvr=null;

	//************************************************
	// コンストラクタ
	//************************************************
	public MailObject() {
		iMail = new InetMail();
		tempSmtpsvr=null;
		badAdrs = new Vector();
	}

	public MailObject(String server) {
		iMail = new InetMail();
		tempSmtpsvr=server;
		badAdrs = new Vector();
	}

	/**
	 * Loads "<mail_draft><tpl_name>.iwm" through the source manager for the default locale. The
	 * result maps each key to the text after the first '='. It returns null when the source is
	 * missing or cannot be read.
	 */
	private Hashtable getTemplate(String tpl_name){

		String sSrc;

		try{

			Locale loc = Locale.getDefault();
			SourceManager srcMgr = JSSPSourceManager.getSourceManager(loc);

			SourceFile src = srcMgr.getSource(mail_draft+tpl_name+".iwm");
			if (src == null) {
				return null;
			}
			sSrc = new String( src.getCharArray() );

		}catch(java.io.IOException ioe){

			return null;

		}

		// With both CR and LF as delimiters, blank lines and empty runs between line breaks yield
		// no tokens, so CRLF and LF files split alike.
		StringTokenizer stk = new StringTokenizer(sSrc,"\r\n");
		String[] lines = new String[stk.countTokens()];
		int idx=0;
		while(stk.hasMoreElements()) lines[idx++] = stk.nextToken();

		Hashtable oDraft = new Hashtable();
		for(idx=0; idx<lines.length; idx++){
			int pt = lines[idx].indexOf("=");
			// pt > 0 skips lines with no '=' and lines that begin with '=', since those have no
			// key.
			if(pt > 0){
				String key = lines[idx].substring(0,pt);
				String val = (String)oDraft.get(key);
				String wk  = lines[idx].substring(pt+1 , lines[idx].length());

				// A repeated key appends its text on a new line. For example, "Body=Hello" then
				// "Body=World" gives Body = "Hello\nWorld", which is how multi-line bodies are
				// written.
				if(val != null) oDraft.put(key, val+"\n"+wk);
				else oDraft.put(key, wk);

			}
		}
		return oDraft;

	}

	//************************************************
    // クラス名の取得
	//************************************************
    public String getClassName() {
        return "Mail";
    }

	//************************************************
    // 添付ファイルの設定
	//************************************************
    public boolean jsFunction_attachFile(String fName,String contents){

		try{ //添付ＯＢＪＥＣＴの作成

			// ISO-8859-1 maps each char from U+0000 to U+00FF to one byte. Chars above that become
			// '?' before the Base64 encoding. A null contents throws and returns false.
			String b64Body  = BASE64.encode(contents.getBytes("8859_1"));

			iMail.attachFile(fName,b64Body);

		}catch(Exception e){

			Log.sysErr(e);

			return false;
		}

		//終了 正常
		return true;

	}

	//************************************************
    // To部分失敗情報の取得
	//************************************************
	public NativeArray jsFunction_badAdress(){

		// Gives an empty script array when the list is null. Otherwise the array holds the
		// rejected addresses in the order they were added.
		if ( badAdrs == null ){

		    return RuntimeObject.newArrayInstance(0);
		}

	    return RuntimeObject.newArrayInstance( badAdrs.toArray() );

    }

	//************************************************
    // エラーコード取得
	//************************************************
    public int jsFunction_getErrCode(){
		return errCode;
	}

	//************************************************
    // エラーメッセージ取得
	//************************************************
	public String jsFunction_getErrMessage(){
		return errMsg;
	}

	//************************************************
    // SMTPサーバの取得
	//************************************************
	public String jsFunction_getSMTPSrv(){
		return tempSmtpsvr;
	}

	//************************************************
    // メールの送信
	//************************************************
    public boolean jsFunction_send(){

		try{
			// These checks run in order, so with neither To nor From set the error reported is
			// code 3.
			if( toFlg == false ){

				errCode = 3;
				errMsg = Messenger.getSysMsg("ERR_MAIL_TO");

				return false;
			}

			if( fromFlg == false ){

				errCode = 4;
				errMsg = Messenger.getSysMsg("ERR_MAIL_FROM");

				return false;
			}

			if( SMTP_SERVER == null && tempSmtpsvr ==null){

				errCode = 1;
				errMsg = Messenger.getSysMsg("ERR_MAIL_CONFIG");

			}

			//SendMail
			try{

				// The instance override wins; the static server is used only when no override was
				// given in the constructor or through setSmtpServer.
				if(tempSmtpsvr ==null){
					iMail.sendMail(SMTP_SERVER);
				}else{
					iMail.sendMail(tempSmtpsvr);
				}
				return true;

			}catch(InternetTextMessageException itmex){

				errCode = itmex.getIntMsgId();
				errMsg  = itmex.getMessage();

				return false;

			}catch(UnknownHostException ukhex){

				errCode = 2;
				errMsg  = Messenger.getSysMsg("ERR_MAIL_SERVER");

				return false;

			}catch(IOException ioex){

				// No separate ConnectException catch exists here, so a refused connection also
				// lands in this branch with code 5.
				errCode = 5;
				errMsg  = Messenger.getSysMsg("ERR_MAIL_CONNECT");

				return false;
			}

		}catch(Exception ex){

			Log.sysErr(ex);

			//ERROR
			errCode = -1;
			errMsg  = Messenger.getSysMsg("ERR_UNEXPECTED");

			return false;

		}
    }


	//************************************************
    // テンプレートを使ったメール送信
	//************************************************
    public boolean jsFunction_sendByTempl( Object fpath, Object data){

		// Loads the named template, substitutes script values into every entry, feeds the standard
		// header keys to the setters and then sends. It returns false when the template is missing
		// or any step throws. A cast failure on fpath or data also ends in false.
		try{
			Hashtable templ = this.getTemplate((String)fpath);
			if(templ == null) return false;

			String template;
			Hashtable values = new Hashtable();
			Scriptable jsObj = (Scriptable)data;
			// Every property of the script object becomes a placeholder named '%' plus the
			// property name. Null and undefined values are left out, so their placeholders stay as
			// written in the text.
			Object[] props = jsObj.getIds();
			for(int idx=0; idx<props.length; idx++){
				Object wkObj = jsObj.get((String)props[idx],null);
				if (wkObj != null && !(wkObj instanceof Undefined)) {
					values.put("%"+props[idx], wkObj);
				}
			}

			Enumeration templ_keys = templ.keys();
			while(templ_keys.hasMoreElements()){
				String key = (String)templ_keys.nextElement();
				template = (String)templ.get(key);

				int pos;
				// "%%" is collapsed to "%" before substitution. So "100%%" becomes "100%", and a
				// "%%name" placeholder ends up filled as "%name".
				while((pos = template.indexOf("%%")) != -1){
					template = new StringBuffer(template).replace(pos,pos+2,"%").toString();
				}

				templ.put(key,template);

				Enumeration value_keys = values.keys();
				while(value_keys.hasMoreElements()){
					String delim = (String)value_keys.nextElement();
					String newStr = (String)values.get(delim);

					template = (String)templ.get(key);
					int next = 0;
					// next skips past the inserted text, so a value that itself contains the
					// placeholder is not replaced again. For example, "%a" with value "x%a" in
					// "[%a]" gives "[x%a]" and stops.
					while((pos = template.indexOf(delim, next)) != -1){
						template = new StringBuffer(template).replace(pos,pos+delim.length(),newStr).toString();
						next = pos + newStr.length();
					}
					templ.put(key,template);
				}
			}


			// To, Cc and Bcc are comma-split and added one address at a time. Reply-To, From,
			// Subject and Body are passed whole.
			template = (String)templ.get("To");
			if(template != null){
				StringTokenizer strToken = new StringTokenizer(template,",",false);
				while(strToken.hasMoreTokens()) jsFunction_setTo(strToken.nextToken());
			}

			template = (String)templ.get("Cc");
			if(template != null){
				StringTokenizer strToken = new StringTokenizer(template,",",false);
				while(strToken.hasMoreTokens()) jsFunction_setCc(strToken.nextToken());
			}


			template = (String)templ.get("Bcc");
			if(template != null){
				StringTokenizer strToken = new StringTokenizer(template,",",false);
				while(strToken.hasMoreTokens()) jsFunction_setBcc(strToken.nextToken());
			}

			template = (String)templ.get("Reply-To");
			if(template != null) jsFunction_setReplyTo(template);

			template = (String)templ.get("From");
			if(template != null) jsFunction_setFrom(template,null);

			template = (String)templ.get("Subject");
			if(template != null) jsFunction_setSubject(template);

			template = (String)templ.get("Body");
			if(template != null) jsFunction_setBody(template);

			// The result of jsFunction_send decides the return value, so a template without To or
			// From fails with code 3 or 4.
			return jsFunction_send();

		}catch(Exception ex){

			Log.sysErr(ex);

			return false;

		}

    }

    //************************************************
    // 添付ファイルの設定
	//************************************************
   public boolean jsFunction_setAttachment(String rPath,String path){

		try{ //添付ＯＢＪＥＣＴの作成

			// The literal "undefined" is treated like a missing value, since an undefined script
			// argument can arrive as that string.
			if( ( rPath == null ) || ( rPath.equals("undefined") ) ||
				                     (rPath.length()  ==  0 ) ){

	   			return false;
			}

			if( ( path == null ) || ( path.equals("undefined") ) ||
				                    ( path.length()  ==  0 ) ){

				// Without a directory argument, rPath is split at its last '/' if there is one, or
				// else at its last '\'. The part before the separator is appended to the home
				// directory. For example, "data/a.txt" gives directory root+"data/" and file
				// "a.txt".
				int pos1 = rPath.lastIndexOf("/");
				int pos2 = rPath.lastIndexOf("\\");


				String systemRoot
					= HomeDirectory.instance().getAbsolutePath();

				if( ( pos1 == -1 ) && ( pos2 == -1 ) ){

					return iMail.addFile(systemRoot,rPath);

				}else if( pos1 != -1 ){

					return iMail.addFile(systemRoot + rPath.substring(0,pos1 + 1),
										 rPath.substring(pos1+1,rPath.length() )  );

				}else{

					return iMail.addFile(systemRoot + rPath.substring(0,pos2 + 1),
										 rPath.substring(pos2+1,rPath.length() )  );

				}

			}else{

				// Ensures the directory ends with a separator, so "/tmp" and "a.txt" are passed as
				// "/tmp/" and "a.txt".
				if( ( path.charAt(path.length()-1) != '/' ) &&
				    ( path.charAt(path.length()-1) != '\\')    ){

					path = path.concat("/");
				}

				return iMail.addFile(path,rPath);
			}

		}catch(Exception ex){

			Log.sysErr(ex);

			return false;
		}

	}

	//************************************************
    // Bccの設定
	//************************************************
   public boolean jsFunction_setBcc(Object args){

		// A string is added directly and its result returned. An array is added element by
		// element, and the call is true if at least one address was accepted. Any other type
		// returns false.
		int errCnt = 0;

		if( args instanceof String ){
			return iMail.addBcc( (String)args , null );

		}else if(args instanceof NativeArray){

			NativeArray nAry = (NativeArray)args;
			int size = (int)nAry.jsGet_length();

			for(int cnt=0; cnt<size; cnt++){
				// Stops at the first non-string element and returns false. Elements before it have
				// already been added.
				if( !(nAry.get(cnt,null) instanceof String) ) return false;

				if( iMail.addBcc( (String)nAry.get(cnt,null) , null ) == false ){

					badAdrs.add( nAry.get(cnt,null) );
					errCnt++;
				}
			}
			// An empty array also returns false here, since size and errCnt are both 0.
			if(size == errCnt){
				return false;
			}
			return true;
		}

		return false;
	}

	//************************************************
    // 本文の設定
	//************************************************
    public boolean jsFunction_setBody(String body){
		return iMail.setBody(body);
	}

	//************************************************
	// Ccの設定
	//************************************************
	public boolean jsFunction_setCc(Object args){

		int errCnt = 0;

		if( args instanceof String ){
			return iMail.addCc( (String)args , null );

		}else if(args instanceof NativeArray){

			NativeArray nAry = (NativeArray)args;
			int size = (int)nAry.jsGet_length();

			for(int cnt=0; cnt<size; cnt++){
				if( !(nAry.get(cnt,null) instanceof String) ) return false;

				if( iMail.addCc( (String)nAry.get(cnt,null) , null ) == false ){

					badAdrs.add( nAry.get(cnt,null) );
					errCnt++;
				}
			}
			if(size == errCnt){
				return false;
			}
			return true;
		}

		return false;

	}

	//************************************************
	// 送信者の設定
	//************************************************
	public boolean jsFunction_setFrom(String from,String alias){

	    // A null or "undefined" alias means the sender is set without a display name.
	    if( (alias == null) || (alias.equals("undefined")) ){
			alias = null;
		}

		if( iMail.setFrom(from, alias) ){

		    fromFlg = true;
			return true;
		}

	    return false;

	}

	//************************************************
    // ヘッダキーの設定
	//************************************************
    public boolean jsFunction_setHeader(String key,String value){
		return iMail.setAnyHeader(key,value);
	}

	//************************************************
    // 返信先の設定
	//************************************************
    public boolean jsFunction_setReplyTo(Object args){

		int errCnt = 0;

		if( args instanceof String ){
			return iMail.addReplyTo( (String)args , null );

		}else if(args instanceof NativeArray){

			NativeArray nAry = (NativeArray)args;
			int size = (int)nAry.jsGet_length();

			for(int cnt=0; cnt<size; cnt++){
				if( !(nAry.get(cnt,null) instanceof String) ) return false;

				if( iMail.addReplyTo( (String)nAry.get(cnt,null) , null ) == false ){

					badAdrs.add( nAry.get(cnt,null) );
					errCnt++;
				}
			}
			if(size == errCnt){
				return false;
			}
			return true;
		}

		return false;

	}

	//************************************************
    // SMTPサーバの変更
	//************************************************
    public void jsFunction_setSmtpServer(String server){
		tempSmtpsvr = server;
	}

	//************************************************
	// 件名の設定
	//************************************************
    public boolean jsFunction_setSubject(String subject){
		return iMail.setSubject(subject);
	}

	//************************************************
	// 宛先を設定
	// 引数 To ( 文字列 / 多次元文字列 )
	//************************************************
	public boolean jsFunction_setTo(Object args){

		int errCnt = 0;

		// Same pattern as setCc. The difference is that any accepted address raises toFlg, even
		// when other array elements fail.
		try{

			if( args instanceof String ){

			    // A rejected single address returns false without being added to badAdrs.
			    if( iMail.addTo( (String)args , null ) ){

					toFlg = true;
					return true;

				}

				return false;

			}else if(args instanceof NativeArray){

				NativeArray nAry = (NativeArray)args;
				int size = (int)nAry.jsGet_length();

				for(int cnt=0; cnt<size; cnt++){
					if( !(nAry.get(cnt,null) instanceof String) ) return false;

					if( iMail.addTo( (String)nAry.get(cnt,null) , null ) ){

						toFlg = true;

					}else{

						badAdrs.add( nAry.get(cnt,null) );
						errCnt++;
					}

				}

				if( size == errCnt ){

					return false;
				}

				return true;
			}

		}catch(Exception e){

			Log.sysErr(e);

			return false;
		}

		return false;
	}


}
