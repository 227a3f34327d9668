// Stand-in for Baidu trace's PushMessage (com.baidu.trace.model): a server push (e.g. a fence alarm); this stand-in
// has no trace server, so none is ever sent.
package com.baidu.trace.model;

public class PushMessage {
    private final String message;

    PushMessage(String message) { this.message = message; }

    public String getMessage() { return message; }
}
