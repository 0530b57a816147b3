// Stand-in for protobuf-javalite GeneratedMessageLite under its R8 name: a message that can copy itself; nested a_2 is the copy-on-write builder.
package com.google.protobuf;

public abstract class r implements Cloneable {
    protected r copyMessage() {
        try {
            return (r) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // GeneratedMessageLite.Builder: q is the message being built, q() (copyOnWrite) gives the
    // builder its own copy once the current one has been handed out by build().
    public static class a_2 {
        public Object q;
        private boolean shared;

        public a_2(r message) {
            this.q = message;
        }

        public void q() {
            if (shared) {
                q = ((r) q).copyMessage();
                shared = false;
            }
        }

        public r build() {
            shared = true;
            return (r) q;
        }
    }
}
