package UrlBuilder;

/** Starts a message or address that callers extend with append. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
