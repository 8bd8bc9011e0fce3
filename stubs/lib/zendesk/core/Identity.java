package zendesk.core;

/**
 * Stand-in for the Zendesk SDK's user identity type.
 */
public interface Identity {
}
