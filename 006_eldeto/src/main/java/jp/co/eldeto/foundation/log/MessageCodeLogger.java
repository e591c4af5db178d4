package jp.co.eldeto.foundation.log;

import jp.co.eldeto.common.platform.log.Logger;

/**
 * Writes messages named by their code to the log; the level is the first letter of the key
 * (I: info, W: warning, E: error, D: debug, T: trace).
 */
public class MessageCodeLogger {

    private final Logger logger;

    private MessageCodeLogger(Logger logger) {
        this.logger = logger;
    }

    public static MessageCodeLogger getLogger() {
        // Each call returns a new wrapper.
        return new MessageCodeLogger(Logger.getLogger());
    }

    public static MessageCodeLogger getLogger(Class<?> clazz) {
        return new MessageCodeLogger(Logger.getLogger(clazz));
    }

    public void write(MessageCode code, Object[] args) {
        // Null args means no parameters. Each arg becomes its String.valueOf text, so a null
        // element shows as "null".
        String[] texts = new String[args == null ? 0 : args.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(args[i]);
        }
        write(code, code.getWithCode(texts), null);
    }

    /** The message of the code (no parameters) with the cause's stack trace. */
    public void write(MessageCode code, Throwable t) {
        write(code, code.getWithCode(), t);
    }

    private void write(MessageCode code, String message, Throwable t) {
        // An empty key throws StringIndexOutOfBoundsException here. Only the upper-case letters E,
        // W, D and T pick their own level.
        switch (code.getKey().charAt(0)) {
        case 'E':
            logger.error(message, t);
            break;
        case 'W':
            logger.warn(message, t);
            break;
        case 'D':
            logger.debug(message, t);
            break;
        case 'T':
            logger.trace(message, t);
            break;
        default:
            logger.info(message, t);
            break;
        }
    }
}
