/*
 * Builds an internet mail message in memory and hands it to an SMTP session for delivery. Setters
 * check and encode the sender, recipient lists, subject, body, extra headers and attachments into
 * fields. They use the encoding and charset chosen once, when the class loads, from registry
 * settings and the default locale. sendMail picks a boundary and builds the header with getHead
 * and the text with getBody, both using that boundary. It then passes the bare sender address, the
 * combined To, Cc and Bcc addresses and the text to SmtpCommunicate. Recipients and attachments
 * accumulate across calls until they are removed.
 */
package jp.co.eldeto.system.mail.smtp;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

/**
 * インターネットメールクラス
 * <p>インターネットのメールの送信を作成・送信します。<br>
 * レジストリ設定によって送信時のエンコードと文字セットを変更可能です。
 *
 */
////////////////////////////////////////////////////////////////////////////////////
public class InetMail implements Serializable {
	/**
	 * Holds the key adrs for the bare address, used for the envelope sender and the Message-Id,
	 * and the key name for the text written in the From header; it is null until setFrom succeeds.
	 */
	private Hashtable from;
	/**
	 * Each recipient list holds Hashtables built by mkDestinationStr; only Reply-To, To and Cc are
	 * written into the header.
	 */
	private Vector replyTos;
	private Vector tos;
	private Vector ccs;
	private Vector bccs;
	private String subject;
	private String body;
	private String mailerName;
	/**
	 * Each element is a complete MIME part: headers, a blank line, wrapped base64 text and two
	 * CRLFs, ready for getBody to place between boundary lines.
	 */
	private Vector attachs;
	/**
	 * Replaced on every getBoundary call.
	 */
	private String boundary;
	private Vector otherHeaders;

	private byte CRLF[] = {(byte)0x0D,(byte)0x0A};
	private String newLine = new String(CRLF);

	private static final boolean DEBUG = jp.co.eldeto.system.Registry.instance().isTrue("SYSTEM_DEBUG_MAIL");
	private static final boolean MAILBOX_CHECK;

	private static String encoding;
	private static String charset;
	private static boolean isSimpleChinese;


	static {

		// MAILBOX_CHECK is on unless the registry setting is explicitly false, so a missing
		// setting still enables the address check in mkDestinationStr.
		jp.co.eldeto.system.Registry config = jp.co.eldeto.system.Registry.instance();
		// メールボックスチェックをするかどうかの設定
		MAILBOX_CHECK = !jp.co.eldeto.system.Registry.instance().isFalse("intra-mart/platform/service/application/smtp-server/mailbox-check");

		String language = config.getProperty("intra-mart/platform/service/application/smtp-server/mail-language");
		String country = config.getProperty("intra-mart/platform/service/application/smtp-server/mail-country");

		encoding = config.getProperty("intra-mart/platform/service/application/smtp-server/mail-encoding");
		charset = config.getProperty("intra-mart/platform/service/application/smtp-server/mail-charset");

		// Locale.setDefault changes the default for the whole JVM, not only for this class, and it
		// runs only when both language and country are configured.
		if (language != null && country != null) {
			Locale.setDefault(new Locale(language, country));
		}

		Locale def = Locale.getDefault();
		if (def.equals(Locale.JAPAN)) {
			// Defaults apply only when encoding or charset is missing, so a configured pair is
			// kept whatever the locale; isSimpleChinese still follows the locale and later selects
			// a base64 Content-Transfer-Encoding in getHead.
			if (encoding == null || charset == null) {
				encoding = "JIS";
				charset = "iso-2022-jp";
			}
			isSimpleChinese = false;
		} else if (def.equals(Locale.SIMPLIFIED_CHINESE)) {
			if (encoding == null || charset == null) {
				encoding = "GBK";
				charset = "gb2312";
			}
			isSimpleChinese = true;
		} else {
			if (encoding == null || charset == null) {
				// With a null charset, getHead writes a plain text/plain Content-Type with no
				// charset parameter.
				encoding = "ASCII";
				charset = null;
			}
			isSimpleChinese = false;
		}
	}

	/**
	 * mailer name
	 */
	public static final String MAILER_NAME = "intra-mart MailSender ver 2.0.0";

	/**
	 * コンストラクタ.
	 *
	 */
	public InetMail() {
		// HashTables
		from = null;
		tos = new Vector();
		ccs = new Vector();
		bccs = new Vector();
		replyTos = new Vector();
		// String
		subject = null;
		body = null;
		// Mailer
		mailerName = MAILER_NAME;
		boundary = null;
		attachs = new Vector();

		otherHeaders = new java.util.Vector();
	}

  /**
   * 任意のヘッダーを設定します
   *
   * @param key ヘッダー名
   * @param value 内容
   */
  public boolean setAnyHeader(String key, String value) {
    // Line breaks are removed from key and value before joining, so the value cannot add further
    // header lines; the encoded line is written by getHead after MIME-Version.
    String buf = stripLineBreaks(key)+": "+stripLineBreaks(value);
    try {
            buf = MailString.getHeader(buf, encoding, charset);
      otherHeaders.add(buf + newLine);
      return true;
    } catch (java.io.UnsupportedEncodingException uex) {
      jp.co.eldeto.system.common.Log.sysErr(uex.getMessage());
      return false;
    } catch (java.io.IOException iex) {
      jp.co.eldeto.system.common.Log.sysErr(iex.getMessage());
      return false;
    }
  }

	/**
	 * SMTPサーバーに対して送信要求します。
	 *
	 * @param server SMTPサーバーのアドレス
	 * @return 配達失敗アドレス
	 * @exception InternetTextMessageException InternetMail送信において正常に配信されなかったメールが存在する場合
	 * @exception ConnectException サーバー接続エラーのとき
	 * @exception java.net.UnknownHostException ホストアドレスが不正のとき
	 * @exception IOException ソケットに対しアクセスが失敗したとき
	 */
	public Object[] sendMail(String server) throws InternetTextMessageException, ConnectException, java.net.UnknownHostException, java.io.IOException {
		String data;
		Vector vBuf = getTos();
		String sep = getBoundary();
		Object[] errAdrs = null;

		// smtp stays null if construction throws, so finally closes only a session that was
		// actually created.
		SmtpCommunicate smtp = null;
		if(DEBUG) System.out.println("sendMail");
		// Send Mail
		data = getHead(sep) + getBody(sep);
		try {
			smtp = new SmtpCommunicate(server, InetAddress.getLocalHost().getHostName());
			smtp.connect();
			if(DEBUG) System.out.println("connected");

			// The envelope sender is the bare address, not the encoded display name.
			errAdrs = smtp.send((String)from.get("adrs"), vBuf, data);
			if(DEBUG) System.out.println("send");
		} catch (InternetTextMessageException itmex) {
			throw itmex;
		} catch (ConnectException cntex) {
			throw cntex;
		} catch (java.net.UnknownHostException ukhex) {
			throw ukhex;
		} catch (java.io.IOException ioex) {
			throw ioex;
		} finally {
			if (smtp != null) {
				smtp.close();
			}
			if(DEBUG) System.out.println("close");
		}
		return errAdrs;
	}

	/**
	 * メール発信者のアドレスを設定します。
	 *
	 * @param adrs メールアドレス
	 * @param name 送信者名
	 * @return 成功
	 */
	public boolean setFrom(String adrs, String name) {
		from = mkDestinationStr(adrs, name);
    if(from == null) return false;
		return true;
	}

	private Hashtable mkDestinationStr(String adrs, String name) {
		String sbuf;
		Hashtable hash = new Hashtable();
		adrs = stripLineBreaks(adrs);
		name = stripLineBreaks(name);

		// With the check on, the address must pass MailString.isMailbox after trimming; with it
		// off, only null is rejected. Either way the stored adrs keeps its original untrimmed
		// form.
		if (MAILBOX_CHECK) {
			if (adrs == null || !MailString.isMailbox(adrs.trim())) {
				return null;
			}
		} else {
			if (adrs == null) {
				return null;
			}
		}

    // The name is header-encoded and wrapped as " name <adrs>". If encoding fails, the address is
    // used in place of the name, giving " adrs <adrs>". Without a name, the bare address is used.
    if(name != null) {
            try {
              sbuf = MailString.getHeader(name, encoding, charset);
      } catch (java.io.UnsupportedEncodingException uex) {
        jp.co.eldeto.system.common.Log.sysErr(uex.getMessage());
        sbuf = adrs;
      } catch (java.io.IOException iex) {
        jp.co.eldeto.system.common.Log.sysErr(iex.getMessage());
        sbuf = adrs;
      }
      sbuf = " " + sbuf + " <" + adrs + ">";
    } else { sbuf = adrs; }
		hash.put("adrs", adrs);
		hash.put("name", sbuf);
    return hash;
	}

	/**
	 * 返信先アドレスを登録します。
	 *
	 * @param rAddress 返信アドレス
	 * @param rName 返信アドレス名
	 * @return 成功
	 */
	public boolean addReplyTo(String rAddress, String rName) {
		Hashtable sbuf = mkDestinationStr(rAddress, rName);
    if(sbuf != null) {
			replyTos.add(sbuf);
			return true;
		} else { return false; }
	}

	/**
	 * 登録された返信アドレスを削除します。
	 *
	 * @param num 削除する番号
	 * @return 成功
	 */
	public boolean removeReplyTo(int num) {
		// Vector.remove shifts later entries down, so each following entry's index drops by one;
		// an index outside the list returns false.
		try {
			replyTos.remove(num);
		} catch (ArrayIndexOutOfBoundsException ex) {
			return false;
		}
		return true;
	}

	/**
	 * 送信先を登録します。
	 *
	 * @param tAddress 送信先アドレス
	 * @param tName 送信先アドレス名
	 * @return 成功
	 */
	public boolean addTo(String tAddress, String tName) {
		Hashtable sbuf = mkDestinationStr(tAddress, tName);
    if(sbuf != null) {
			tos.add(sbuf);
			return true;
		} else { return false; }
	}

	/**
	 * 登録された送信先アドレスを削除します。
	 *
	 * @param num 削除する番号
	 * @return 成功
	 */
	public boolean removeTo(int num) {
		// Same index rules as removeReplyTo.
		try {
			tos.remove(num);
		} catch (ArrayIndexOutOfBoundsException ex) {
			return false;
		}
		return true;
	}

	/**
	 * CCを登録します。
	 *
	 * @param cAddress CC先アドレス
	 * @param cName CC先アドレス名
	 * @return 成功
	 */
	public boolean addCc(String cAddress, String cName) {
		Hashtable sbuf = mkDestinationStr(cAddress, cName);
    if(sbuf != null) {
			ccs.add(sbuf);
			return true;
		} else { return false; }
	}

	/**
	 * 登録されたCC先アドレスを削除します。
	 *
	 * @param num 削除する番号
	 * @return 成功
	 */
	public boolean removeCc(int num) {
		try {
			ccs.remove(num);
		} catch (ArrayIndexOutOfBoundsException ex) {
			return false;
		}
		return true;
	}

	/**
	 * BCCを登録します。
	 *
	 * @param bAddress BCC先アドレス
	 * @param bName BCC先アドレス名
	 * @return 成功
	 */
	public boolean addBcc(String bAddress, String bName) {
		Hashtable sbuf = mkDestinationStr(bAddress, bName);
    if(sbuf != null) {
			bccs.add(sbuf);
			return true;
		} else { return false; }
	}

	/**
	 * 登録されたBCC先アドレスを削除します。
	 *
	 * @param num 削除する番号
	 * @return 成功
	 */
	public boolean removeBcc(int num) {
		try {
			bccs.remove(num);
		} catch (ArrayIndexOutOfBoundsException ex) {
			return false;
		}
		return true;
	}

	/**
	 * 件名を登録します。
	 *
	 * @param title 件名
	 * @return 成功
	 */
  public boolean setSubject(String title) {
		// A null title clears the subject but returns false, just as an encoding failure does.
		boolean ret = false;
    if (title == null) {
      subject = null;
    } else {
      try {
              subject = MailString.getHeader(stripLineBreaks(title), encoding, charset);
        ret = true;
      } catch (java.io.UnsupportedEncodingException uex) {
        jp.co.eldeto.system.common.Log.sysErr(uex.getMessage());
        subject = null;
      } catch (java.io.IOException ioex) {
        jp.co.eldeto.system.common.Log.sysErr(ioex.getMessage());
        subject = null;
      }
    }
    return ret;
	}

	/**
	 * 本文を設定します。
	 *
	 * @param msg メッセージ本文
	 * @return 成功
	 */
	public boolean setBody(String msg) {
    if(msg != null) {
			try {
        // The stored body is already encoded, and getBoundary searches this encoded text for its
        // candidate boundary.
        body = MailString.getBody(msg, encoding, isSimpleChinese);
				return true;
			} catch (java.io.UnsupportedEncodingException uex) {
              jp.co.eldeto.system.common.Log.sysErr(uex.getMessage());
              body = null;
              return false;
			} catch (java.io.IOException iex) {
              jp.co.eldeto.system.common.Log.sysErr(iex.getMessage());
              body = null;
              return false;
			}
		} else {
			// A null body is accepted, and getBody then writes an empty body.
			body = null;
			return true;
    }
	}

	/**
	 * mailerを設定します。
	 *
	 * @param ml mailer
	 * @see #MAILER_NAME
	 */
	public void setMailerName(String ml) {
		// Any failure is swallowed, leaving the previous mailer name in place.
		try {
			mailerName = MailString.getHeader(stripLineBreaks(ml), encoding, charset);
		} catch (Exception ex) {
		}
  }

	private static String stripLineBreaks(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\r", "").replace("\n", "");
	}

	private String getBoundary() {
		boundary = makeBoundary();
		// makeBoundary depends only on the current millisecond, so while the body contains the
		// candidate the loop keeps retrying until the clock reaches a value not found in the body.
		if(body != null) {
			// 本文中に含まれない区切り文字になるまで作り直す
			while(body.indexOf(boundary) != -1) {
				boundary = makeBoundary();
			}
		}
		return boundary;
	}

	private String makeBoundary() {
		Date d = new Date();
		return "IM--------------------" + String.valueOf(d.getTime());
	}

	/**
	 * ファイルをエンコードして、添付ファイルにします。
	 *
	 * @param filepath 対象ファイルが存在するディレクトリ
	 * @param filename 対象ファイル
	 * @return 成功
	 * @see #attachFile
	 */
	public boolean addFile(String filepath, String filename) {
		// The two arguments are concatenated directly, so filepath must end with a path separator,
		// and filename alone becomes the attachment name. Any read or encode failure returns false
		// and adds nothing.
		String fullPath = filepath + filename;
		if (DEBUG) {
			System.out.println("filepath=" + fullPath);
			}
		try {
			long fileSize = new File(fullPath).length();
			byte[] fBuf = new byte[(int)fileSize];
			FileInputStream fin = new FileInputStream(fullPath);
			fin.read(fBuf);
			fin.close();
			String b64Body = jp.co.eldeto.system.common.BASE64.encode(fBuf);
			attachFile(filename, b64Body);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * エンコード済みのファイルを添付ファイルにします。
	 *
	 * @param filename 添付ファイル名
	 * @param content base64エンコードされたファイル
	 * @throws java.io.UnsupportedEncodingException マルチバイトリソースを含む文字列をASCIIに変換できない場合発生
	 * @throws java.io.IOException 文字列読み込み時に異常が発生した場合
	 */
	public void attachFile(String filename, String content) throws java.io.UnsupportedEncodingException, java.io.IOException {
		StringBuffer attachHeader = new StringBuffer();
		filename = stripLineBreaks(filename);
		// The base64 text is broken into lines by insertNewLine before being stored.
		content = insertNewLine(content);
    String sBuf = filename.toLowerCase();

		attachHeader.append("Content-Type: ");
		// Content-Type is chosen from the lower-cased extension: .txt, .gif, .jpg or .jpeg, and
		// anything else becomes application/octet-stream. For example, PHOTO.JPEG gives
		// image/jpeg.
		if (sBuf.endsWith(".txt")) {
			attachHeader.append("text/plain; name=\"");
		} else if (sBuf.endsWith(".gif")) {
			attachHeader.append("image/gif; name=\"");
		} else if (sBuf.endsWith(".jpg") || sBuf.endsWith(".jpeg")) {
			attachHeader.append("image/jpeg; name=\"");
		} else {
			attachHeader.append("application/octet-stream; name=\"");
		}
		attachHeader.append(filename);
		attachHeader.append("\"");
		attachHeader.append(newLine);
		attachHeader.append("Content-Disposition: attachment; filename=\"");
		attachHeader.append(filename);
		attachHeader.append("\"");
		attachHeader.append(newLine);
		attachHeader.append("Content-Transfer-Encoding: base64");
		attachHeader.append(newLine);
		attachHeader.append(newLine);

    // The whole part header, including the file name, passes through MailString.getHeader with the
    // class encoding and charset.
    sBuf = MailString.getHeader(attachHeader.toString(), encoding, charset);

		// The extra 4 characters size the buffer for the two trailing CRLFs.
		StringBuffer attach = new StringBuffer(sBuf.length() + content.length() + 4);
		attach.append(sBuf);
		attach.append(content);
		attach.append(newLine);
		attach.append(newLine);

		attachs.add(attach.toString());
	}

	/**
	 * メールヘッダ情報を取得します。
	 *
	 * @param separator マルチパートの区切り文字
	 * @return メールヘッダー文字列
	 * @see #getBody
	 */
	public String getHead(String separator) {
		StringBuffer sb = new StringBuffer();

    // Without a sender no header is produced, and null is returned.
    if(from == null) return null;

    sb.append("From: ");
    sb.append(from.get("name"));
    sb.append(newLine);
		if(replyTos.size() != 0)
    	sb.append("Reply-To: " + getDestinationRows(replyTos));
    if(tos.size() != 0)
			sb.append("To: " + getDestinationRows(tos));
    if(ccs.size() != 0)
      sb.append("Cc: " + getDestinationRows(ccs));

    sb.append("Subject: " + subject + "\r\n");

   	sb.append("Date: " + makeRFC822Date(new Date()) + "\r\n");

    sb.append("Message-Id: <" + getMessageId() + ">\r\n");

    if(mailerName.length() != 0)
      sb.append("X-Mailer: " + mailerName + "\r\n");

    sb.append("MIME-Version: 1.0\r\n");

		// その他のヘッダーを追加
		for (int i=0;i<otherHeaders.size();i++) {
			sb.append((String)otherHeaders.elementAt(i));
		}

		// With attachments, the text body becomes the first part after the first boundary, and a
		// base64 body declares its encoding on that part. In the single-part base64 case, an extra
		// blank line is written before the final CRLF.
		if(attachs.size() > 0) {
			// The top-level header declares multipart/mixed and then opens the first part, whose
			// headers describe the text that getBody writes before any attachment.
			sb.append("Content-Type: multipart/mixed; boundary=\"" + separator + "\"\r\n");
			sb.append("Content-Transfer-Encoding: 7bit\r\n\r\n");
			sb.append("--" + separator );
				sb.append(newLine);
				if (charset != null) {
          sb.append("Content-Type: text/plain; charset=");
					sb.append(charset);
          sb.append("\r\n");
				} else {
          sb.append("Content-Type: text/plain\r\n");
				}
				if(isSimpleChinese) {
					sb.append("Content-Transfer-Encoding: base64\r\n");
				}
		} else { // 文字コードの指定
			if (charset != null) {
        sb.append("Content-Type: text/plain; charset=");
				sb.append(charset);
        sb.append("\r\n");
			} else {
        sb.append("Content-Type: text/plain\r\n");
			}
      if(!isSimpleChinese) {
      	sb.append("Content-Transfer-Encoding: 7bit\r\n");
      } else {
        sb.append("Content-Transfer-Encoding: base64\r\n\r\n");
      }
		}
    sb.append("\r\n");
		return sb.toString();
	}

	/**
	 * The offset is the zone offset plus the daylight-saving offset, in milliseconds. For example,
	 * 32,400,000 ms gives hour 9 and minute 0, written +0900; -12,600,000 ms gives -0330; zero
	 * gives the literal GMT.
	 */
	private String makeRFC822Date(Date now) {
		// Locale.US keeps the day and month names in English, as RFC 822 dates require.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss ", java.util.Locale.US);
		Calendar cl = Calendar.getInstance();
		cl.setTime(now);

		// タイムゾーンを取得して、日付データを組み立てる。
		int offset = cl.get(Calendar.ZONE_OFFSET) + cl.get(Calendar.DST_OFFSET);
		sdf.setTimeZone(TimeZone.getDefault());
		if (offset == 0) {
			return sdf.format(now) + "GMT";
		}
		StringBuffer zone = new StringBuffer();
		zone = zone.append(sdf.format(now));
		// 符号付け
		if (offset > 0) {
			zone = zone.append("+");
		} else {
			zone = zone.append("-");
		}
		offset = Math.abs(offset);
		// 時間計算
		int hour = offset / (60*60*1000);
		if (hour < 10) {
			zone = zone.append("0");
		}
		zone = zone.append(String.valueOf(hour));
		// 分計算
		int min = offset % (60*60*1000);
		min /= (60*1000);
		if (min < 10) {
			zone = zone.append("0");
		}
		zone = zone.append(String.valueOf(min));
		return zone.toString();
	}

	private String insertNewLine(String content)throws java.io.UnsupportedEncodingException {
		StringBuffer oBuf = new StringBuffer();
		// Each ISO-8859-1 byte maps back to one char, so base64 text passes through unchanged
		// apart from the inserted breaks. A CRLF follows the characters at indexes 128, 256 and so
		// on, so the first line holds 129 characters and later lines hold 128.
		byte iBuf[] = content.getBytes("8859_1");
		for(int i=0; i<iBuf.length; i++) {
			oBuf.append((char)iBuf[i]);
			if(i != 0) {
				if((i % 128) == 0) {
					oBuf.append("\r\n");
				}
			}
    }
    return oBuf.toString();
	}

	private String getMessageId() {
		// The current time in base 24 is joined to the sender address; for example, 24 ms becomes
		// "10".
		String dateInfo = Long.toString((new Date()).getTime(), 24);
		return dateInfo + "." + (String)from.get("adrs");
	}

	private String getDestinationRows(Vector addr) {
		int destCount;
		StringBuffer sb = new StringBuffer();
		if((destCount = addr.size()) != 0) {
			// Entries are joined with a comma and a folded continuation (CRLF followed by a
			// space). The result ends with CRLF, or is empty for an empty list.
			sb.append((String)((Hashtable)addr.elementAt(0)).get("name") );
			if(destCount > 1) {
				for(int i=1; i<destCount; i++) {
					sb.append(",\r\n " + (String)((Hashtable)addr.elementAt(i)).get("name"));
        }
      }
      sb.append("\r\n");
		}
    return sb.toString();
  }

	/**
	 * メールBODY情報を取得します。
	 *
	 * @param separator マルチパートの区切り文字
	 * @return 本文文字列
	 * @see #getHead
	 */
	public String getBody(String separator) {
		StringBuffer sb = new StringBuffer();
		// Two CRLFs close the text before the first boundary line.
		sb.append(body != null ? body : "");
		sb.append(newLine);
		sb.append(newLine);
		// With parts A and B the output is the text, --sep, A, --sep, B, --sep--; with no
		// attachments, only the text and two CRLFs are returned.
		for(int i=0; i<attachs.size(); i++) {
			if(i == 0) {
				sb.append("--" + separator);
				sb.append(newLine);
			}
			sb.append(attachs.elementAt(i));
			sb.append("--" + separator);
			if(i == (attachs.size() - 1)) {
				sb.append("--");
			}
			sb.append(newLine);
		}
		return sb.toString();
	}

	private Vector getTos() {
		int cnt;
		Vector vBuf = new Vector();
    // The order is To, then Cc, then Bcc; Bcc addresses appear only here and never in getHead.
    for(cnt=0; cnt < tos.size(); cnt++)
			vBuf.add((String)((Hashtable)tos.elementAt(cnt)).get("adrs"));
    for(cnt=0; cnt < ccs.size(); cnt++)
			vBuf.add((String)((Hashtable)ccs.elementAt(cnt)).get("adrs"));
    for(cnt=0; cnt < bccs.size(); cnt++)
			vBuf.add((String)((Hashtable)bccs.elementAt(cnt)).get("adrs"));
		return vBuf;
  }
}
