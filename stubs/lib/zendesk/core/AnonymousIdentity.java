package zendesk.core;

/**
 * Stand-in for the Zendesk SDK's anonymous identity and its builder.
 */
public class AnonymousIdentity implements Identity {

    public static class Builder {
        public AnonymousIdentity build() {
            return new AnonymousIdentity();
        }
    }
}
