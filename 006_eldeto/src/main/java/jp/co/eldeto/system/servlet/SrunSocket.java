/*
 * Speaks a framed binary protocol to one backend host on behalf of a servlet request. Each frame
 * is a one-byte code and a three-byte big-endian length followed by that many payload bytes.
 * send_request writes the request environment, headers and body as frames, then read_data gathers
 * the reply's status, headers and body chunks into fields until an end, close or awaited code
 * arrives. writeResponse then copies the gathered reply onto the HttpServletResponse and resets
 * per-request state, and getResult reports the body size, the id taken from a cookie and whether
 * the connection was fresh.
 */
package jp.co.eldeto.system.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SrunSocket {
    private final static int CSE_NULL = 63;	// pseudo
    private final static int CSE_PATH_INFO = 98;	// b
    private final static int CSE_PROTOCOL = 99;	// c
    private final static int CSE_METHOD = 100;	// d
    private final static int CSE_QUERY_STRING = 101;	// e
    private final static int CSE_SERVER_NAME = 102;	// f
    private final static int CSE_SERVER_PORT = 103;	// g
    private final static int CSE_REMOTE_HOST = 104;	// h
    private final static int CSE_REMOTE_ADDR = 105;	// i
    private final static int CSE_REMOTE_PORT = 106;	// j
    private final static int CSE_REAL_PATH = 107;	// k
    private final static int CSE_REMOTE_USER = 109;	// m
    private final static int CSE_AUTH_TYPE = 110;	// n
    private final static int CSE_URI = 111;	// o
    private final static int CSE_CONTENT_LENGTH = 112;	// p
    private final static int CSE_CONTENT_TYPE = 113;	// q
    private final static int CSE_SESSION_GROUP = 115;	// s
    private final static int CSE_HEADER = 72;	// H
    private final static int CSE_VALUE = 86;	// V
    private final static int CSE_STATUS = 83;	// S
    private final static int CSE_SEND_HEADER = 71;	// G
    private final static int CSE_PING = 80;	// P
    private final static int CSE_QUERY = 81;	// Q
    private final static int CSE_ACK = 65;	// A
    private final static int CSE_DATA = 68;	// D
    private final static int CSE_KEEPALIVE = 75;	// K
    private final static int CSE_END = 90;	// Z
    private final static int CSE_CLOSE = 88;	// X
    /**
     * Largest body chunk per data frame; a longer body goes out in pieces of this size with an
     * acknowledgement awaited between them.
     */
    private final static int BUF_LENGTH = 8192;	// buf size
    private SrunData srunData = null;
    private Socket socket = null;
    private InputStream si = null;
    private OutputStream so = null;
    /**
     * True until SrunData.pushSrunSoket pools this socket, so getResult can tell fresh connections
     * from reused ones.
     */
    private boolean is_new = true;
    /**
     * Body bytes received for the current reply; reset by send_request but not by init, so it
     * survives writeResponse for getResult.
     */
    private int cont_size = 0;
    /**
     * Reply body chunks in arrival order, held in memory until writeResponse.
     */
    private ArrayList cont_list = new ArrayList();
    /**
     * -1 means no status frame arrived, and writeResponse then leaves the response status
     * untouched.
     */
    private int status = -1;
    /**
     * Parallel to values: headers.get(i) pairs with values.get(i).
     */
    private ArrayList headers = new ArrayList();
    private ArrayList values = new ArrayList();
    /**
     * Reset to "" by each send_request and filled from Set-Cookie in writeResponse.
     */
    private String eldeto_id = null;
    /**
     * Set only when the first frame of send_env fails, so callers can tell a broken connection
     * from later errors.
     */
    private boolean is_dead;

    /** コンストラクタ */
    public SrunSocket(SrunData srun) {
        srunData = srun;
    }

    /**
     * cont_size and eldeto_id are deliberately left alone so getResult still sees them after
     * writeResponse.
     */
    private void init() {
        cont_list.clear();
        status = -1;
        headers.clear();
        values.clear();
        is_dead = false;
    }

    public SrunData getSrun() {
        return srunData;
    }

    public boolean isDead() {
        return is_dead;
    }

    public boolean isNew() {
        return is_new;
    }

    public void setNew(boolean value) {
        is_new = value;
    }

    public int getContentSize() {
        return cont_size;
    }

    public String getID() {
        return eldeto_id;
    }

    public void connect() throws UnknownHostException, IOException {
        socket = new Socket(srunData.getAddress(), srunData.getPort());
        si = socket.getInputStream();
        so = socket.getOutputStream();
    }

    /**
     * Returns false if never connected or if the close frame or socket close failed; the streams
     * are dropped in every case.
     */
    public boolean close() {
        boolean res = true;
        try {
            if (socket != null) {
                send_packet(CSE_CLOSE, null, 0);
            } else {
                res = false;
            }
        } catch (IOException e) {
            res = false;
        } finally {
            si = null;
            so = null;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                res = false;
            }
        }
        return res;
    }

    /**
     * Length is packed into 24 bits, for example 70000 gives bytes 1, 17, 112; higher bits are
     * dropped. The whole of buf is written, so its size must equal length.
     */
    void send_packet(int code, byte buf[], int length) throws IOException {
        byte[] temp = new byte[4];
        temp[0] = (byte) code;
        temp[1] = (byte) ((length >> 16) & 0x000000ff);
        temp[2] = (byte) ((length >> 8) & 0x000000ff);
        temp[3] = (byte) ((length) & 0x000000ff);

        so.write(temp);

        if (length > 0) {
            so.write(buf);
        }
        so.flush();
    }

    /**
     * Same framing, writing only length bytes of buf starting at offset.
     */
    void send_packet(int code, byte buf[], int offset, int length) throws IOException {
        byte[] temp = new byte[4];
        temp[0] = (byte) code;
        temp[1] = (byte) ((length >> 16) & 0x000000ff);
        temp[2] = (byte) ((length >> 8) & 0x000000ff);
        temp[3] = (byte) ((length) & 0x000000ff);

        so.write(temp);

        if (length > 0) {
            so.write(buf, offset, length);
        }
        so.flush();
    }

    void send_string(int code, String buf) throws IOException {
        byte data[] = null;
        int length = 0;

        if (buf != null) {
            // ISO 8859-1 maps each char to one byte; a null string sends a bare frame with length
            // 0.
            data = buf.getBytes("8859_1");
            length = data.length;
        }

        send_packet(code, data, length);
    }

    void send_env(HttpServletRequest r) throws IOException {
        // 通信先が途切れた事を検知するための処理
        try {
            // 最低限の通信をする
            send_string(CSE_PROTOCOL, r.getProtocol());
        } catch (java.io.IOException e) {
            // 例外が発生したので
            // is_deadフラグをon
            is_dead = true;
            // 例外を外に投げる
            throw e;
        }

        send_string(CSE_METHOD, r.getMethod());
        send_string(CSE_URI, r.getRequestURI());
        if (r.getQueryString() != null)
            send_string(CSE_QUERY_STRING, r.getQueryString());
        send_string(CSE_SERVER_NAME, r.getServerName());
        send_string(CSE_SERVER_PORT, String.valueOf(r.getServerPort()));
        send_string(CSE_REMOTE_HOST, r.getRemoteHost());
        send_string(CSE_REMOTE_ADDR, r.getRemoteAddr());
        send_string(CSE_REMOTE_PORT, String.valueOf(r.getServerPort()));
        if (r.getRemoteUser() != null)
            send_string(CSE_REMOTE_USER, r.getRemoteUser());
        if (r.getAuthType() != null)
            send_string(CSE_AUTH_TYPE, r.getAuthType());
        // Session number of the target host is the last environment frame.
        send_string(CSE_SESSION_GROUP, String.valueOf(srunData.getSession()));
    }

    void send_headers(HttpServletRequest r) throws IOException {
        String key, key_low, value;

        for (Enumeration hdrs = r.getHeaderNames(); hdrs.hasMoreElements(); ) {
            key = (String) hdrs.nextElement();
            // Lowercasing and turning underscores into hyphens lets "CONTENT_TYPE" match too;
            // these two headers get their own codes, others go as a name frame then a value frame.
            key_low = key.toLowerCase().replace('_', '-');
            if (key_low.equals("content-type")) {
                send_string(CSE_CONTENT_TYPE, r.getHeader(key));
            } else if (key_low.equals("content-length")) {
                send_string(CSE_CONTENT_LENGTH, r.getHeader(key));
            } else {
                send_string(CSE_HEADER, key);
                send_string(CSE_VALUE, r.getHeader(key));
            }
        }
    }

    /**
     * keepalive must have at least one element; keepalive[0] becomes true if a keep-alive frame
     * arrives. Returns true only when the reply ends with the end code.
     */
    boolean send_request(byte data[], HttpServletRequest r, boolean keepalive[]) throws IOException {
        cont_size = 0;
        eldeto_id = "";
        init();

        send_env(r);
        send_headers(r);

        int code = CSE_END;

        if (data != null) {
            int len = data.length;
            int offset = 0;
            boolean isFirst = true;
            while (len > 0) {
                if (!isFirst) {
                    // After each chunk but the first an acknowledgement is awaited; an end, close
                    // or negative code stops sending, dropping the rest of the body while the end
                    // frame still goes out. A 20000-byte body goes as 8192, 8192 and 3616 with two
                    // waits.
                    code = read_data(CSE_ACK, keepalive);
                    if (code < 0 || code == CSE_END || code == CSE_CLOSE)
                        break;
                }
                isFirst = false;
                if (len >= BUF_LENGTH) {
                    send_packet(CSE_DATA, data, offset, BUF_LENGTH);
                    offset += BUF_LENGTH;
                    len -= BUF_LENGTH;
                } else {
                    send_packet(CSE_DATA, data, offset, len);
                    len = 0;
                }
            }
        }
        send_packet(CSE_END, null, 0);

        // Reads the reply until end, close or code 0.
        code = read_data(CSE_END, keepalive);
        return (code == CSE_END ? true : false);
    }

    String read_string() throws IOException {
        int len = read_length();
        return read_string(len);
    }

    String read_string(int len) throws IOException {
        String res = null;

        if (len > 0) {
            byte[] buf = read_byte(len);
            // Decoded with the platform default charset, unlike send_string.
            res = new String(buf);
        } else {
            res = "";
        }
        return res;
    }

    byte[] read_byte(int len) throws IOException {
        byte buf[] = new byte[len];
        int offset = 0;
        int count;

        // read may return fewer bytes than asked, so it loops until len bytes are in.
        while (len > 0) {
            count = si.read(buf, offset, len);
            offset += count;
            len -= count;
        }
        return buf;
    }

    /**
     * An IOException while reading the three length bytes yields 0.
     */
    int read_length() {
        int len = 0;

        try {
            int l1 = (si.read() & 0x000000FF);
            int l2 = (si.read() & 0x000000FF);
            int l3 = (si.read() & 0x000000FF);
            len = (l1 << 16) + (l2 << 8) + (l3);
        } catch (IOException e) {
        }
        return len;
    }

    /**
     * Returns the code that stopped the loop: 0, end, close or ack. Payloads of codes not handled
     * below are read and thrown away so the stream stays at a frame boundary.
     */
    int read_data(int ack, boolean[] keepalive) throws IOException {
        int len;
        char code = (char) CSE_END;
        String buf, key, value;

        for (; ; ) {

            code = (char) si.read();

            len = read_length();

            switch (code) {
                case CSE_STATUS:           // S
                    // A payload such as "HTTP/1.1 200 OK" skips the first token and stores 200.
                    buf = read_string(len).trim();
                    StringTokenizer st = new StringTokenizer(buf, " ");
                    if (st.hasMoreTokens())
                        st.nextToken();     // HTTP/1.0 or HTTP/1.1
                    if (st.hasMoreTokens())
                        status = Integer.parseInt(st.nextToken());   // Status Number
                    break;
                case CSE_HEADER:           // H
                    key = read_string(len);
                    // The value frame must follow the header frame directly; its code byte is
                    // skipped unchecked and read_string reads its length and text.
                    si.read();          // 'V'
                    value = read_string();
                    headers.add(key);
                    values.add(value);
                    break;
                case CSE_DATA:             // D
                    if (write_response(len) < 0) {
                        return -1;
                    }
                    break;
                case CSE_KEEPALIVE:        // K
                    keepalive[0] = true;
                    break;
                case CSE_SEND_HEADER:      // G
                    break;
                default:
                    buf = read_string(len);
                    break;
            }
            // Tested after the payload is consumed, so the next read starts at a new frame.
            if (code == 0 || code == CSE_END || code == CSE_CLOSE || code == ack) {
                return code;
            }
        }
    }

    private int write_response(int len) throws IOException {
        byte data[] = read_byte(len);
        cont_list.add(data);
        cont_size += len;
        return 1;
    }


    /**
     * Must follow send_request. Content-Type goes through setContentType, other headers through
     * setHeader, which replaces an earlier value under the same name; the body is then written and
     * the output stream closed.
     */
    public void writeResponse(HttpServletResponse response) throws IOException {
        String key, key_low, value;

        if (status != -1)
            response.setStatus(status);

        Iterator h = headers.iterator();
        Iterator v = values.iterator();
        while (h.hasNext()) {
            key = (String) h.next();
            // Lowercased only, without the underscore mapping used when sending.
            key_low = key.toLowerCase();
            value = (String) v.next();
            if (key_low.equals("content-type")) {
                response.setContentType(value);
            } else {
                if (key_low.equals("set-cookie")) {
                    // Takes the 13 characters after "melmelor-id=", a 12-character prefix. The
                    // cookie value must hold at least 13 more characters or substring throws.
                    int begin = value.toLowerCase().indexOf("melmelor-id=");
                    if (begin != -1) {
                        begin += 12;
                        eldeto_id = value.substring(begin, begin + 13);
                    }
                }
                response.setHeader(key, value);
            }
        }
        byte buf[] = null;
        Iterator i = cont_list.iterator();
        ServletOutputStream sos = response.getOutputStream();
        while (i.hasNext()) {
            buf = (byte[]) i.next();
            sos.write(buf);
        }
        sos.flush();
        sos.close();

        // Clears the reply lists so the socket can go back to the pool empty.
        init();
    }

    public AccessResult getResult() {
        return new AccessResult(srunData.getName(), cont_size, eldeto_id, is_new);
    }
}
