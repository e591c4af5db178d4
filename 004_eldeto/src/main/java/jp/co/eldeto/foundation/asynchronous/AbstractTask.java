package jp.co.eldeto.foundation.asynchronous;

/**
 * A task that runs on a thread of its own.
 */
public abstract class AbstractTask implements Runnable {

    /**
     * Redeclared abstract so that every task must supply its own run.
     */
    @Override
    public abstract void run();
}
