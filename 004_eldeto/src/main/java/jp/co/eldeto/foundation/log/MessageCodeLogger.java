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
        return new MessageCodeLogger(Logger.getLogger());
    }

    public void write(MessageCode code, Object[] args) {
        String[] texts = new String[args == null ? 0 : args.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(args[i]);
        }
        String message = code.getWithCode(texts);
        switch (code.getKey().charAt(0)) {
        case 'E':
            logger.error(message);
            break;
        case 'W':
            logger.warn(message);
            break;
        case 'D':
            logger.debug(message);
            break;
        case 'T':
            logger.trace(message);
            break;
        default:
            logger.info(message);
            break;
        }
    }
}
