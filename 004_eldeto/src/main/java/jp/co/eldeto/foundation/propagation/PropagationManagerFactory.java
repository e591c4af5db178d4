package jp.co.eldeto.foundation.propagation;

/**
 * Gives the propagation manager.
 */
public final class PropagationManagerFactory {

    private static final PropagationManagerFactory INSTANCE = new PropagationManagerFactory();

    private PropagationManagerFactory() {
    }

    public static PropagationManagerFactory getInstance() {
        return INSTANCE;
    }

    public PropagationManager getPropagationManager() {
        // Gives a new manager on every call, so units begun on different managers do not share
        // state.
        return new PropagationManager();
    }
}
