/*
 * Rewrites the value parts of INSERT ... VALUES, INSERT ... SET and UPDATE ... SET statements by
 * applying registered regex replacements to each token judged to be a value. Callers first
 * register pairs with addReplaceInfo, then call convert. convert classifies the statement with two
 * patterns, splits it with tokenize, and rebuilds it with reCreateSQL, which runs convertToken on
 * the value tokens. If the statement is of another kind or the rebuild returns null, the input
 * comes back unchanged. The replacement list is per-instance state with no locking.
 */
package jp.co.eldeto.system.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SQL文の値部分を、正規表現を用いて変換する。
 */
public class DmlValueConverterByRegExp {

    /** 置換情報 */
    private List<ReplaceInfo> list;

    /** 変換対処のSQLタイプ (INSERT INTO ... VALUES型) */
    private static int SQL_TYPE_A = 1;

    /** 変換対処のSQLタイプ (INSERT INTO ... SET型、UPDATE ... SET型) */
    private static int SQL_TYPE_B = 2;

    /** 変換対処のSQLタイプ (WHERE句以降の条件式) */
    private static int SQL_TYPE_C = 3;

    /** SQLのキーワード (SELECT) */
    private static String KEYWORD_SELECT = "select";

    /** SQLのキーワード (VALUES) */
    private static String KEYWORD_VALUES = "values";

    /** SQLのキーワード (SET) */
    private static String KEYWORD_SET = "set";

    /** SQLのキーワード (WHERE) */
    private static String KEY_WORD_WHERE = "where";

    /**
     * 変換情報に従い、正規表現に合致した値を変換する。
     * 対象となるSQLは「INSERT INTO ... VALUES」「INSERT INTO ... SET」「UPDATE ... SET」です。
     *
     * @param sql 対象SQL
     * @return String 変換後SQL
     */
    public String convert(String sql) {
        // SQLがない場合や、置換情報がない場合は、変換処理を行わない。
        if(sql == null || !hasReplaceInfos()) return sql;

        // -1 is never kept: both matching branches below assign a type and the remaining branch
        // returns.
        int queryType = -1; // 句を判別できる値を設定

        // INSERT INTO .. VALUES の判定用パターン
        Pattern patternA = Pattern.compile("^insert\\s+into\\s+[a-z0-9_]*\\s*(\\(\\s*[a-z0-9_, ]*\\s*\\).*){0,1}" + KEYWORD_VALUES + ".*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

        // INSERT INTO ... SET または UPDATE ... SET の判定用パターン
        Pattern patternB = Pattern.compile("^(insert\\s+into|update)\\s+[a-z0-9_]*\\s+" + KEYWORD_SET + ".*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

        // Type A is tried first; its pattern allows an optional column list, as in insert into t
        // (a, b) values (1, 2). Both patterns accept only letters, digits and underscores in the
        // table name, so a qualified name such as s.t matches neither and the SQL is returned as
        // is.
        if(patternA.matcher(sql.trim()).find()) {
            // INSERT INTO ... VALUES の場合
            queryType = SQL_TYPE_A;
        } else if(patternB.matcher(sql.trim()).find()) {
            // INSERT INTO ... SET または UPDATE ... SET の場合
            queryType = SQL_TYPE_B;
        } else {
            // SELECTなどの他のSQLの場合、変換せず返却する
            return sql;
        }

        // Tokenizing uses the untrimmed SQL; surrounding whitespace produces no tokens anyway.
        String[] tokens = tokenize(sql);
        // SQLの再構築
        String replaceStr = reCreateSQL(queryType, tokens);

        if(replaceStr == null) {
            // 改修したいところに改修できなかった場合はそのまま返却する。
            return sql;
        } else {
            return replaceStr;
        }
    }

    /**
     * 置換情報が存在するか判定して返す。
     *
     * @return boolean 置換情報が存在するか否か
     */
    public boolean hasReplaceInfos() {
        if(list == null || list.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 与えられたSQLの形式に即して、SQLの再構築を行う。
     *
     * @param type 対象SQLのタイプ
     * @param tokens トークンリスト
     * @return String 再構築完了後のSQL, nullの場合再構築が失敗
     */
    private String reCreateSQL(int type, String[] tokens) {
        StringBuffer sb = new StringBuffer();

        // 改修したい箇所を判定するためのキーワード
        String keyWord = null;

        if(type == SQL_TYPE_A) {
            keyWord = KEYWORD_VALUES; // タイプAの場合はの VALUES句で判定する。
        } else if(type == SQL_TYPE_B) {
            keyWord = KEYWORD_SET; // タイプBの場合は SET句で判定する。
        } else {
            return null; // タイプA、B以外の場合は構築失敗
        }

        // 判定フラグ。キーワードの到来によって判定前/判定後を判断する。
        boolean find = false;

        for(int i = 0; i < tokens.length; i++) {
            String token = tokens[i];
            // Keyword and operator comparisons use this lower-cased copy, while the output keeps
            // each token's original case.
            String trimToken = token.toLowerCase();

            // The check runs on every token, before and after the keyword, so a bare SELECT token
            // anywhere rejects the whole statement.
            if(KEYWORD_SELECT.equals(trimToken)) {
                // SQLにSELECTが含まれている場合、INSERT ~ SELECT ~の出力SQLであるため、対象外となる。
                return null;
            }

            if(i != 0) {
                sb.append(" "); // 最初以外、トークン間にスペースを挟む
            }

            // 判定前の場合
            if(!find) {
                // 判定前のSQL句は改修しない。
                sb.append(token);

                // トークンがキーワードと一致した場合、find フラグを立て、ループの次回以降で変換処理を行う
                if(keyWord.equals(trimToken)) {
                    // Only the first occurrence counts; once find is set, later tokens take the
                    // else branch, and the keyword itself has already been copied unchanged.
                    find = true;
                }
            } else {
                // 以下判定後のSQL句の処理

                // WHEREが出現した場合は条件式対象のキーワードと判断する。
                if(KEY_WORD_WHERE.equals(trimToken)) {
                    // Once WHERE is seen, type stays C for the rest of the statement, so later
                    // values are found after comparison operators instead of commas or =.
                    type = SQL_TYPE_C;
                }

                if(type == SQL_TYPE_A) {
                    // In a VALUES list a value follows ( or a comma: values ( 'a' , 1 ) converts
                    // 'a' and 1. A comma followed by ( separates row groups, as in values (1),
                    // (2), so it is copied as is and the ( converts on the next pass. Both
                    // branches expect another token to follow.
                    if("(".equals(trimToken) || (",".equals(trimToken) && !"(".equals(tokens[i + 1]))) {
                        // VALUES (val1, val2 ....) の場合
                        // ( もしくはカンマの次のトークンを置換対象とする。
                        sb.append(token);
                        sb.append(" ");
                        sb.append(convertToken(tokens[i + 1]));

                        i++; // 変換したトークンを次回ループ時にスキップする。
                    } else {
                        // それ以外のトークンはそのまま格納する。
                        sb.append(token);
                    }
                } else if(type == SQL_TYPE_B) {
                    // In SET col = val the token after = is the value: set a = 'x' , b = 2
                    // converts 'x' and 2. Since tokenize splits operators off, a=1 written without
                    // spaces still gives the tokens a, =, 1.
                    if("=".equals(trimToken)) {
                        // col = val の形式を取っている場合は、=の次のトークンを置換対象とする。
                        sb.append(token);
                        sb.append(" ");
                        sb.append(convertToken(tokens[i + 1]));

                        i++; // 変換したトークンを次回ループ時にスキップする。
                    } else {
                        sb.append(token);
                    }
                } else if(type == SQL_TYPE_C) {
                    // A compound operator such as >= or <> arrives as one token, because tokenize
                    // keeps consecutive operator characters together.
                    if("=".equals(trimToken) || "!=".equals(trimToken) || "<>".equals(trimToken)
                            || ">".equals(trimToken) || ">=".equals(trimToken)
                            || "<".equals(trimToken) || "<=".equals(trimToken)) {
                        // col = val の形式を取っている場合は、=の次のトークンを置換対象とする。
                        sb.append(token);
                        sb.append(" ");
                        sb.append(convertToken(tokens[i + 1]));

                        i++; // 変換したトークンを次回ループ時にスキップする。
                    } else if("between".equals(trimToken)) {
                        // BETWEEN句の場合。BETWEENの次と、ANDの次のトークンを置換対象とする。
                        sb.append(token);
                        // The token at i+2 is copied without checking that it is AND; for between
                        // 1 and 5, the values 1 and 5 are converted.
                        sb.append(" ");
                        sb.append(convertToken(tokens[i + 1]));
                        sb.append(" ");
                        sb.append(tokens[i + 2]); // andを表示し、
                        sb.append(" ");
                        sb.append(convertToken(tokens[i + 3]));

                        i += 3; // 変換したトークンを次回ループ時にスキップする。
                    } else {
                        sb.append(token);
                    }
                } else {
                    return null; // INSERT、UPDATE以外はこの処理はNG
                }
            }
        }

        // Tokens are rejoined with single spaces, so a=1 comes back as a = 1 and f(x) as f ( x ).
        return sb.toString();
    }

    /**
     * 与えられた条件に応じて、値を変換する。
     *
     * @param token トークン文字列
     * @return String 変換後文字列
     */
    private String convertToken(String token) {
        // 置換情報の正規表現とトークンを比較し、合致した箇所を変換する。

        Matcher m;
        // Every rule is applied in list order to the result of the previous one, so a later rule
        // can rewrite text produced by an earlier rule. Each pattern is compiled
        // case-insensitively on every call.
        for(ReplaceInfo info : list) {
            m = Pattern.compile(info.getReg(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(token);
            if(m.find()) {
                // replaceAll rewrites every match in the token, and it reads $ and \ in the
                // replacement as group references and escapes. For example, the rule ^'(.*)'$ with
                // replacement N'$1' turns 'abc' into N'abc'.
                token = m.replaceAll(info.getReplace());
            }
        }

        return token;
    }

    /**
     * トークンを生成する。
     *
     * @param sql 対象SQL文
     * @return String[] トークンリスト
     */
    private String[] tokenize(String sql) {
        List<String> tokenList = new ArrayList<String>();
        StringBuilder charBuf = new StringBuilder();

        // 文字列の囲みフラグ
        boolean isQuoted = false;

        // 関数の内容フラグ。定型的な処理ではないため、to_date・to_timestamp以外使用しない
        boolean func = false;

        char[] buffArray = sql.toCharArray();

        for(char c : buffArray) {
            // After to_date or to_timestamp has been read, func suppresses splitting. If the next
            // non-space character is not ( and no ( has been buffered yet, func is cleared. If
            // whitespace separated that character from the name, the name is emitted as its own
            // token; otherwise the character simply continues the word, as in to_datex.
            if(func && c != '(' && !Character.isWhitespace(c) && charBuf.indexOf("(") < 0) {
                // 関数名の後に ( が続かない場合は、関数ではないと判断する。
                func = false;
                if(Character.isWhitespace(charBuf.charAt(charBuf.length() - 1))) {
                    tokenList.add(charBuf.toString().trim());
                    charBuf = new StringBuilder();
                }
            }
            if(Character.isWhitespace(c)) {
                // Whitespace with an empty buffer is dropped, so runs of spaces, tabs and newlines
                // never yield empty tokens.
                if(charBuf.length() != 0) {
                    if(!isQuoted && !func) {
                        // 引用符内である、もしくはその他場合は、スペースの除去作業を行わない。
                        // リスト追加するのは、スペースを検出し、かつcharBufが存在する時
                        tokenList.add(charBuf.toString());
                        charBuf = new StringBuilder(); // 新しくバッファを生成
                    } else {
                        // その引数内にスペースを含む可能性があるため、格納する
                        charBuf.append(c);
                    }
                }
            } else if(func) {
                // 関数内とみなし、関数の格納文字列終端文字列であることを検査する。
                if(c == ')') {
                    // func ends at the first ) after the name, and that ) stays in the same token.
                    func = false;
                }
                charBuf.append(c);
            } else if(c == '\'') {
                // 言語内の文字列の可能性があるので、格納
                isQuoted = !isQuoted;
                // 自分も格納する。
                charBuf.append(c);
            } else if(c == ',' || c == ';' || c == '(' || c == ')') {
                if(isQuoted) {
                    // 引用符内であれば文字列の可能性があるので、格納する。
                    charBuf.append(c);
                } else {
                    // カンマの場合は区切りとしてカンマ単体でリストに追加する。
                    if(charBuf.length() != 0) {
                        tokenList.add(charBuf.toString());
                        charBuf = new StringBuilder(); // char配列を破棄する。
                    }
                    // Outside quotes, each of , ; ( ) becomes a one-character token, which is what
                    // reCreateSQL compares against.
                    tokenList.add(c + "");
                }
            } else if(c == '=' || c == '>' || c == '<' || c == '!') {

                // Operators are split from adjacent words while a run of = > < ! stays together:
                // a<=b gives a, <=, b. Inside quotes they remain part of the string.
                if(charBuf.length() > 0 && !isQuoted) {
                    // =>のどちらかが出現した場合、どちらも同じ結果となる。
                    char preC = charBuf.charAt(charBuf.length() - 1);
                    if(preC != '=' && preC != '>' && preC != '<' && preC != '!') {
                        // 前の文字が演算子であった場合、そのまま文字列に結合する。
                        // それ以外の場合、その要素をリストに追加する。
                        tokenList.add(charBuf.toString());
                        charBuf = new StringBuilder(); // char配列を破棄する。
                        // テンポラリに格納して次バッファに格納
                        charBuf.append(c);
                        continue;
                    }
                }

                // それ以外の場合存在せず、もしくはquotedによって引用符内である場合なので、結合
                charBuf.append(c);
            } else {
                if(charBuf.length() > 0 && !isQuoted){
                    // 前の文字が演算子であった場合、演算子をリストに追加して区切る
                    char preC = charBuf.charAt(charBuf.length() - 1);
                    // This closes an operator run when a non-operator character follows it, the
                    // other half of the split above.
                    if(preC == '=' || preC == '>' || preC == '<' || preC == '!') {
                        tokenList.add(charBuf.toString());
                        charBuf = new StringBuilder(); // char配列を破棄する。
                        // テンポラリに格納して次バッファに格納
                        charBuf.append(c);
                        continue;
                    }
                }

                // 上記以外は文字列の可能性があるので、格納
                charBuf.append(c);
                // もし、文字列型へのオブジェクトキャストである場合は、
                // バッファがto_date、to_timestampになったところで、
                // ユーザ定義の関数であると判断し、）が出現するまで、セパレータの認識を行わない。
                if("to_date".equals(charBuf.toString().toLowerCase())
                        || "to_timestamp".equals(charBuf.toString().toLowerCase())) {
                    // From here the whole call stays one token: to_date('x', 'y') keeps its comma
                    // and space, so reCreateSQL treats it as one value.
                    func = true;
                }
            }
        }

        // A last token with no separator after it, such as a final value, is flushed here.
        if(charBuf.length() != 0) {
            // 最後にどこにも、と判定されなかったものを追加
            tokenList.add(charBuf.toString());
        }

        return tokenList.toArray(new String[tokenList.size()]);
    }

    /**
     * 置換情報を追加する。
     *
     * @param reg 正規表現
     * @param replace 置換先文字列
     */
    public void addReplaceInfo(String reg, String replace) {
        // 指定値がすべて存在すれば、値の設定を行う
        if(reg != null && replace != null && !"".equals(reg) && !"".equals(replace)) {
            // The list is created on the first accepted pair. Pairs with a null or empty pattern
            // or replacement are ignored, so a rule can never replace text with nothing.
            if(list == null) {
                list = new ArrayList<ReplaceInfo>();
            }
            list.add(new ReplaceInfo(reg, replace));
        }
    }

    /**
     * 置換情報を初期化する。
     */
    public void resetReplaceInfo() {
        // With the list null, hasReplaceInfos is false and convert returns its input unchanged
        // until a new pair is added.
        list = null;
    }

    /**
     * 置換情報を格納する内部クラス。
     */
    class ReplaceInfo {
        /** 置換先 */
        private String replace;
        /** 対象の正規表現 */
        private String reg;

        /**
         * 置換先と対象の正規表現を渡し、格納する。
         * @param reg 対象の正規表現
         * @param replace 置換先
         */
        public ReplaceInfo(String reg, String replace) {
            this.reg = reg;
            this.replace = replace;
        }

        /**
         * 置換先を取得する。
         *
         * @return String 置換先
         */
        public String getReplace() {
            return replace;
        }

        /**
         * 対象の正規表現を取得する。
         *
         * @return String 対象の正規表現
         */
        public String getReg() {
            return reg;
        }
    }
}
