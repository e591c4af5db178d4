/*
 * Wraps InetMail so that failures become an error code and a localised message instead of
 * exceptions. Callers set addresses, subject and body, then call send(). When it returns false,
 * they read getErrCode and getErrMessage. Only setTo and setFrom record acceptance, and send
 * refuses to run without both. A server given to a constructor, as "host" or "host:port", takes
 * precedence over the registry default read once at class load.
 */
package jp.co.eldeto.foundation.smtp;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.common.Messenger;
import jp.co.eldeto.system.javascript.imapi.MailSendErrDef;
import jp.co.eldeto.system.mail.smtp.InetMail;
import jp.co.eldeto.system.mail.smtp.InternetTextMessageException;

/**
 * メール実装ラッパークラス
 */
public class Mail extends InetMail implements MailSendErrDef, java.io.Serializable {
    private static String SMTP_SERVER;
    private static final boolean DEBUG;
    private String tempSmtpsvr = null;

    static {
        SMTP_SERVER = Registry.instance().getProperty(
                "intra-mart/platform/service/application/smtp-server/host",
                "127.0.0.1");
        DEBUG = Registry.instance().isTrue(
                "intra-mart/platform/service/application/smtp-server/debug");
    }
    private ArrayList badAdrs;
    /**
     * Stays 0 until send fails. send sets 1 to 5 or -1, or the message id carried by an
     * InternetTextMessageException.
     */
    private int errCode = 0;
    private String errMsg = null;
    /**
     * Set only when addTo accepts an address. A later rejected call does not clear it, so one
     * earlier success is enough for send.
     */
    private boolean toFlg = false;
    private boolean fromFlg = false;
    private boolean replyFlg = false;

    /**
     * Joins host and port into the string later passed to sendMail, e.g. ("smtp", 25) gives
     * "smtp:25".
     */
    public Mail(String server, int port) {
        StringBuffer buf = new StringBuffer();
        buf = buf.append(server);
        buf = buf.append(":");
        buf = buf.append(String.valueOf(port));
        tempSmtpsvr = buf.toString();
        badAdrs = new ArrayList();
    }

    public Mail(String server) {
        tempSmtpsvr = server;
        badAdrs = new ArrayList();
    }

    /**
     * Leaves tempSmtpsvr null, so send uses the registry-configured server.
     */
    public Mail() {
        badAdrs = new ArrayList();
    }

    public String getErrMessage() {
        return errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public void attachFile(String fName, String b64Body)
            throws UnsupportedEncodingException, IOException {
        super.attachFile(fName, b64Body);
    }

    public boolean setHeader(String key, String value) {
        return setAnyHeader(key, value);
    }

    public boolean setBody(String body) {
        return super.setBody(body);
    }

    public boolean setFrom(String from, String alias) {
        if (super.setFrom(from, alias)) {
            fromFlg = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean setFrom(String from) {
        if (super.setFrom(from, null)) {
            fromFlg = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean setSubject(String subject) {
        return super.setSubject(subject);
    }

    /**
     * Reply-To, Bcc and Cc delegate to the add methods and set no flag, so send never requires
     * them.
     */
    public boolean setReplyTo(String replyto, String alias) {
        return addReplyTo(replyto, alias);
    }

    public boolean setReplyTo(String replyto) {
        return addReplyTo(replyto, null);
    }

    public boolean setBcc(String bcc, String alias) {
        return addBcc(bcc, alias);
    }

    public boolean setBcc(String bcc) {
        return addBcc(bcc, null);
    }

    public boolean setCc(String cc, String alias) {
        return addCc(cc, alias);
    }

    public boolean setCc(String cc) {
        return addCc(cc, null);
    }

    public boolean setTo(String to, String alias) {
        if (addTo(to, alias)) {
            toFlg = true;
            return true;
        }
        return false;
    }

    public boolean setTo(String to) {
        if (addTo(to, null)) {
            toFlg = true;
            return true;
        }
        return false;
    }

    public boolean send() {

        try {
            // To is checked before From, so a mail missing both reports code 3.
            if (!toFlg) {
                errCode = 3;
                errMsg = Messenger.getSysMsg("ERR_MAIL_TO");
                return false;
            }

            if (!fromFlg) {
                errCode = 4;
                errMsg = Messenger.getSysMsg("ERR_MAIL_FROM");
                return false;
            }

            if (SMTP_SERVER == null && tempSmtpsvr == null) {
                errCode = 1;
                errMsg = Messenger.getSysMsg("ERR_MAIL_CONFIG");
            }

            try {
                // A constructor-supplied server wins; the class-wide default is used only when
                // none was given.
                if (tempSmtpsvr == null) {
                    sendMail(SMTP_SERVER);
                } else {
                    sendMail(tempSmtpsvr);
                }
                return true;
            } catch (InternetTextMessageException itmex) {
                errCode = itmex.getIntMsgId();
                errMsg = itmex.getMessage();
                return false;
            } catch (UnknownHostException ukhex) {
                errCode = 2;
                errMsg = Messenger.getSysMsg("ERR_MAIL_SERVER");
                return false;
            } catch (IOException ioex) {
                errCode = 5;
                errMsg = Messenger.getSysMsg("ERR_MAIL_CONNECT");
                return false;
            }
        } catch (Exception ex) {
            Log.sysErr(ex);
            errCode = -1;
            errMsg = Messenger.getSysMsg("ERR_UNEXPECTED");
            return false;
        }
    }
}
